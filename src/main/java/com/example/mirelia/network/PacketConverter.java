/*
 * Wraps an Android MediaCodec video/avc decoder configured for 640x480 with no output surface.
 * feedFrame queues input and leaves draining to the timer that startPolling runs every 50 ms.
 * decode queues one packet and returns a copy of any output that is ready at once. release cancels
 * the timer and then stops the codec under the same lock the timer task takes.
 */
package com.example.mirelia.network;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class PacketConverter
{
	private static final String TAG = PacketConverter.class.getSimpleName();

	private MediaCodec codec;

	private MediaCodec.BufferInfo bufferInfo;

	private ByteBuffer[] inputBuffers;
	private ByteBuffer[] outputBuffers;
	private SimpleDateFormat dateFormat;
	private Surface surface;
	private ByteBuffer frameBuffer;
	private FileLogWriter callback;

	private Timer pollTimer = null;
	private long lastPollTime = 0, lastInputTime = 0;
	/**
	 * Incremented for each buffer that feedFrame queues, decremented for each output the poll task
	 * releases, and zeroed by release.
	 */
	private long pendingOutputs = 0;

	public PacketConverter()
	{
		try
		{
			codec = MediaCodec.createDecoderByType("video/avc");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		MediaFormat format = MediaFormat.createVideoFormat("video/avc", 640, 480);

		format.setInteger(MediaFormat.KEY_BIT_RATE, 500000);

		format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
		format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
		Log.d("xm", "________+++++++________");
		format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);

		// configure must precede start, and the buffer arrays are fetched only after start.
		codec.configure(format, null, null, 0);
		codec.start();
		bufferInfo = new MediaCodec.BufferInfo();
		inputBuffers = codec.getInputBuffers();
		outputBuffers = codec.getOutputBuffers();

		dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
	}

	/**
	 * Synchronized with the poll task's block, so a task already running finishes with the codec
	 * first, and one that runs afterwards sees codec null and returns.
	 */
	public synchronized void release()
	{
		if (pollTimer != null)
		{
			pollTimer.cancel();
			pollTimer = null;
		}

		pendingOutputs = 0;

		codec.stop();
		codec.release();
		codec = null;
	}

	public void startPolling()
	{
		if (pollTimer == null)
		{
			pollTimer = new Timer();
			OutputPollTask pollTask = new OutputPollTask();
			// Runs OutputPollTask immediately and then every 50 ms on the timer's thread; a second
			// call while a timer exists does nothing.
			pollTimer.schedule(pollTask, 0, 50);
		}
	}

	public void feedFrame(FrameInfo frame)
	{
		// A timeout of -1 waits indefinitely for a free input buffer.
		int inputBufferIndex = codec.dequeueInputBuffer(-1);
		if (inputBufferIndex >= 0)
		{
			lastInputTime = System.currentTimeMillis();
			pendingOutputs++;

			ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
			inputBuffer.clear();
			inputBuffer.put(frame.getData(), 0, frame.getLength());
			codec.queueInputBuffer(inputBufferIndex, 0, frame.getLength(), 0, 0);
		}
		else
		{
			log("dequeueInputBuffer error " + pendingOutputs);
		}
	}

	public ByteBuffer decode(byte[] buf, int len)
	{
		// Waits at most 40 microseconds for an input buffer; if none is free this packet is
		// dropped, but an output is still polled.
		int inputBufferIndex = codec.dequeueInputBuffer(40);
		if (inputBufferIndex >= 0)
		{
			ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
			inputBuffer.clear();
			// The first 28 bytes of buf are skipped, so len must be at least 28; e.g. len 1028
			// queues 1000 bytes.
			inputBuffer.put(buf, 28, len - 28);
			codec.queueInputBuffer(inputBufferIndex, 0, len - 28, 0, 0);
		}

		int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);

		switch (outputBufferIndex)
		{
		case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
			log("MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED");
			break;
		case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
			log("INFO_OUTPUT_FORMAT_CHANGED");
			break;
		case MediaCodec.INFO_TRY_AGAIN_LATER:
			log("INFO_TRY_AGAIN_LATER");
			break;
		default:
			if (outputBufferIndex >= 0)
			{
				log(System.currentTimeMillis());

				outputBuffers = codec.getOutputBuffers();

				ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];

				int len2 = outputBuffer.capacity();
				Log.d(TAG,len2+"");

				// Copies only the valid window from offset to offset+size into a new heap buffer
				// before the codec buffer is released back for reuse.
				ByteBuffer frameCopy = ByteBuffer.allocate(bufferInfo.size);
				outputBuffer.position(bufferInfo.offset);
				outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
				frameCopy.put(outputBuffer);
				frameCopy.flip();

				codec.releaseOutputBuffer(outputBufferIndex, true);

				log(System.currentTimeMillis());

				return frameCopy;
			}
			else
			{
				codec.releaseOutputBuffer(outputBufferIndex, true);
			}

			break;
		}

		return null;
	}

	private class OutputPollTask extends TimerTask
	{
		public OutputPollTask()
		{
		}

		@Override
		public void run()
		{
			long curTime = System.currentTimeMillis();
			lastPollTime = curTime;

			if (curTime - lastPollTime > 55)
			{
				log("timer error " + (curTime - lastPollTime));
			}

			synchronized (PacketConverter.this)
			{
				if (codec == null)
				{
					return;
				}

				// Waits up to 5 microseconds, so each 50 ms tick drains at most one output buffer.
				final int TIMEOUT_USEC = 5;
				int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);

				switch (outputBufferIndex)
				{
				case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
					log("MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED");
					break;
				case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
					log("INFO_OUTPUT_FORMAT_CHANGED");
					break;
				case MediaCodec.INFO_TRY_AGAIN_LATER:
					break;
				default:
					if (outputBufferIndex >= 0)
					{
						codec.releaseOutputBuffer(outputBufferIndex, true);

						pendingOutputs--;
					}

					break;
				}
			}
		}
	}

	private void log(Object obj)
	{
		Log.d(TAG, "" + obj);
	}
}

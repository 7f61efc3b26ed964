/*
 * Reassembles a frame from a run of packets into a reused buffer that begins with a fixed
 * four-byte prefix. feed appends each packet's payload past its header; a start packet resets
 * position and count, and an end packet records the last fragment number. takeFrame returns the
 * frame only when the fragment numbers match the count received.
 */
package com.example.mirelia.network;

import android.util.Log;

public class PacketReader
{
	private static final String TAG = PacketReader.class.getSimpleName();

	private byte[] buffer = new byte[StreamSession.DEFAULT_BUFFER_SIZE];
	private int writePos = 4;
	private long firstFrag = 0, lastFrag = 0, fragCount = 0;
	private int headerLength = 21;
	private int payloadLength = 0;

	private FrameInfo frame;

	public PacketReader()
	{
		buffer[0] = (byte)0x00;
		buffer[1] = (byte)0x00;
		buffer[2] = (byte)0x00;
		buffer[3] = (byte)0x01;

		frame = new FrameInfo();
	}

	long idrTime, lastIdrTime;

	public int feed(byte[] laudBuf, int laudLen)
	{
		FrameType nType = H264RtpUtil.getFrameType(laudBuf);
		byte uSeqNum = H264RtpUtil.getChannel(laudBuf);
		int uStreamId = H264RtpUtil.getVersionField(laudBuf);

		fragCount++;

		if (H264RtpUtil.isFragmentStart(laudBuf) )
		{
			nType = FrameType.TYPE_IDR;

			// Reset to 4 so the prefix is kept; the byte from getFuIndicator is written before the
			// payload.
			writePos = 4;
			fragCount = 1;
			firstFrag = H264RtpUtil.getStreamId(laudBuf);
			byte b = H264RtpUtil.getFuIndicator(laudBuf);
			buffer[writePos++] = b;

			appendPayload(laudBuf, laudLen);

			frame.setPStart(firstFrag);
			frame.setCount(1);
		}
		else
		{
			if (H264RtpUtil.isFragmentEnd(laudBuf) )
			{
				lastFrag = H264RtpUtil.getStreamId(laudBuf);

				if( frame.getType() == FrameType.TYPE_IDR )
				{
					long nFrameTag = H264RtpUtil.getFrameTag(laudBuf) / 1000;
					long curLatency = System.currentTimeMillis();
				}

				frame.setPEnd(lastFrag);
			}

			appendPayload(laudBuf, laudLen);

			frame.setType(nType);
			frame.setFrameId(uStreamId);
			frame.setSeqNum(uSeqNum);
			frame.pCount++;
		}

		return writePos;
	}

	private void appendPayload(byte[] laudBuf, int laudLen)
	{
		// Packets shorter than the header, or whose payload would overrun the buffer, are dropped
		// and uncounted, so the count then disagrees with the fragment range and takeFrame returns
		// null.
		int len = laudLen - headerLength;
		if (laudBuf == null || len < 0 || laudLen > laudBuf.length
				|| len > buffer.length - writePos)
		{
			log("====>drop frag pack, len=" + laudLen + ", pos=" + writePos);
			fragCount--;
			return;
		}

		payloadLength = len;
		System.arraycopy(laudBuf, headerLength, buffer, writePos,
				payloadLength);
		writePos += payloadLength;
	}

	public FrameInfo takeFrame()
	{
		if (isComplete() )
		{
			// The frame points at the reader's own buffer, which the next feed overwrites.
			frame.attachData(buffer, writePos);

			if( frame.getType() == FrameType.TYPE_IDR )
			{
				idrTime = System.currentTimeMillis();
				log("----->get idr, spend=" + (idrTime - lastIdrTime) + "ms,len=" + frame.getLength() + ",pStart=" + frame.getPStart() + ",pEnd=" + frame.getPEnd() + ",pCnt=" + frame.getCount());
				lastIdrTime = idrTime;
			}
			
			return frame;
		}

		return null;
	}

	private boolean isComplete()
	{
		// Example: first fragment 100, last 104 and count 5 means no loss. The count is zeroed
		// either way, so a completed run can be taken only once.
		if (lastFrag - firstFrag + 1 == fragCount)
		{
			fragCount = 0;
			return true;
		}
		else
		{
			log("====>lost frag pack, s=" + firstFrag + ", e=" + lastFrag + ", cnt=" + fragCount);
			fragCount = 0;
			return false;
		}
	}

	private void log(Object obj)
	{
		Log.d(TAG, "" + obj);
	}
}

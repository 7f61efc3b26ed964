/*
 * A FIFO queue of frame copies. push stores its own copy of the given frame, and pop copies the
 * oldest frame into the caller's FrameInfo and removes it; push and pop synchronize on the
 * session.
 */
package com.example.mirelia.network;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StreamSession
{
	private static final String TAG = StreamSession.class.getSimpleName();

	/**
	 * Also sizes PacketReader's assembly buffer.
	 */
	public static int DEFAULT_BUFFER_SIZE = 512 * 1000;

	private List<FrameInfo> frames = new ArrayList<FrameInfo>();
	private boolean ready = false;
	private boolean waiting = false;
	private int lastFrameId;
	private FrameInfo pending = new FrameInfo();

	public StreamSession()
	{
		frames.clear();
	}

	private void enqueueCopy(FrameInfo src)
	{
		FrameInfo f = new FrameInfo();
		f.copyFrom(src);
		frames.add(f);
	}

	public synchronized void push(FrameInfo pkt)
	{
		enqueueCopy(pkt);
		lastFrameId = pkt.getFrameId();
	}

	/**
	 * Returns the copied length, or -1 when the queue is empty; a queued zero-length frame returns
	 * 0, so test for -1 rather than for zero.
	 */
	public synchronized int pop(FrameInfo pkt)
	{
		int fetched = -1;

		if (frames.isEmpty() == false)
		{
			FrameInfo first = frames.get(0);
			pkt.copyFrom(first);
			fetched = pkt.getLength();
			frames.remove(0);

		}

		return fetched;
	}

	public int size()
	{
		return frames.size();
	}

	public void clear()
	{
		frames.clear();
		ready = false;
		waiting = false;
	}

	private boolean isSpsNal(byte[] laudBuf)
	{
		byte nalHeader = (byte) 0x67;
		return (laudBuf[4] == nalHeader);
	}

	private boolean isIdrNal(byte[] laudBuf)
	{
		byte nalHeader = (byte) 0x65;
		return (laudBuf[4] == nalHeader);
	}

	private void log(Object obj)
	{
		Log.d(TAG, "" + obj);
	}
}

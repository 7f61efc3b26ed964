/*
 * Runs a polling thread that pulls decoded pictures out of a native p2ptransdk decoder handle and
 * passes them to a FrameCallback. startDecoding allocates the frame and header buffers, stores the
 * handle and starts the thread. Each pass reads the result header, accepts only a YUV420 frame
 * that fits the buffer, copies the pixels, releases the native result and then sleeps
 * frameIntervalMs. ready is shared with the code that feeds the decoder: a delivered picture sets
 * it to true. stopDecoding clears it and drops both buffers after the thread ends.
 */
package com.example.mirelia.network;

import android.os.SystemClock;

import p2ptran.sdk.p2ptransdk;

public class FrameDecoder implements Runnable{
	

	
	private BufferIn   pDecodeBuffer;		
 
	private byte[] pFrameBuffer;
	/**
	 * Caller-owned native handle; 0 makes every poll return nothing.
	 */
	private long hDecoder = 0;
	
	private int frameCount;
	private long lastFpsTime = SystemClock.uptimeMillis();
	
	private boolean threadActive = false;
	private boolean stopRequested = true;
	
	private Thread  thread = null;
	private FrameCallback dataHandler = null;

	/**
	 * Package-visible handshake flag that the feeding code reads and writes directly.
	 */
	boolean ready = true;

	/**
	 * Sleep between polls in milliseconds; StreamItem lowers it as its backlog grows.
	 */
	int frameIntervalMs = 35;

	
	/**
	 * Sleeps even after a delivered picture, so output is paced to at most one frame per interval,
	 * about 28 per second at 35 ms.
	 */
	private void decodeAndDeliver(){
		
		int[] pWidth = new int[1];
		int[] pHeight= new int[1];
		
		int nLen = GetDecodedData(pFrameBuffer, pWidth, pHeight);

		if ((null != dataHandler) && (null != pFrameBuffer) && (nLen > 0)) {

			// The callback receives the shared pFrameBuffer, which the next decode overwrites.
			dataHandler.OnImageData(pFrameBuffer, pWidth[0], pHeight[0], 100, nLen);
			updateFrameRate();
			ready = true;
		}


		sleepForFrameInterval();
	}

	/**
	 * Counts pictures delivered in the current window and starts a new window once more than 1000
	 * ms have passed.
	 */
	private void updateFrameRate() {
		this.frameCount++;

		long currentTime = SystemClock.uptimeMillis();
		if (currentTime - this.lastFpsTime > 1000L) {
			lastFpsTime = currentTime;
			frameCount = 0;
		}
	}

	private void sleepForFrameInterval() {
		try {
			Thread.sleep(frameIntervalMs);
		} catch (InterruptedException x) {
			//ignore
		}
	}

	/**
	 * Returns the copied byte count, or 0 when there is no decoder, no result or the result is
	 * rejected.
	 */
	private int GetDecodedData(byte[] pData, int[] pWidth, int[] pHeight) {
		
		if(hDecoder == 0)
			return 0;
		
		int nHeaderLen = p2ptransdk.P2PGetResultHeaderLength(hDecoder);
		// The header must fit the 2048-byte parse buffer allocated in startDecoding.
		if(nHeaderLen <= 0 || nHeaderLen > pDecodeBuffer.m_pBuffer.length)
			return 0;
		

		pDecodeBuffer.Reset();
		p2ptransdk.P2PGetResultHeader(hDecoder, pDecodeBuffer.m_pBuffer, nHeaderLen);
		
		// skip the leading header fields
		pDecodeBuffer.GetShortFromByteBuffer();
		pDecodeBuffer.GetShortFromByteBuffer();
		pDecodeBuffer.GetIntFromByteBuffer();
		pDecodeBuffer.GetIntFromByteBuffer();
		pDecodeBuffer.GetIntFromByteBuffer();
		// Width, height and payload length follow the skipped fields, which are two shorts and
		// three ints.
		pWidth[0] = pDecodeBuffer.GetIntFromByteBuffer();
		pHeight[0] = pDecodeBuffer.GetIntFromByteBuffer();
		int nDataLen = pDecodeBuffer.GetIntFromByteBuffer();
		
		// only complete YUV420 frames are accepted
		if(nDataLen != ((pWidth[0] * pHeight[0] * 3) / 2)){
			
			// For example, 1280x720 must report exactly 1382400 bytes; any other length is
			// released and dropped.
			p2ptransdk.P2PReleaseResultData(hDecoder);
			return 0;
		}
		
		// Also catches zero sizes, which pass the YUV check as 0 == 0, and frames larger than the
		// 5529600-byte target.
		if(pWidth[0] <= 0 || pHeight[0] <= 0 || nDataLen <= 0 || nDataLen > pData.length){
			
			p2ptransdk.P2PReleaseResultData(hDecoder);
			return 0;
		}
		
		p2ptransdk.P2PGetResultByteData(hDecoder, pData, nDataLen);
		// The native result is released after a frame is copied; rejected results are released
		// above.
		p2ptransdk.P2PReleaseResultData(hDecoder);
		
		return nDataLen;
	}
	
	
	@Override
	public void run()
	{
		while(!stopRequested){

			decodeAndDeliver();
		}
		
		threadActive = false;
	}
	
	public int flushDecoder(){

		return 0;
	}
	
	public int resetDecoder(){

		return 0;
	}
	
	/**
	 * Allocates fresh buffers on each start. 5529600 bytes equals StreamItem.MAX_YUV_BUFFER_SIZE,
	 * a 2560x1440 YUV420 frame.
	 */
	public int startDecoding(long hDecoder, FrameCallback dataHandler){
		
		pFrameBuffer    = new byte[5529600];
		pDecodeBuffer   = new BufferIn(1024 * 2);
		
		this.dataHandler = dataHandler;
		ready = true;
		
		this.hDecoder = hDecoder;
		threadActive = true;
		stopRequested = false;
		thread = new Thread(this);
		thread.start();
		
		return 0;
	}
	
	/**
	 * Returns at once when not running. After the join, both buffers are dropped, so the next
	 * startDecoding reallocates them.
	 */
	public int stopDecoding(){
		
		if(stopRequested)
			return 0;
		
		stopRequested = true;
		ready = false;
		
		try{	
			thread.join();
			
			while(threadActive){
				Thread.sleep(10);
			}
		}catch(InterruptedException x){
			//ignore
		}

		pFrameBuffer = null;
		pDecodeBuffer= null;
		
		return 0;
	}
}

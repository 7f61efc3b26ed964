/*
 * Captures 8 kHz mono 16-bit PCM from the microphone on a background thread and passes each
 * processed chunk to a listener together with a volume level from 1 to 7. initRecorder must run
 * before startCapture, because run() uses the recorder and read buffer it creates. The capture
 * thread starts recording, enables the far-end side of AudioProcessor, and repeatedly reads up to
 * 640 bytes, runs them through processNearend into a separate output array and calls the listener.
 * stopCapture sets the stop flag and joins the thread; releaseRecorder then frees the native
 * recorder.
 */
package com.example.mirelia.network;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;

public class AudioRecorder implements Runnable {

	private OnAudioCaptureListener             listener = null;
	private byte[]                             buffer   = null;
	/**
	 * Reused for every frame, so the listener gets the same array each call and its contents
	 * change with the next read.
	 */
	private byte[]									output = new byte[640];
	private AudioRecord 						recorder = null;
	private int 								minBufferSize = 0;
	private boolean 							recording = false;
	/**
	 * Starts true, so stopCapture returns at once if capture was never started.
	 */
	private boolean								stopRequested = true;						
	private Thread								thread = null;
	
	/**
	 * Returns 0 in every path, so run() sleeps 10 ms after each delivered frame as well as after
	 * an empty read.
	 */
	private int readAudioFrame(){
		
		int nRet = recorder.read(buffer, 0, 640);
		if(nRet <= 0){
			return 0;
		}
		AudioProcessor.processNearend(buffer, output,nRet);
	
		// The volume is computed over all 640 bytes of output, not just the nRet bytes filled by
		// this read.
		listener.OnAudioCapture(output, nRet,calculateVolumeLevel(output));
		return 0;
	}

	/**
	 * Reads little-endian 16-bit samples and maps any value at or above 0x8000 to 0xFFFF minus
	 * that value. The sum is divided by the byte count, not the sample count, and the level is
	 * (int)(10*log10(1+avg/2)) divided by 3, clamped to 1..7. Example: avg 2000 gives
	 * 10*log10(1001) ≈ 30.0, so 30/3 = 10, clamped to 7; silence gives 0, raised to 1.
	 */
	private int calculateVolumeLevel(byte[] audioData){
		double sumVolume  = 0.0;       
		double avgVolume  = 0.0;
		double volumeRate = 0.0;

		for (int ii=0; ii<audioData.length; ii+=2) {
			int data = (audioData[ii] & 0x000000ff) + ((audioData[ii+1] << 8) & 0x0000ff00);
			if(data >= 0x00008000){
				data = 0x0000ffff - data;	
			}
			sumVolume += Math.abs(data);
		}

		avgVolume  = sumVolume / audioData.length;
		volumeRate = Math.log10(1 + avgVolume/2.0) * 10;
		int nVolume = (int)volumeRate/3;		
		if(nVolume>7){
			nVolume = 7;
		}
		if(nVolume < 1)
			nVolume = 1;
		return nVolume;
	}


	@Override
	public void run() {
		
		try{
			// Any exception from here on ends the thread with recording cleared, so the wait loop
			// in stopCapture still exits.
			recorder.startRecording();
			
			AudioProcessor.enableFarend();
			
			while(!stopRequested){
				
				if(readAudioFrame() <= 0){
					try {
						Thread.sleep(10);
					} catch (InterruptedException x) {
						//ignore
					}
				}
			}
			
			if(recorder != null){

				recorder.stop();				
				AudioProcessor.disableFarend();				
			}	
			
			recording = false;
		
		}catch(Exception e){
			recording = false;
		}
	}
	
	public int initRecorder(){		 		
		
		// The recorder's internal buffer is four times the platform minimum for this format; reads
		// still take at most 640 bytes.
		minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		
		recorder = new AudioRecord(	AudioSource.MIC, 
									8000, 
									AudioFormat.CHANNEL_IN_MONO, 
									AudioFormat.ENCODING_PCM_16BIT, 
									minBufferSize * 4);
		
		buffer = new byte[640];		
		return 0;
	}
	
	public int releaseRecorder(){
		
		try{
			
			if(recorder != null){
			
				recorder.release();
				recorder = null;
			}	
		}catch(Exception e){
			//ignore
		}			
		
		return 0;
	}
	
	/**
	 * The listener must be non-null, since readAudioFrame calls it without a check.
	 */
	public int startCapture(OnAudioCaptureListener listener){
		
		this.listener = listener;
		recording = true;
		stopRequested = false;
		thread = new Thread(this);
		thread.start();
		
		return 0;
	}

	
	public int stopCapture(){
		
		try{			
			
			if(stopRequested)
				return 0;
			
			stopRequested = true;
			thread.join();
			
			// After join the thread has ended, so this poll normally exits immediately.
			while(recording){
				Thread.sleep(10);
			}
		}catch(InterruptedException e){
			//ignore
		}
		
		return 0;
	}
	
	
	public interface OnAudioCaptureListener{
		
	    int OnAudioCapture(byte[] data, int datalen,int audioVolume) ;
	}
}

/*
 * Process-wide singleton that holds the packet components: a bounded byte-array queue, a
 * PacketConverter, a PacketReader, a NaluPacker and a StreamSession. initComponents creates only
 * the missing ones, so repeated calls are cheap; StreamItem calls it in every constructor. release
 * cancels the timer, clears the converter, session and queue, and closes the dump file. A later
 * initComponents recreates those but keeps the existing reader and packer. convertPacket delegates
 * to the converter, so it needs initComponents first.
 */
package com.example.mirelia.network;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.Timer;
import java.util.concurrent.ArrayBlockingQueue;

public class StreamManager {
    private static final long TIMER_PERIOD_MS = 20;

    private static StreamManager instance = null;
    private static final String logTag = StreamManager.class.getSimpleName();




    private PacketReader reader;
    private PacketConverter converter = null;
    private Timer timer = null;
    private Queue<byte[]> bufferQueue = null;


    private StreamSession mediaSink;

    private long lastTimerTick;
    private long lastFrameTime;



    private NaluPacker packer;



    private RandomAccessFile debugFile = null;
    private boolean dumpEnabled = false;


    public StreamManager(){

    }

    public static StreamManager getInstance(){
        // Locking on the class keeps concurrent first calls from creating two instances; the
        // constructor is public, so other instances can still be made directly.
        synchronized (StreamManager.class){
            if(instance == null){
                instance = new StreamManager();
            }
            return instance;
        }
    }

    public void initComponents(){

        if(bufferQueue == null){
            // Holds at most 3000 byte arrays.
            bufferQueue = new ArrayBlockingQueue<byte[]>(3000);
        }
        if(converter == null){
            converter = new PacketConverter();
        }
        if(reader == null){
            reader = new PacketReader();
        }
        if(packer == null){
            packer = new NaluPacker();
        }
        if(mediaSink == null){
            mediaSink = new StreamSession();
        }
    }

    public void release(){


        if(converter != null){
            converter.release();
            converter = null;
        }

        if(timer != null){
            timer.cancel();
            timer = null;
        }

        if(mediaSink != null){
            mediaSink.clear();
            mediaSink = null;
        }


        if(bufferQueue != null){
            bufferQueue = null;
        }


        try {
            if(debugFile != null){
                debugFile.close();
                debugFile = null;
            }
        }catch (IOException e){
            logMessage(e);
            e.printStackTrace();
        }
    }

    private boolean isKeyFrame(FrameInfo frameInfo){

		logMessage("---->type = " + frameInfo.getType() + ", len = " + frameInfo.getLength() + ", naluNum = " + frameInfo.getCount()
		+ ", vseqNum = " +frameInfo.getSeqNum());

        // Only IDR frames count as key frames; the log line is written for every frame checked.
        if(frameInfo.getType() == FrameType.TYPE_IDR){
            return true;
        }
        return false;
    }


    public ByteBuffer convertPacket(byte[] pData,int nLen){
        return converter.decode(pData, nLen);
    }



    /**
     * On the first call after construction or release, any existing dump file is deleted and a new
     * one opened. Later calls write at the current file position. offset is the number of bytes
     * written from the start of buffer.
     */
    private void dumpToFile(byte[] buffer, int offset){
        try{
            if(debugFile == null){
                File file = new File("/sdcard/out2.h264");
                file.delete();
                logMessage("delete " + file.getName());

                debugFile = new RandomAccessFile("/sdcard/out2.h264", "rw");
            }

            if(debugFile != null){
                debugFile.write(buffer, 0, offset);
            }
        }catch (IOException e){
            logMessage(e);
            e.printStackTrace();
        }
    }

    private void logMessage(Object msg){
        Log.d(logTag, "" + msg);
    }

}

/*
 * Keeps a fixed array of reusable byte slots, each sized to the packet size given at construction.
 * Call allocate before acquire, release or clearInUse; freeAll drops the array. Slots are handed
 * out by index: acquire claims the first free one and release returns it, so callers reach the
 * bytes through slots[i].data.
 */
package com.example.mirelia.network;

import android.util.Log;

public class BufferPool
{
    public Slot[] slots = null;
    public int count;
    public int bufferSize = 0;

    BufferPool(int PKT_SIZE)
    {
        this.bufferSize = PKT_SIZE;
    }

    int allocate(int nCount)
    {
        count = nCount;

        slots = new Slot[count];

        for (int i = 0; i < count; i++)
        {
            slots[i] = new Slot();

            slots[i].allocate(bufferSize);
        }
        return 0;
    }

    int freeAll()
    {
        for (int i = 0; i < count; i++)
        {
            slots[i].free();
        }

        count = 0;
        slots = null;
        return 0;
    }

    /**
     * Scans from index 0, so lower slots are reused first. Returns -1 when every slot is in use,
     * or when count is 0 because allocate has not run.
     */
    int acquire(int nullWidth)
    {
        for (int i = 0; i < count; i++)
        {
            if (slots[i].inUse == false)
            {
                slots[i].inUse = true;
                Log.d("stringmonitor", "i=" + i);
                return i;
            }
        }

        return -1;
    }

    /**
     * Out-of-range indexes, including the -1 from a failed acquire, are ignored, as are
     * already-free slots; the result is 0 in every case.
     */
    int release(int index)
    {
        if (index >= 0 && index < count)
        {
            if (slots[index].inUse == false)
            {
                return 0;
            }

            slots[index].inUse = false;
        }

        return 0;
    }

    int clearInUse()
    {
        for (int i = 0; i < count; i++)
        {
            slots[i].inUse = false;
        }

        return 0;
    }

    public class Slot
    {
        public byte[] data = null;
        public int size = 0;
        public boolean inUse = false;

        int allocate(int nSize)
        {
            data = new byte[nSize];
            return 0;
        }

        int free()
        {
            data = null;
            return 0;
        }
    }
}

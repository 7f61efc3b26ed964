/*
 * Shared store for three motion schedules. setResult(byte[]) splits a reply stream into three
 * 16-byte MotionScheduleBean records and replaces any held before, and setResult() clears them.
 * getResult and the three single getters read them under the same instance lock.
 */
package com.example.mirelia.network.entity;

import com.example.mirelia.network.BufferIn;

import java.util.ArrayList;

public class MyMotionSchedule {
    /**
     * The instance is created when Instant first touches InstanceHolder, and class loading runs
     * that only once.
     */
    static class InstanceHolder{
       static  MyMotionSchedule instance = new MyMotionSchedule();
    }

    int result;
    ArrayList<MotionScheduleBean> beans = new ArrayList<>();

    public void setResult(byte[] byteStream){
        synchronized (this){
            // byteStream replaces the buffer BufferIn was built with; then BufferIn is asked three
            // times for 16 bytes, and each slice becomes one bean, in order.
            BufferIn mBufferIn = new BufferIn(16*3);
            mBufferIn.m_pBuffer = byteStream;//对其赋值

            MotionScheduleBean dataBean1 = new MotionScheduleBean(mBufferIn.GetBufferFromByteBuffer(16));
            MotionScheduleBean dataBean2 = new MotionScheduleBean(mBufferIn.GetBufferFromByteBuffer(16));
            MotionScheduleBean dataBean3 = new MotionScheduleBean(mBufferIn.GetBufferFromByteBuffer(16));
            // The list is cleared only after all three beans are built, so a parse that throws
            // leaves the old schedules in place.
            if(beans.size() != 0){
                beans.clear();
            }
            beans.add(dataBean1);
            beans.add(dataBean2);
            beans.add(dataBean3);
        }
    }


    public void setResult(){
        synchronized (this){
            beans.clear();
        }
    }


    /**
     * Returns a copy of the list, taken under the lock, so a later setResult does not change it;
     * the beans in it are the shared ones.
     */
    public ArrayList<MotionScheduleBean> getResult(){

        synchronized (this){
            return new ArrayList<>(this.beans);
        }
    }

    public static MyMotionSchedule Instant(){
        return InstanceHolder.instance;
    }

    /**
     * Within this class the list changes only through the two setResult methods, which leave zero
     * or three beans, so indexes 0 to 2 exist whenever it is non-empty.
     */
    public synchronized MotionScheduleBean getSingleSchedule1(){
        if(beans.size() != 0){
            return  beans.get(0);
        }else {
            return null;
        }

    }
    /**
     * Returns null when no schedule is held, otherwise the shared second bean, not a copy.
     */
    public synchronized MotionScheduleBean getSingleSchedule2(){
        if(beans.size() != 0){
            return  beans.get(1);
        }else {
            return null;
        }

    }
    public synchronized MotionScheduleBean getSingleSchedule3(){
        if(beans.size() != 0){
            return  beans.get(2);
        }else {
            return null;
        }

    }
}

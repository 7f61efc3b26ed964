/*
 * Shared holder for a voice sensitivity value and its reserve text. setResult writes both under
 * the instance lock, and getResult copies them into a new result under it.
 */
package com.example.mirelia.network.entity;

public class MyDeviceVoiceSense {
    public static MyDeviceVoiceSense myDeviceVoiceSense = new MyDeviceVoiceSense();

    public static MyDeviceVoiceSense Instant(){
        return  myDeviceVoiceSense;
    }


    DeviceVoiceSenseResult mBodySensityResult = new DeviceVoiceSenseResult();

    public void setResult(int nValue, String strInfo){
        synchronized (this){
            mBodySensityResult.sensitivity= nValue;
            mBodySensityResult.reserve = strInfo;
        }
    }

    public DeviceVoiceSenseResult getResult(){
        DeviceVoiceSenseResult mvr = new DeviceVoiceSenseResult();
        synchronized (this){
            mvr.sensitivity = mBodySensityResult.sensitivity;
            mvr.reserve = mBodySensityResult.reserve;
        }
        return mvr;
    }

    public class DeviceVoiceSenseResult
    {
        /**
         * -1 marks that no sensitivity has been set, and getResult returns it until setResult
         * runs.
         */
        public int sensitivity = -1;//灵敏度
        public String reserve;
    }


}

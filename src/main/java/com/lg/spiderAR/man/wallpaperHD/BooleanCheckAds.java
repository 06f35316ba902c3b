/*
 * Keeps one global flag that, whenever it is set false, a background thread turns back true after
 * AdsUtils.AdTimer milliseconds. The field is volatile so writes by that thread and by callers are
 * visible to each other.
 */
package com.lg.spiderAR.man.wallpaperHD;

import android.util.Log;

public class BooleanCheckAds {
      public static volatile boolean myBooleanValue;

    /**
     * The flag starts false, so this call makes it true after the delay.
     */
    public static void initialize() {
        startTask();
    }

    public static boolean isMyBoolean() {
        return myBooleanValue;
    }

    public static void setBoolean(boolean value) {
        myBooleanValue = value;
        Log.d("mytestingbool", "SetBool: "+ isMyBoolean());
        if (!value) {
            startTask();      // after AdsUtils.AdTimer milliseconds startTask forces the value back to true
        }
    }

    public static void startTask() {

        try {
            Thread backgroundThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(AdsUtils.AdTimer); // Sleep for AdsUtils.AdTimer milliseconds
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // After waiting, check the condition and update the boolean variable
                    boolean condition = isMyBoolean();

                    // Only flips a flag that is still false.
                    if (!condition) {
                        myBooleanValue = true;
                    }
                    Log.d("mytestingbool", "SetBooleanaftersleep: "+ isMyBoolean());
                }
            });
            backgroundThread.start();

        }catch (Exception e){

        }
    }


}

/*
 * Keeps a static set of registered activities so they can all be finished together.
 */
package com.SelviTor;

import android.app.Activity;
import android.app.Application;

import java.util.HashSet;
import java.util.Set;

public class ActivityManagerApplication extends Application {

    public static Set<Activity> destoryMap = new HashSet<>();
    private ActivityManagerApplication(){

    }
    public static void addDestoryActivity(Activity activity){
        destoryMap.add(activity);
    }
    public static void DestoryActivity(Activity activity){
        destoryMap.remove(activity);
    }
    /**
     * Each activity is finished separately, and an exception from one does not stop the rest; the
     * set itself is left unchanged.
     */
    public static void destoryAllActivity(){
        for(Activity activity :destoryMap){
            try {
                activity.finish();
            }catch (Exception e){

            }
        }
    }

}

/*
 * Keeps a map from activity key to a state value and answers whether no tracked activity is in the
 * foreground. All three methods lock on the class, so updates and the check do not interleave with
 * each other.
 */
package com.github.dalveto.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录各 Activity 的前后台状态，值为 1 表示该 Activity 在前台。
 */

public class BackstageUtil {

    private static String TAG=BackstageUtil.class.getName();

    public static Map<String,Integer> activityMap=new HashMap<>();


    public static  boolean hasPostBackstage =false;


    public static synchronized void putMap(String keyName ,int value)
    {

        // An entry with an equal key is removed before the new value is put. The break ends the
        // loop right after the removal changes the key set being iterated.
        for (String s : activityMap.keySet()) {
            if(s.equals(keyName))
            {
                activityMap.remove(s);
                Log.i(TAG, "putMap-> remove "+keyName);
                break;
            }
        }
        Log.i(TAG, "putMap -> keyName "+keyName+" value "+value);
        activityMap.put(keyName,value);
    }

    public static synchronized void removeMap(String keyName)
    {
        for (String s : activityMap.keySet()) {
            if(s.equals(keyName))
            {
                activityMap.remove(s);
                Log.i(TAG, "removeMap-> remove "+keyName);
                break;
            }
        }
    }


    /**
     * Returns true when no stored value equals 1, which includes the case where the map is empty.
     */
    public static synchronized boolean isAllBackstage()
    {
        //只要有一个存活 不再后台
        boolean isBackstage=true;

        for (Integer value : activityMap.values()) {
            if(value==1)
            {
                isBackstage=false;
                break;
            }
        }
        Log.i(TAG, "isAllBackstage-> "+isBackstage);
        return isBackstage;
    }


}

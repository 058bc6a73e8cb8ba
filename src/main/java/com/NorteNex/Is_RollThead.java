/*
 * Polls the server for a login token until a non-empty one arrives, then stores it and starts
 * login and the selected-song-list request. A single static thread reference holds the current
 * poller. The first poll runs on that thread, and each later poll is posted through the main
 * looper after an empty reply or a failed request.
 */
package com.NorteNex;

import android.os.Handler;
import android.os.Looper;

import com.control.LoginControl;
import com.control.SongControl;

import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;

public class Is_RollThead extends Thread {
    private static int time;
    static Is_RollThead is_rollThead;
    /**
     * A new thread is made and started only when none exists yet or the previous one has stopped,
     * so calls made while it is still alive do nothing.
     */
    public static void StartME(){
        if(is_rollThead!=null){
            if(!is_rollThead.isAlive()){
                is_rollThead=new Is_RollThead();
                is_rollThead.start();
            }
        }else{
            is_rollThead=new Is_RollThead();
            is_rollThead.start();
        }
    }
    @Override
    public synchronized void run() {
        super.run();
        // Only the first request is sent from this thread; every later attempt is scheduled by
        // retry().
        Get_Token();

    }
    /**
     * The replies arrive on the main thread, so the next poll is posted a second later there
     * instead of sleeping on it.
     */
    private void retry() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Get_Token();
            }
        }, 1000);
    }

    private void Get_Token(){
        CommonInterface.USER_LOGINTOKEN("轮番查询token的值", new ReqInterface() {
            @Override
            public void dispose(String head, Object dataObj, Object heardObj) {
                                // Once a non-empty token is received, it is stored before login
                                // and the song list from index 0 are requested, and no further
                                // poll is scheduled.
                                if(!dataObj.equals("")){
                                    LoginControl.getInstance().setToken(dataObj.toString());
                                    LoginControl.getInstance().requestLoginIn();
                                    SongControl.getInstance().requestSelectedSongList(0,null);
                                }else{
                                    retry();
                                }
            }

            @Override
            public void fail(String head, Object dataObj, Object heardObj) {
                                // A failed request also retries every second indefinitely.
                                retry();
            }
        });
    }

  }

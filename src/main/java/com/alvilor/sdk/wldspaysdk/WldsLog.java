/*
 * Collects the pay flag and second code of a song from one of three sources and hands them, with
 * the event data, to one formatter that sends playback reports. logUpload without a song reads the
 * song PlayLIstController holds for reporting, while logUpload1 and the other logUpload overload
 * take a SongInfo and read different fields of it; a null song leaves both values empty. The
 * shared randomStr is appended to every timestamped report, so setRandomStr must run before those
 * reports for the suffix to appear.
 */
package com.alvilor.sdk.wldspaysdk;

import com.SellaRia.PlayLIstController;
import com.alibaba.fastjson.JSON;
import com.github.dalveto.utils.KtvLg;
import com.zensaTra.model.SongInfo;

import tv.newtv.ottsdk.NewtvSdk;

import java.util.Random;

/**
 * Builds comma-separated playback reports and sends them through the NewtvSdk log object.
 */
public class WldsLog {


    /**
     * Appended directly after the millisecond timestamp with no separator, e.g. 1000 and "ab" give
     * "1000ab"; empty by default, so nothing is added.
     */
    public static String randomStr = "";
    public static void logUpload(int type , String uuid ,String result,String userkey,int is_dh){


        String _is_pay = "";
        String _secondCode = "";
        // With no current song, is_pay and secondcode stay empty and the report carries empty
        // fields, such as "0,,,0,1,1000" for a type 0 start.
        if (PlayLIstController.getInstance().getCurrentPlaySongForWldsLog()!=null)
        {
            _is_pay = PlayLIstController.getInstance().getCurrentPlaySongForWldsLog().is_pay+ "";
            _secondCode = PlayLIstController.getInstance().getCurrentPlaySongForWldsLog().secondcode+"";
            showLog("WldsLog -> "+ JSON.toJSONString(PlayLIstController.getInstance().getCurrentPlaySongForWldsLog()));

        }

        dealWithlogUpload(type,uuid,result,userkey,_is_pay,_secondCode,is_dh);
    }

    /**
     * Reads the public is_pay and secondcode fields of the song.
     */
    public static void logUpload1(int type , String uuid ,String result,String userkey,SongInfo songInfo,int is_dh){


        new Random();
        String _is_pay = "";
        String _secondCode = "";
        if (songInfo!=null)
        {
            _is_pay = songInfo.is_pay+ "";
            _secondCode = songInfo.secondcode+"";
            showLog("WldsLog -> "+ JSON.toJSONString(songInfo));

        }

        dealWithlogUpload(type,uuid,result,userkey,_is_pay,_secondCode,is_dh);
    }
    /**
     * Unlike logUpload1, this takes the code from getWeilai_code rather than the secondcode field.
     */
    public static void logUpload(int type , String uuid ,String result,String userkey,SongInfo songInfo,int is_dh){


        new Random();
        String _is_pay = "";
        String _secondCode = "";
        if (songInfo!=null)
        {
            _is_pay = songInfo.getIs_pay()+ "";
            _secondCode = songInfo.getWeilai_code()+"";
            showLog("WldsLog -> "+ JSON.toJSONString(songInfo));

        }
        dealWithlogUpload(type,uuid,result,userkey,_is_pay,_secondCode,is_dh);
    }


    public static String getRandomStr()
    {
        return  randomStr;
    }

    public static void setRandomStr(String s) {
        WldsLog.randomStr = s;
    }

    public static void showLog(String msg)
    {
        KtvLg.i("WldsLog" ,""+msg);
    }

    // Uploads go out as type 88 (app switch) or type 4 (playback events)
    private static void dealWithlogUpload(int type1, String uuid, String result, String userkey, String is_pay, String secondcode, int is_dh) {
        // The type selects the field layout, and any type not listed here sends nothing; type 88
        // sends the uuid alone.
        switch (type1){
            case 88:
                //开关应用
                showLog("开关应用 ||"+uuid);
                NewtvSdk.getInstance().getLogObj().logUpload(88, uuid);
                break;
            case 0:
                //点播开始
                showLog("点播开始 ||" + secondcode + "|" + is_pay + "|0" + "|" + is_dh + "|" + System.currentTimeMillis() + getRandomStr());
                // The report starts with the type, then secondcode, is_pay, a fixed 0 and is_dh,
                // e.g. "0,S1,1,0,0,1000" when randomStr is empty.
                NewtvSdk.getInstance().getLogObj().logUpload(4 , type1 + "," + secondcode + "," + is_pay + ",0," + is_dh + "," + System.currentTimeMillis() + getRandomStr());
                break;
            case 2:
                showLog("点播暂停结束 ||" + secondcode + "|" + is_pay + "|0" + "|" + is_dh + "|" + result + "|" + System.currentTimeMillis()+ getRandomStr());
            // Types 2 and 4 have no break, so they carry on to the type 12 upload and send that
            // same layout, which adds result before the timestamp.
            case 4:
                showLog("点播卡顿结束 ||" + secondcode + "|" + is_pay + "|0" + "|" + is_dh + "|" + result + "|" + System.currentTimeMillis()+ getRandomStr());
            case 12:
                showLog("点播暂停开始 ||" + secondcode + "|" + is_pay + "|0" + "|" + is_dh + "|" + result + "|" + System.currentTimeMillis()+ getRandomStr());
                NewtvSdk.getInstance().getLogObj().logUpload(4, type1 + "," + secondcode + "," + is_pay + ",0," + is_dh + "," + result + "," + System.currentTimeMillis()+ getRandomStr());
                break;
            case 7:
                //点播起播
                showLog("点播起播 ||" + secondcode + "|" + is_pay + "|0" + "|" + is_dh + "|" + result + "|" + userkey + "|" + System.currentTimeMillis()+ getRandomStr());
                // Type 7 puts userkey after result; type 3 below puts uuid in that place.
                NewtvSdk.getInstance().getLogObj().logUpload(4 , type1 + "," + secondcode + "," + is_pay + ",0," + is_dh + "," + result + "," + userkey+"," + System.currentTimeMillis()+ getRandomStr());
                break;
            case 3:
                //点播结束
                showLog("点播结束 ||" + secondcode + "|" + is_pay + "|0" + "|" + is_dh + "|" + result + "|" + uuid + "|" + System.currentTimeMillis()+ getRandomStr());
                NewtvSdk.getInstance().getLogObj().logUpload(4 , type1 + "," + secondcode + "," + is_pay + ",0," + is_dh + "," + result + "," + uuid + "," + System.currentTimeMillis()+ getRandomStr());
                break;
        }
    }
}

/*
 * Builds pipe-delimited behavior records and sends them through the NewtvSdk log object. Most
 * behaviors go as log type 4; behavior 88 sends url alone as type 88. The three upload methods
 * differ only in where the is_pay and secondcode values come from. The first reads the song
 * currently playing in PlayLIstController, the second reads a caller-supplied SongInfo through its
 * getters, and the third reads that SongInfo's public fields. Each type-4 record ends with the
 * shared static randomStr, appended right after the millisecond timestamp with no separator.
 * Behaviors without a case send nothing.
 */
package lptv.sdk.wldspaysdk;

import com.SellaRia.PlayLIstController;
import com.zensaTra.model.SongInfo;

import java.util.Random;

import tv.newtv.ottsdk.NewtvSdk;

public class WldsLog {

    public static String getRandomStr() {
        return randomStr;
    }

    public static void setRandomStr(String randomStr) {
        WldsLog.randomStr = randomStr;
    }

    /**
     * Starts empty, so records carry only the timestamp at their end until setRandomStr is called.
     * It is static, so one value is shared by every caller.
     */
    public static String randomStr = "";

    static public void logUpload(int behavior, String url, String logMSG, String avpos) {

        // With no current song, is_pay and secondcode stay empty strings. The record still goes
        // out with empty slots, e.g. "0||||0|0|<millis>" for behavior 0.
        SongInfo info = PlayLIstController.getInstance().getmCurrentPlaySong();

        String is_pay = "";
        String secondcode = "";
        if (info != null) {
            is_pay = "" + PlayLIstController.getInstance().getmCurrentPlaySong().is_pay;
            secondcode = "" + PlayLIstController.getInstance().getmCurrentPlaySong().secondcode;
        }

        // Field order after the two pipes: secondcode, is_pay, two literal zeros, then per
        // behavior. 0 adds only the time; 2, 4 and 12 add logMSG; 3 adds logMSG and url; 7 adds
        // logMSG and avpos. For example, behavior 7 with secondcode "A1", is_pay "1", logMSG "m"
        // and avpos "5" gives "7||A1|1|0|0|m|5|<millis><randomStr>".
        switch (behavior) {
            //APP退出行为
            case 0://4||code|payment|logourl|antipos|time
                // Following the layout in the comment above, the two zeros fill the logourl and
                // antipos slots.
                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay + "|0|0|" + System.currentTimeMillis() +  getRandomStr());
                break;

            //暂停行为
            case 2:
                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay + "|0|0|" + logMSG + "|" + System.currentTimeMillis() +  getRandomStr());
                break;
            //页面浏览发生的行为
            case 3:

                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay +"|0|0|" + logMSG + "|" + url + "|" + System.currentTimeMillis() +  getRandomStr());
                break;
            case 7:
                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay + "|0|0|" + logMSG + "|" + avpos + "|" + System.currentTimeMillis() +  getRandomStr());
                break;
            //影片播放行为
            case 4:
                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay + "|0|0|" + logMSG + "|" + System.currentTimeMillis() +  getRandomStr());
                break;
            case 12:
                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay + "|0|0|" + logMSG + "|" + System.currentTimeMillis() +  getRandomStr());
                break;
            //用户机顶盒唯一标识
            case 88:

                // Behavior 88 skips the song fields and sends url as the whole payload, under log
                // type 88 rather than 4.
                NewtvSdk.getInstance().getLogObj().logUpload(88,url);
                break;


        }

    }

    //重载
    static public void logUpload(int behavior, String url, String logMSG, String avpos, SongInfo info) {
        Random random = new Random();

        String is_pay = "";
        String secondcode = "";
        // A null info leaves both slots empty, as in the first method.
        if (info != null) {
            is_pay = "" + info.getIs_pay();
            // The second slot here takes getWeilai_code, not the secondcode field the other two
            // methods use. Records from this method can therefore carry a different code for the
            // same song.
            secondcode = "" + info.getWeilai_code();
        }

        // The cases and record layouts match the first method exactly; only the source of the two
        // song values differs.
        switch (behavior) {
            //APP退出行为
            case 0://4||code|payment|logourl|antipos|time
                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay + "|0|0|" + System.currentTimeMillis() +  getRandomStr());
                break;

            //暂停行为
            case 2:
                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay + "|0|0|" + logMSG + "|" + System.currentTimeMillis() +  getRandomStr());
                break;
            //页面浏览发生的行为
            case 3:

                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay +"|0|0|" + logMSG + "|" + url + "|" + System.currentTimeMillis() +  getRandomStr());
                break;
            case 7:
                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay + "|0|0|" + logMSG + "|" + avpos + "|" + System.currentTimeMillis() +  getRandomStr());
                break;
            //影片播放行为
            case 4:
                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay + "|0|0|" + logMSG + "|" + System.currentTimeMillis() +  getRandomStr());
                break;
            case 12:
                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay + "|0|0|" + logMSG + "|" + System.currentTimeMillis() +  getRandomStr());
                break;
            //用户机顶盒唯一标识
            case 88:

                NewtvSdk.getInstance().getLogObj().logUpload(88,url);
                break;



        }

    }


    //重载
    static public void logUpload1(int behavior, String url, String logMSG, String avpos, SongInfo info) {
        Random random = new Random();

        String is_pay = "";
        String secondcode = "";
        // Reads the same public fields as the first method, but from the passed song rather than
        // from the current song in PlayLIstController.
        if (info != null) {
            is_pay = "" + info.is_pay;
            secondcode = "" + info.secondcode;
        }

        switch (behavior) {
            //APP退出行为
            case 0://4||code|payment|logourl|antipos|time
                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay + "|0|0|" + System.currentTimeMillis() +  getRandomStr());
                break;

            //暂停行为
            case 2:
                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay + "|0|0|" + logMSG + "|" + System.currentTimeMillis() +  getRandomStr());
                break;
            //页面浏览发生的行为
            case 3:

                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay +"|0|0|" + logMSG + "|" + url + "|" + System.currentTimeMillis() +  getRandomStr());
                break;
            case 7:
                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay + "|0|0|" + logMSG + "|" + avpos + "|" + System.currentTimeMillis() +  getRandomStr());
                break;
            //影片播放行为
            case 4:
                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay + "|0|0|" + logMSG + "|" + System.currentTimeMillis() +  getRandomStr());
                break;
            case 12:
                NewtvSdk.getInstance().getLogObj().logUpload(4, behavior + "||" + secondcode + "|" + is_pay + "|0|0|" + logMSG + "|" + System.currentTimeMillis() +  getRandomStr());
                break;
            //用户机顶盒唯一标识
            case 88:

                NewtvSdk.getInstance().getLogObj().logUpload(88,url);
                break;



        }

    }





}

/*
 * Groups static helpers for song-code records, file and remote sizes, a character-range test,
 * app-name and Bluetooth audio queries, and timestamp formatting. Every Meizi helper goes through
 * mMeiziDaoUtils, which is created once, when the class loads, with the application context. The
 * private time helpers share the "yyyy/MM/dd HH:mm" text form: getTimeMillis parses it, and
 * getTimeExpend and getTimeString build on its result.
 */
package lptv.auxiliaryclass;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.pc.chbase.utils.log.LogUtils;
import com.pc.parentcalendar.PcApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import lptv.sqlistesugar.Meizi;
import lptv.sqlistesugar.MeiziDaoUtils;

public class ToolClass {
    private static String TAG= ToolClass.class.getSimpleName();
    public static MeiziDaoUtils mMeiziDaoUtils=new MeiziDaoUtils(PcApplication.getContext());

    public static boolean isSongCode(String s){
        boolean is=false;
        // Loads every row and compares each source. The loop does not stop at the first match, so
        // every match is logged. A null s throws NullPointerException.
        List<Meizi> meizis= mMeiziDaoUtils.queryAllMeizi();
        for (Meizi mz:meizis){
            if (s.equals(mz.getSource())){
                is=true;
                Log.i(TAG,mz.getSource());
            }
        }
        return is;
    }
    public static void insertMeizi(String s){
        // Drops the last six characters, so a string shorter than six throws
        // StringIndexOutOfBoundsException. For "1001abcdef" the code is "1001", which is stored
        // with id 1001 and url "1001mp4".
        String code=s.substring(0,s.length()-6);
        // Non-numeric codes are skipped silently, so Long.valueOf below cannot fail.
        if (getType(code)) {
            String urls=code + "mp4";
            Long ss =Long.valueOf(code);
            Meizi mMeizi = new Meizi(ss,urls,s);
           mMeiziDaoUtils.insertMeizi(mMeizi);
        }
    }
    /**
     * Returns true only when the whole string parses as a signed long. Empty, null, decimal or
     * out-of-range text gives false.
     */
    public static Boolean getType(String s){
        try{
            Long.parseLong(s);
        }
        catch (NumberFormatException e){
            return false;
        }
        return true;
    }

    public static void deleteMeizi(String s){
        Meizi t=new Meizi();
        t.setSource(s);
        mMeiziDaoUtils.deleteMeizi(t);
    }
    public static void deleteAll(){
        mMeiziDaoUtils.deleteAll();
    }

    /**

     * 取得文件大小，文件不存在时创建空文件

     * 返回类型为long类型

     */

     public static long getFileSize(File f) throws Exception {
     long size = 0;
     // A missing file is created empty and reported as size 0. For an existing file, available()
     // gives the number of bytes readable without blocking, and that number is used as the size.
     if (f.exists()) {
     FileInputStream fis = null;
     fis = new FileInputStream(f);
     try {
     size = fis.available();
     } finally {
     fis.close();
     }
     }else {
     f.createNewFile();
     Log.e("获取文件大小","文件不存在!");
     }

     return size;
     }
    public static int getFileLength(String fileUrl) {
        int length = 0;
        try {
            URL url = new URL(fileUrl);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url
                    .openConnection();
            // Opening the connection does not contact the server; reading the length does. Returns
            // -1 when the server sends no length and 0 on IOException.
            length = httpURLConnection.getContentLength();
            httpURLConnection.disconnect();
            Log.e("test", "fileUrl=" + fileUrl);
            Log.e("test", "fileLength=" + length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }


 public static boolean isChinese(String str) {
     for (int i = 0; i < str.length(); i++) {
         char ch = str.charAt(i);
         // Each char must lie in [19968, 40869). An empty string passes.
         if (!(ch >= 19968 && ch < 40869)) {
             return false;
         }
     }
     return true;
 }

    /**
     * 获取当前应用程序的名字
     */
    public static String getAppName(Context mContext) {
        if (mContext == null)
            return null;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            // If the app has no label resource, getString throws and the catch returns null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return mContext.getResources().getString(labelRes);
        } catch (Throwable e) {
            LogUtils.i("getAppName >> e:" + e.toString());
        }
        return null;
    }
    /**
     * 判断是否连接了蓝牙音频设备
     *
     * @return
     */
    public static boolean isConnectAudioBt() {
        boolean isconnect = false;
        BluetoothAdapter ba = null;
        ba = BluetoothAdapter.getDefaultAdapter();
        if (ba != null) {
            // True if either the A2DP or the headset profile reports connected. A device with no
            // adapter gives false.
            isconnect = (ba.getProfileConnectionState(BluetoothHeadset.A2DP) == BluetoothHeadset.STATE_CONNECTED
                    || (ba.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_CONNECTED));
        }
        return isconnect;
    }
    /**
     * 时间戳转日期
     * 参数   时间戳
     * 返回类型   号type String
     */
    public static   String getDateToString(long time) {
        Date d = new Date(time);
        // Formats in the device's default time zone.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d);
    }
    /**
     * 将指定的时间String类型转化为时间戳long类型
     * @param time 时间
     * @return 时间戳
     */
    private long getTimeMillis(String time){
        long timeMillis=0;
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm");
        try {
            // If the text does not match the pattern, the result stays 0.
            Date curDate=dateFormat.parse(time);
            timeMillis=curDate.getTime();
        }catch (ParseException e){
            LogUtils.e(e);
        }
        return timeMillis;
    }


    /**
     * 获取两时间戳之间的天数
     * @param endTime 终止时间戳
     * @param startTime 起始时间戳
     * @return 天
     */
    public static long getDays(long endTime,long startTime){
        // Divides the difference by 86400 and truncates toward zero, so 172800 gives 2 and 86399
        // gives 0.
        long days = (endTime-startTime)/(24*3600);
        return days;
    }

    /**
     * 获取两个时间之间的差值
     * @param startTime 起始时间
     * @param endTime 终止时间
     * @return 历时（01：07）
     */
    private String getTimeExpend(String startTime,String endTime){
        //传入字串类型 2017/10/24 10:00
        long longStart=getTimeMillis(startTime);//获取开始时间毫秒数
        long longEnd=getTimeMillis(endTime);//获取结束时间毫秒数
        long longExpend=longEnd-longStart;//获取时间差

        long longHours=longExpend/(60*60*1000);//根据时间差来计算小时数
        // Minutes are the remainder after whole hours. 4,020,000 ms gives 1 hour and 7 minutes,
        // returned as "1:7" with no zero padding.
        long longMinutes=(longExpend-longHours*(60*60*1000))/(60*1000);//根据时间差来计算分钟数

        return String.valueOf(longHours+":"+longMinutes);//返回历时
    }

    /**
     * 由时间点减去历时得到另一个时间点
     * @param startTime 起始时间
     * @param expendTime 历时
     * @return 计算所得时间 （2017/10/24 11:10）
     */
    private String getTimeString(String startTime,String expendTime){
        long longStart=getTimeMillis(startTime);//获取起始时间毫秒数
        String s[]=expendTime.split(":");
        // expendTime must have the form "hours:minutes". With no colon it throws
        // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException. "1:10" gives
        // 4,200,000 ms.
        long longExpend=Long.parseLong(s[0])*60*60*1000+Long.parseLong(s[1])*60*1000;//获取历时毫秒数
        // Subtracts the span, so the result falls before startTime.
        long longEnd=longStart-longExpend;//结束时间毫秒数计算

        //获取结束时间
        SimpleDateFormat format=new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date endDate=new Date(longEnd);

        return format.format(endDate);//输出结束时间
    }


}

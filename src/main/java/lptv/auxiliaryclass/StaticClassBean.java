/*
 * Holds app-wide static state and two login gates used across the app. SHOWSoundControllView
 * replaces the static controller view on each call and links it to a new dialog. Both gates return
 * true only when the network flag is set and a user is logged in. The first gate also opens the
 * login dialog when the device is online but no user is signed in.
 */
package lptv.auxiliaryclass;

import android.content.Context;

import com.SellaRia.SoundControllView;
import com.control.UserControl;
import com.jaldavio.dialog.CustomDialog;
import com.pc.parentcalendar.PcApplication;
import com.zensaTra.model.SongInfo;
import com.utils.MyUtil;
import com.utils.Net.NetBroadcastReceiver;

import lptv.bean.PackageInformationBean;

public class StaticClassBean {
    public static PackageInformationBean packageInformationBean=null;
    /**
     * Defaults to true. The field is public, so it can be read and written directly as well as
     * through isADDTO and setADDTO.
     */
    public static boolean ADDTO=true;
    public  static SoundControllView mSoundControllView;
    public static boolean isADDTO() {
        return ADDTO;
    }

    public static void setADDTO(boolean ADDTO) {
        StaticClassBean.ADDTO = ADDTO;
    }

    public  static boolean SHOWOriginalPpartner=false;

    /**
     * 显示操控屏
     * @param mContext
     */
    public static void SHOWSoundControllView(Context mContext){
        // The view is built on the application context, while the dialog is built on mContext.
        mSoundControllView = new SoundControllView(PcApplication.getContext());
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);

        builder.setContentView(mSoundControllView);
        CustomDialog mCustomDialog=builder.createDim();
        mSoundControllView.setDialog(mCustomDialog);
    }

    /**
     * 用户权限拦截
     * @param mResultsBean
     * @param mContext
     */
    public static boolean PermissionAccess(SongInfo mResultsBean,Context mContext){
        boolean isA=false;
        if (NetBroadcastReceiver.Is_Internet) {//判断网络
            if (UserControl.getInstance().getUserInfo()==null){//判断登陆
                // When offline, the method skips this prompt and returns false.
                MyUtil.showLoginDialogView(mContext);
            }else{
                isA=true;
            }
        }
       return isA;
    }

    public static boolean PermissionAccess1(SongInfo mResultsBean,Context mContext){
        boolean isA=false;
        if (NetBroadcastReceiver.Is_Internet) {//判断网络
            if (UserControl.getInstance().getUserInfo()==null){//判断登陆
            }else{
                isA=true;
            }
        }
        return isA;
    }
}

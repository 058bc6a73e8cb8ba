/*
 * Builds request parameters for the app's server endpoints and routes the responses that come back
 * through one shared handler. Each static method gathers values such as the login uid or device
 * id, the channel, the app versions and a millisecond timestamp, often signs a subset of them,
 * joins everything into a key/value string and passes it to ReqReturn together with a tag and an
 * endpoint path. Calls made with the shared reqInterface are answered in its switch on the tag.
 * Those answers move favorites into FavoriteController, membership data into BaseConfig, and a
 * parsed payment bean into a newly started activity. Static state ties the steps together: page
 * drives favorites paging, WHETHER gates the one-shot log upload, and devicepContext must be set
 * before the payment-channel response arrives.
 */
package lptv.http.httpInterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.control.FavoriteController;
import com.control.LoginControl;
import com.control.UserControl;
import com.model.entity.SongSearchInfo;
import com.jaldavio.EventBus.EventSongChange;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.pc.BaseApplication;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.chbase.utils.uuid.DeviceUuidFactory;
import com.pc.parentcalendar.PcApplication;
import com.zensaTra.model.SongInfo;
import com.utils.InterfaceStitchingutil;
import com.utils.MyUtil;
import com.utils.OtherUtil;
import com.vip.sdk.download.FileDirManager;
import com.vip.sdk.download.utils.MD5;

import java.io.File;
import java.util.ArrayList;

import lptv.activity.PaymentPageActivity;
import lptv.auxiliaryclass.DataFactory;
import lptv.auxiliaryclass.KeysValue;
import lptv.auxiliaryclass.LogUtil;
import lptv.auxiliaryclass.StaticClassBean;
import lptv.bean.BaseConfigBean;
import lptv.bean.ChannelPaymentBean;
import lptv.bean.PackageInformationBean;
import lptv.fileoperation.FileHelper;
import lptv.fileoperation.LogUtils;
import lptv.http.HttpOKUrl;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 接口
 */
public class CommonInterface {
    /**
     * Default callback for requests that pass it to ReqReturn. Its fail and dispose methods
     * compare the tag they receive with the same literals that this class passes as the first
     * argument of its ReqReturn calls. Requests made with a caller-supplied ReqInterface never
     * reach these cases, so nothing below runs for them.
     */
    static ReqInterface reqInterface=new ReqInterface() {
        @Override
        public void fail(String infoThin,Object infoThis,Object infoTorb) {
            // Only the payment-channel tag has a failure branch. A failed favorites page, log
            // upload or membership request falls through with no effect, which leaves WHETHER and
            // page as they were.
            switch(infoThin){
                case "获取渠道支付方式":
                    // Clearing payment means a later reader sees null rather than the previous
                    // channel's bean. The member purchase page is then opened as the fallback, the
                    // same page the success branch opens when inner pay or wlds is offered.
                    payment=null;
                    Intent intent=new Intent(PcApplication.getContext(),MycenterBuyVipActivity.class);
                    // Android refuses to start an activity from a non-Activity context unless
                    // FLAG_ACTIVITY_NEW_TASK is set, and the application context checked here is
                    // normally not an Activity.
                    if (!(PcApplication.getContext() instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    PcApplication.getContext().startActivity(intent);
                    break;
            }
        }

        @Override
        public void dispose(String infoThin,Object infoThis,Object infoTorb) {
            // Each case handles the parsed body for one tag. Tags not listed here, such as the
            // rating upload or the video key request, are accepted and ignored.
            switch (infoThin){//根据不同页面请求接口
                case "收藏全部列表":
                    // The body is mapped onto SongSearchInfo, and its data list holds the songs of
                    // one page of the favorites endpoint.
                    SongSearchInfo songSearchInfo =DataFactory.getInstanceByJson(infoThis.toString(),SongSearchInfo.class);
                    ArrayList<SongInfo> listSong = songSearchInfo.data;
                    //赋值收藏
                    if(page==1){
                        FavoriteController.getInstance().clearFavoriteArrayList();
                    }
                    // Songs from every page are appended in arrival order, so the controller ends
                    // up holding the whole favorites list only after the last page is processed.
                    FavoriteController.getInstance().getMapAddList(listSong);
                    // A page of exactly 30 songs, the per_page value sent in FAVORITES(int), may
                    // mean more remain, so the next page is requested. Example with 65 favorites:
                    // page 1 returns 30 and requests page 2, page 2 returns 30 and requests page
                    // 3, and page 3 returns 5, so EventSongChange is posted once. With exactly 60,
                    // page 3 comes back short of 30 and ends the chain.
                    if(listSong.size() == 30){
                        FAVORITES(page+1);
                    }else{
                        // Subscribers hear about the change only once, after the final short page,
                        // and never after each intermediate page.
                        EventBus.getDefault().post(new EventSongChange());
                    }
                    break;
                // A successful log upload removes the log directory contents and the zip built for
                // it. Setting WHETHER to false stops later membership responses from zipping and
                // uploading again during this process.
                case "日志上传":
                    FileHelper.deleteFileName(LogUtils.getConfig().getDefaultDir());
                    FileHelper.deleteFileName(FileDirManager.getFilePath()+ FileHelper.ZIPFILEPATE);
                    WHETHER = false;
                    break;
                case "用户会员信息和套餐列表":
                    // Parsing, the BaseConfig updates and the follow-up requests share one try. An
                    // exception part way through is only logged, so the fields assigned before the
                    // failure keep their new values while the rest keep their old ones.
                    try{
                        LogUtil.i("用户会员信息和套餐列表 -> "+ JSONObject.toJSONString(infoThis));
                        PackageInformationBean packageInformationBean=DataFactory.getInstanceByJson(infoThis.toString(),PackageInformationBean.class);
                        // The user's VIP flag, the remain/total/used counters and the islog switch
                        // are copied into static BaseConfig fields, where other code reads them
                        // without holding the bean.
                        BaseConfig.isvip=packageInformationBean.getUser().getIsvip();
                        BaseConfig.remain=packageInformationBean.getUser().getRemain();
                        BaseConfig.total=packageInformationBean.getUser().getTotal();
                        BaseConfig.used=packageInformationBean.getUser().getUsed();
                        BaseConfig.islog=packageInformationBean.getUser().getIslog();
                        UserControl.getInstance().setUserInfo(packageInformationBean.getUser());
                        // The whole bean is kept in StaticClassBean and also posted on the default
                        // EventBus, so both stored readers and live subscribers get the latest
                        // membership data.
                        StaticClassBean.packageInformationBean =packageInformationBean;
                        EventBus.getDefault().post(packageInformationBean);
                        // Each membership response restarts favorites syncing from page 1, which
                        // clears the controller list through the page == 1 branch above.
                        FAVORITES(1);
                        // A log upload is attempted only while WHETHER is true, a non-empty token
                        // is stored in preferences and the server reported islog == 1. Without a
                        // token or with islog other than 1, WHETHER is set to false, so that
                        // condition ends upload attempts for the process. When the upload is sent
                        // but fails, the fail handler has no case for it, so WHETHER stays true
                        // and the next membership response zips and uploads again.
                        if (WHETHER){
                            if (!TextUtils.isEmpty(PreferencesManager.getInstance().getString("token", "")) && BaseConfig.islog==1){
                                // The zip must be written before FILEUPLOAD runs, because the
                                // upload reads the file from the same path built from
                                // FileDirManager.getFilePath() and FileHelper.ZIPFILEPATE.
                                FileHelper.ZipFolder(LogUtils.getConfig().getDir(), FileDirManager.getFilePath()+ FileHelper.ZIPFILEPATE);
                                FILEUPLOAD(FileDirManager.getFilePath()+ FileHelper.ZIPFILEPATE);
                            }else {
                                WHETHER=false;
                            }
                        }
                    }catch (Exception e){
                        LogUtil.i("用户会员信息和套餐列表 -> "+e.getMessage());
                        e.printStackTrace();
                    }
                    break;
                case "获取渠道支付方式":
                    // The parsed bean replaces the static payment field before the branch below.
                    // PaymentPageActivity also receives it as an extra.
                    payment=DataFactory.getInstanceByJson(infoThis.toString(),ChannelPaymentBean.class);
                    /**
                     *  hasInnerPay 或 hasWlds 为 1 时进入会员购买页，否则进入渠道支付页
                     */
                    if (payment.getHasInnerPay()==1||payment.getHasWlds()==1){
                        Log.i("渠道支付方式","MycenterBuyVipActivity +++");
                        // The intent is built from and started with devicepContext, which
                        // DEVICEPLAYTYPE stores before sending. A response that arrives without
                        // that call first would find the field unset.
                        Intent intent=new Intent(getDevicepContext(),MycenterBuyVipActivity.class);
                        if (!(PcApplication.getContext() instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        getDevicepContext().startActivity(intent);
                    }else {
                        Log.i("渠道支付方式","PaymentPageActivity +++");
                        Intent intent = new Intent(getDevicepContext(),PaymentPageActivity.class);
                        // Intent.putExtra only accepts an object of this kind when the bean type
                        // is Serializable or Parcelable, so ChannelPaymentBean has to stay one of
                        // those.
                        intent.putExtra("payment",payment);
                        if (!(PcApplication.getContext() instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        getDevicepContext().startActivity(intent);
                    }
                    break;
                case "获取app的相关系统配置":
                    LogUtils.e("获取app的相关系统配置:"+infoThis.toString());
                    // Only is_privacy and topPropo are taken from the config body. Both end up in
                    // static BaseConfig fields for the rest of the app to read.
                    BaseConfigBean configBean=BaseConfigBean.objectFromData(infoThis.toString());
                    BaseConfig.is_privacy=configBean.getIs_privacy();
                    BaseConfig.topPropo=configBean.getTopPropo();
                    break;
                // VEDIO_COLLECT sends its request under this tag with the shared handler. The
                // empty case makes the response a no-op.
                case "首页视频数据收集":
                    break;
            }
        }
    };
    /***
     * 键值对参数转为 JSON 字符串
     */
  public static String ArrayStringJSON(String... params){
      return KeysValue.StringKeyValue(params) .toString();
  }
    /***
     * 收藏（全部）
     */
    public static void FAVORITES(String message,String params,ReqInterface reqInterface){
        ReqReturn.getParameter(message,"favorites",params, reqInterface, BaseApplication.getAppContext());
    }
    /**
     * Last favorites page requested through FAVORITES(int). The shared handler reads it to decide
     * whether to clear the list and which page to request next.
     */
    public static int page = 1;
    /**
     * Stores page before checking login, so the stored number changes even when no request is
     * sent. With a null uid, the request is skipped and EventSongChange is not posted.
     */
    public static void FAVORITES( int page) {
        CommonInterface.page = page;
        if(LoginControl.getInstance().getUidDate() != null){
            // The page size of 30 here has to match the size test in the shared handler, otherwise
            // paging stops too early or never stops.
            ReqReturn.getParameter("收藏全部列表","favorites", ArrayStringJSON("per_page","30","page",page+"","uid",LoginControl.getInstance().getUidDate()), reqInterface, BaseApplication.getAppContext());
        }
    }

    /***
     * 版本更新
     */
    public static void VERSION(String infoOne,String infoTwo,ReqInterface reqInterface) {
        ReqReturn.getParameter(infoOne,"version",infoTwo, reqInterface, BaseApplication.getAppContext());
    }

    /***
     * 日志上传
     */
    public static boolean WHETHER = true;//记录是否之前上传过；false为上传过true则为未上传
    public static void FILEUPLOAD(String filePath) {//文件路径上传文件
        // Both overloads send under the log upload tag with the shared handler, so success always
        // triggers the cleanup case above.
        ReqReturn.upLoadFile("日志上传","fileUpload",filePath, reqInterface, BaseApplication.getAppContext());
    }
    public static void FILEUPLOAD(File file) {//File对象上传文件
        ReqReturn.upLoadFile("日志上传","fileUpload",file, reqInterface, BaseApplication.getAppContext());
    }

    /***
     * 评分提交
     */
    public static void PLAY_NMEL(String infoTwo) {
        // Sent with the shared handler under a tag it has no case for, so only ReqReturn's own
        // handling applies to the response.
        ReqReturn.getParameter("评分文件","play_nmel", infoTwo, reqInterface, BaseApplication.getAppContext());
    }

    /***
     * 用户会员信息和套餐列表
     */
    public static void GETPACKAGES(String[] stringJson, APICallback apiCallback,long TIME) {
        String json = KeysValue.StringKeyValue(stringJson).toString();
        LogUtil.e(json);
        ReqReturn.getParameter("用户会员信息和套餐列表","get/packages",json,reqInterface, BaseApplication.getAppContext(),apiCallback,TIME);
    }
    /**
     * Same tag and endpoint as the first overload, but the response goes to the caller's handler.
     * The membership case above therefore runs only if the caller passes the shared reqInterface.
     */
    public static void GETPACKAGES(String[] stringJson, ReqInterface reqInterface,APICallback apiCallback,long TIME) {
        String json = KeysValue.StringKeyValue(stringJson).toString();
        LogUtil.e(json);
        ReqReturn.getParameter("用户会员信息和套餐列表","get/packages",json,reqInterface, BaseApplication.getAppContext(),apiCallback,TIME);
    }
    /**
     * Caller picks both tag and handler, so none of the shared membership side effects happen
     * unless both match the shared ones.
     */
    public static void GETPACKAGES(String infoThin,String[] stringJson, ReqInterface reqInterface) {
        String json = KeysValue.StringKeyValue(stringJson).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(infoThin,"get/packages",json,reqInterface, BaseApplication.getAppContext());
    }

    /***
     * 获取渠道支付方式
     */
    public static void DEVICEPLAYTYPE(Context context) {
        // Must run before the request is sent, so the context is already stored when the response
        // arrives.
        setDevicepContext(context);
        long time=System.currentTimeMillis();
        // The signature comes from InterfaceStitchingutil.signature2 over the timestamp and
        // channel, and the same channel is sent as code. The server can only check it against the
        // timestamp in this same body.
        String signatureNew = InterfaceStitchingutil.signature2(time, MyUtil.getChannel());
        String json = KeysValue.StringKeyValue("timestamp",String.valueOf(time),"signature",signatureNew,"code", MyUtil.getChannel()).toString();
        LogUtil.e(json);
        ReqReturn.getParameter("获取渠道支付方式", "devicePlaytype",json,reqInterface, context);
    }
    /**
     * Holds the context from the last DEVICEPLAYTYPE call, and later calls overwrite it. The
     * object stays referenced here until it is replaced.
     */
    public static Context devicepContext;
    public static Context getDevicepContext() {
        return devicepContext;
    }
    public static void setDevicepContext(Context devicepContext) {
        CommonInterface.devicepContext = devicepContext;
    }
    /**
     * Starts as an empty bean. It becomes null after a failed channel lookup and is replaced after
     * a successful one, so readers have to expect null.
     */
    public static ChannelPaymentBean payment=new ChannelPaymentBean();//渠道方式

    /***
     * 获取路径中的文件名
     */
    private static String getFileName(String path) {
        int start = path.lastIndexOf("/");
        if (start < 0) {
            return path;
        } else {
            return path.substring(start + 1, path.length());
        }

    }

    /***
     * 跑马灯接口
     */
    public static void ANNOUNCE(String TIP,ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String version = OtherUtil. getversionName();
        // The signed text is built with the same key/value helper as the body. The timestamp used
        // in both has to be the same value, so it is read once into time.
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("timestamp", time+""));
        String json = KeysValue.StringKeyValue(
                "uid", uid,
                "timestamp", time+"",
                "umengchannel", channel,
                "signature", signatureNew,
                "version", version,
                "version_new", OtherUtil.getversionName1()
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"announce", json, reqInterface, BaseApplication.getAppContext());
    }
    /**
     * 申请免费歌曲的二维码图片
     */
    public static void USER_QRCODE(String TIP,ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String version = OtherUtil. getversionName();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "timestamp", time+""));
        String json = KeysValue.StringKeyValue(
                "uid", uid,
                "timestamp", time+"",
                "umengchannel", channel,
                "signature", signatureNew,
                "version", version,
                "version_new", OtherUtil.getversionName1()
        ).toString();
        LogUtil. e(json);
        ReqReturn.getParameter(TIP,"user/qrcode", json, reqInterface, BaseApplication.getAppContext());
    }
    /**
     * 判断是否是星城
     */
    public static void ISXCSHOW(String TIP,ReqInterface reqInterface) {
        String uid = LoginControl. getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel = MyUtil. getChannel();
        String version = OtherUtil. getversionName();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "timestamp", time+""));
        String json =KeysValue.StringKeyValue(
                "uid", uid,
                "timestamp", time+"",
                "umengchannel", channel,
                "signature", signatureNew,
                "version", version,
                "version_new", OtherUtil.getversionName1()
        ).toString();
        LogUtil. e(json);
        ReqReturn.getParameter(TIP,"isxcshow", json,reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 添加歌曲到进歌列表
     * @param TIP
     * @param albumId
     * @param songCodes 英文逗号隔开
     * @param reqInterface
     */
    public static void ADDPLAYSONGS(String TIP,String albumId,String songCodes, ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "timestamp", time+""));
        String json = KeysValue.StringKeyValue("songscode", songCodes,
                "uid", uid,
                "alid",albumId,
                "timestamp", time+"",
                "umengchannel", channel,
                "signature", signatureNew,
                "version", version,
                "version_new", OtherUtil.getversionName1()
        ).toString();
        LogUtil.e(json);

        ReqReturn.getParameter(TIP,"addplaysongs", json,reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 已播列表
     * @param TIP
     * @param codes 歌曲Code，支持多个，用英文逗号隔开
     * @param reqInterface
     */
    public static void ADDALREADYSONGS(String TIP,String codes, ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "timestamp", time+""));
        String json = KeysValue.StringKeyValue(
                "codes", codes,
                "uid", uid,
                "timestamp", time+"",
                "umengchannel", channel,
                "signature", signatureNew,
                "version", version,
                "version_new", OtherUtil.getversionName1()
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"addalreadysongs", json,reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 已播歌曲从列表中删除
     * @param TIP
     * @param albumId
     * @param reqInterface
     */
    public static void DELETEALREADYSONGS(String TIP,String albumId, ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "timestamp", time+""));
        String json =KeysValue.StringKeyValue(
                "alid", albumId,
                "uid", uid,
                "timestamp", time+"",
                "umengchannel", channel,
                "signature", signatureNew,
                "version", version,
                "version_new", OtherUtil.getversionName1()
        ).toString();
        LogUtil. e(json);
        ReqReturn.getParameter(TIP,"deletealreadysongs", json, reqInterface, BaseApplication.getAppContext());

    }

    /**
     * 清空已播列表
     * @param TIP
     * @param reqInterface
     */
    public static void CLEARALREADYSONGS(String TIP,ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel = MyUtil. getChannel();
        String version = OtherUtil. getversionName();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "timestamp", time+""));
        String json = KeysValue.StringKeyValue(
                "uid", uid,
                "timestamp", time+"",
                "umengchannel", channel,
                "signature", signatureNew,
                "version", version,
                "version_new", OtherUtil.getversionName1()
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"clearalreadysongs", json, reqInterface, BaseApplication.getAppContext());

    }

    /**
     * 置顶歌曲到进歌列表
     * @param TIP
     * @param albumId
     * @param reqInterface
     */
    public static void PRIORALREADYSONGS(String TIP,String albumId, ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "timestamp", time+""));
        String json = KeysValue.StringKeyValue(
                "alid", albumId,
                "uid", uid,
                "timestamp", time+"",
                "umengchannel", channel,
                "signature", signatureNew,
                "version", version,
                "version_new", OtherUtil.getversionName1()
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"prioralreadysongs", json,reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 已播放列表
     * @param TIP
     * @param pageNumber 页码
     * @param reqInterface
     */
    public static void ALREADYSONGS(String TIP,int pageNumber, ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "timestamp", time+""));
        String json = KeysValue.StringKeyValue("page", pageNumber+"",
                "uid", uid,
                "timestamp", time+"",
                "umengchannel", channel,
                "signature", signatureNew,
                "version", version,
                "version_new", OtherUtil.getversionName1()
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"alreadysongs", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 进歌列表
     * @param TIP
     * @param pageNumber
     * @param reqInterface
     */
    public static void PLAYSONGS(String TIP,int pageNumber, ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "timestamp", time+""));
        String json = KeysValue.StringKeyValue(
                "page", pageNumber+"",
                "uid", uid,
                "timestamp", time+"",
                "umengchannel", channel,
                "signature", signatureNew,
                "version", version,
                "version_new", OtherUtil.getversionName1()
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"playsongs", json, reqInterface, BaseApplication.getAppContext());


    }


    /**
     * 收藏歌曲
     * @param TIP
     * @param songCode
     * @param reqInterface
     */
    public static void ADDFAVORITES(String TIP,String songCode,ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel=MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String json = KeysValue.StringKeyValue(
                "songCode",songCode,
                "timestamp", time+"",
                "umengchannel", channel,
                "version", version,
                "version_new", OtherUtil.getversionName1()
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"addfavorites", json,reqInterface, BaseApplication.getAppContext());
    }



    /**
     * 取消收藏歌曲
     * @param TIP
     * @param songCode
     * @param reqInterface
     */
    public static void DELETEFAVORITES(String TIP,String songCode, ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String json = KeysValue.StringKeyValue("songCode", songCode,
                "uid", uid,
                "timestamp", time+"",
                "umengchannel", channel,
                "version", version,
                "version_new", OtherUtil.getversionName1()
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"deletefavorites", json, reqInterface, BaseApplication.getAppContext());
    }



    /**
     * 清空收藏列表
     * @param TIP
     * @param reqInterface
     */
    public static void CLEARFAVORITES(String TIP,ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String json = KeysValue.StringKeyValue(
                "uid", uid,
                "timestamp", time+"",
                "umengchannel", channel,
                "version", version,
                "version_new", OtherUtil.getversionName1()
        ).toString();
        LogUtil.e(json);
        ReqReturn.PostParameter (TIP,"clearfavorites", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 清空进歌列表
     * @param TIP
     * @param reqInterface
     */
    public static void CLEARPLAYSONGS(String TIP,ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String version = OtherUtil. getversionName();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "timestamp", time+""));
        String json = KeysValue.StringKeyValue(
                "uid",uid,
                "timestamp",time+"",
                "umengchannel", channel,
                "signature", signatureNew,
                "version", version,
                "version_new", OtherUtil.getversionName1()
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"clearplaysongs", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 获取音乐具体信息
     * @param TIP
     * @param songCode 歌曲编码
     * @param reqInterface
     */
    public static void SONGS_ISSONGPAY(String TIP,String songCode, ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "timestamp", time+"","songcode",songCode));
        String json = KeysValue.StringKeyValue(
                "songcode",songCode,
                "uid", uid,
                "timestamp", time+"",
                "signature", signatureNew
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"songs/issongpay", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 判断登录是否有效
     * @param TIP
     * @param uid
     * @param reqInterface
     */
    public static void SPECIALUID(String TIP,String uid, ReqInterface reqInterface) {
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "timestamp", time+""));
        String json = KeysValue.StringKeyValue(
                "uid",uid,
                "timestamp", time+"",
                "signature", signatureNew
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"specialuid", json, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 开屏广告
     * @param TIP
     * @param reqInterface
     */
    public static void ADVERTISEMENT(String TIP,ReqInterface reqInterface) {
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("timestamp", time+""));
        String json = KeysValue.StringKeyValue(
                "timestamp",time+"",
                "umengchannel","" + channel,
                "signature", signatureNew
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"advertisement", json, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 注销登录
     * @param TIP
     * @param reqInterface
     */
    public static void USER_SIGNOUT(String TIP,ReqInterface reqInterface) {
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("timestamp", time+""));
        String json = KeysValue.StringKeyValue(
                "timestamp",time+"",
                "umengchannel","" + channel,
                "signature", signatureNew
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"user/signout", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 设备激活
     * @param TIP
     * @param reqInterface
     */
    public static void DEVICE_REG(String TIP,ReqInterface reqInterface) {
        String uid = DeviceUuidFactory.getDeviceId();
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid
                , "code", channel, "timestamp", time+""));
        String json = KeysValue.StringKeyValue(
                "deviceinfo", android.os.Build.BOARD,
                "customerworker", android.os.Build.BRAND,
                "cpudirect", android.os.Build.CPU_ABI,
                "hardware", android.os.Build.MANUFACTURER,
                "devicesstyle", android.os.Build.MODEL,
                "madefirm", android.os.Build.MANUFACTURER,
                //其他参数
                "uid", uid,
                "code", channel,
                "timestamp", time+"",
                "umengchannel","" + channel,
                "signature", signatureNew
        ).toString();
        LogUtil.e(json);

        // Each value is concatenated with "" so that a null Build field or id becomes the text
        // "null" before it reaches FormBody.Builder.add. The same Build.MANUFACTURER value fills
        // both hardware and madefirm.
        FormBody body = new FormBody.Builder()
                .add("uid",""+uid)
                .add("timestamp",""+time)
                .add("code",""+channel)
                //设备参数
                .add("deviceinfo", android.os.Build.BOARD+"")
                .add("customerworker", android.os.Build.BRAND+"")
                .add("cpudirect", android.os.Build.CPU_ABI+"")
                .add("hardware", android.os.Build.MANUFACTURER+"")
                .add("devicesstyle", android.os.Build.MODEL+"")
                .add("madefirm", android.os.Build.MANUFACTURER+"")

                .add("signature", InterfaceStitchingutil.signature(time, MyUtil.getChannel())+"")
                .build();
        ReqReturn.PostParameter(TIP,"device_reg", body, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 获取专题接口
     * @param TIP
     * @param pagenumber
     * @param id
     * @param reqInterface
     */
    public static void TOPICS_TOPICSSONG(String TIP,int pagenumber,String id, ReqInterface reqInterface) {
        String channel = MyUtil.getChannel();
        String json = KeysValue.StringKeyValue(
                 "pagesize","30",
                "pagernumber",pagenumber+"",
                "id",id,
                "umengchannel",channel
        ).toString();
        ReqReturn.getParameter("获取专题接口","topics/topicssong", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 获取专题接口
     * @param TIP
     * @param pagesize
     * @param id
     * @param reqInterface
     */
    public static void TOPICS_TOPICSSONG1(String TIP,int pagesize,String id, ReqInterface reqInterface) {
        String channel = MyUtil.getChannel();
        String json = KeysValue.StringKeyValue(
                "pagesize",pagesize+"",
                "pagernumber","1",
                "id",id,
                "umengchannel",channel
        ).toString();
        ReqReturn.getParameter("获取专题接口","topics/topicssong", json, reqInterface, BaseApplication.getAppContext());
    }




    /**
     * 获取视频加密钥匙
     */
    public static void VIDEO_PASSWORD_CONFIG() {
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String uid=LoginControl.getInstance().getUidDate();

        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "timestamp", time+"","channelcode",channel));

        String json = KeysValue.StringKeyValue(
                "uid", uid,
                "channelcode", channel,
                "timestamp",time+"",
                "signature", signatureNew
        ).toString();
        ReqReturn.getParameter("获取加密钥匙","video_password_config", json, reqInterface, BaseApplication.getAppContext());

    }


    /**
     * 获取app的相关系统配置-	隐私政策时间
     */
    public static void APP_SYSTEM_CONFIG(String TIP, ReqInterface reqInterface) {

        String channel = MyUtil.getChannel();
        String uid=LoginControl.getInstance().getUidDate();
        String json = KeysValue.StringKeyValue(
                "uid", uid,
                "channelCode", channel
        ).toString();
        ReqReturn.getParameter(TIP,"app_system_config", json, reqInterface, BaseApplication.getAppContext());
    }
    /**
     * Same request as APP_SYSTEM_CONFIG, except that it sends a fixed uid literal rather than the
     * login uid.
     */
    public static void APP_SYSTEM_CONFIG2(String TIP, ReqInterface reqInterface) {

        String channel = MyUtil.getChannel();
        String uid="kuaichang";
        String json = KeysValue.StringKeyValue(
                "uid", uid,
                "channelCode", channel
        ).toString();
        ReqReturn.getParameter(TIP,"app_system_config", json, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 在线支付二维码
     * @param TIP
     * @param reqInterface
     */
    public static void USER_MINIPROGRAM_QRCODE(String TIP,ReqInterface reqInterface) {
        // Sends just the login uid and channel, unsigned.
        String channel = MyUtil.getChannel();

        String json = KeysValue.StringKeyValue(
                "uid", LoginControl.getInstance().getUidDate(),
                "umengchannel", channel
        ).toString();
        ReqReturn.getParameter(TIP,"user/miniprogram_qrcode", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * LPTV会员体验接口
     * @param TIP
     * @param reqInterface
     */
    public static void USER_ME(String TIP,ReqInterface reqInterface) {
        // Uses the same get/packages endpoint as GETPACKAGES, but builds fixed fields itself:
        // channel as code, both versions and page "1". The response goes to the caller's tag and
        // handler.
        String json = KeysValue.StringKeyValue(
                "code", MyUtil.getChannel(),
                "appversion",OtherUtil.getversionName(),
                "page","1",
                "version_new", OtherUtil.getversionName1()
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"get/packages",json,reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 支付宝支付获取二维码
     * @param TIP
     * @param orderCode 订单号
     * @param reqInterface
     */
    public static void WLDS_PAY(String TIP,String orderCode,ReqInterface reqInterface) {
        // Sends the channel and the caller's order code unsigned, and the response goes to the
        // caller.
        String json = KeysValue.StringKeyValue(
                "umengchannel", MyUtil.getChannel(),
                "order_code", orderCode
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"wlds_pay",json,reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 获取进歌列表歌曲地址
     * @param TIP
     * @param albumId
     * @param songCodes
     * @param reqInterface
     */
    public static void PLAYSONGSURL(String TIP,String albumId,String songCodes, ReqInterface reqInterface) {
        // Signs uid, timestamp, songscode and version, so changing any of those after signing
        // would make the pair disagree. It is sent through ReqReturn.getParameter1 instead of
        // getParameter.
        String uid = LoginControl.getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "timestamp", time+"","songscode",songCodes,"version",version));
        String json = KeysValue.StringKeyValue(
                "uid", uid,
                "alid",albumId,
                "songscode",songCodes,
                "timestamp", time+"",
                "umengchannel", channel,
                "signature", signatureNew,
                "version", version,
                "version_new", OtherUtil.getversionName1()
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter1(TIP,"playsongsurl", json,reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 商品信息提取
     * @param TIP
     * @param code 商品码
     * @param phone 手机号
     * @param reqInterface
     */
    public static void BOOSOOMALLS_GOODS_TINFO_DO(String TIP, String code,String phone,ReqInterface reqInterface) {
        // Signs the timestamp and the goods code. The phone number is sent but not signed.
        long time = System.currentTimeMillis();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("timestamp", time+"","code",code));
        String json = KeysValue.StringKeyValue(
                "timestamp",time+"",
                "code",code,
                "phone",phone,
                "signature", signatureNew
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"boosoomalls/goods/tinfo.do", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 获取登录令牌
     * @param TIP
     * @param reqInterface
     */
    public static void USER_LOGINTOKEN(String TIP,ReqInterface reqInterface) {
        // Uses the device id as uid, so it works without a logged-in user. Only uid, timestamp and
        // signature are sent.
        String uid = DeviceUuidFactory.getDeviceId();
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "timestamp", time+""));
        String json = KeysValue.StringKeyValue(
                "uid", uid,
                "timestamp", time+"",
                "signature", signatureNew
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"user/logintoken", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 按歌手和歌名搜索歌曲
     * @param TIP
     * @param singer 歌手
     * @param name 歌名
     * @param pageNumber 页码
     * @param reqInterface
     */
    public static void SONGS(String TIP,String singer,String name,String pageNumber, ReqInterface reqInterface) {
        String json = KeysValue.StringKeyValue(
                "umengchannel", MyUtil.getChannel(),
                "page", pageNumber,
                "per_page", "10",
                "filter[0].matchType", "=",
                "filter[0].matchName", "singer",
                "filter[0].matchValue", singer,
                "filter[1].matchType", "=",
                "filter[1].matchName", "name",
                "filter[1].matchValue", name
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"songs", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 按拼音搜索歌曲
     * @param TIP
     * @param pinyin 拼音首字母
     * @param pageNumber 页码
     * @param reqInterface
     */
    public static void SONGS(String TIP,String pinyin,String pageNumber, ReqInterface reqInterface) {
        String json = KeysValue.StringKeyValue(
                "umengchannel", MyUtil.getChannel(),
                "page", pageNumber,
                "per_page", "30",
                "filter[0].matchType", "right_like",
                "filter[0].matchName", "pinyin_code",
                "filter[0].matchValue", pinyin
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"songs", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 按注音搜索歌曲
     * @param TIP
     * @param zhuyin 注音
     * @param pageNumber 页码
     * @param reqInterface
     */
    public static void zhuyinSONGS(String TIP,String zhuyin,String pageNumber, ReqInterface reqInterface) {
        String json = KeysValue.StringKeyValue(
                "umengchannel", MyUtil.getChannel(),
                "page", pageNumber,
                "per_page", "30",
                "filter[0].matchType", "right_like",
                "filter[0].matchName", "musicZhuYin",
                "filter[0].matchValue", zhuyin
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"songs", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 按拼音和分类搜索歌手
     * @param TIP
     * @param pinyin 拼音首字母
     * @param pageNumber 页码
     * @param singerCategory 歌手分类：1-6 按地区和类型，7-9 按地区，其他不分类
     * @param reqInterface
     */
    public static void SINGERS(String TIP,String pinyin,String pageNumber,String singerCategory, ReqInterface reqInterface) {
        String channel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String versionNew = OtherUtil.getversionName1();
        String uid = DeviceUuidFactory.getDeviceId();
        String areaMatchType = "";
        String singerType = "";
        String areaType;
        switch (singerCategory) {
            case "1":
                // Example: category "4" gives area_type "in" "2,3" and type "=" "1", so three
                // filters are sent, the last being the pinyin prefix. Category "8" gives area_type
                // "in" "5,6" and two filters.
                areaMatchType = "=";
                areaType = "1";
                singerType = "1";
                break;
            case "2":
                areaMatchType = "=";
                areaType = "1";
                singerType = "2";
                break;
            case "3":
                areaMatchType = "=";
                areaType = "1";
                singerType = "4";
                break;
            case "4":
                areaMatchType = "in";
                areaType = "2,3";
                singerType = "1";
                break;
            case "5":
                areaMatchType = "in";
                areaType = "2,3";
                singerType = "2";
                break;
            case "6":
                areaMatchType = "in";
                areaType = "2,3";
                singerType = "4";
                break;
            // Categories 7 to 9 set only areaType. areaMatchType and singerType keep their empty
            // defaults and are not read by the 7–9 parameter array.
            case "7":
                areaType = "4";
                break;
            case "8":
                areaType = "5,6";
                break;
            case "9":
                areaType = "7";
                break;
            default:
                areaType = "";
                break;
        }
        String[] params;
        // The groups here must match the first switch. A category given an area and type there but
        // not listed here would fall to the default and drop those filters.
        switch (singerCategory) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
                params = new String[]{
                        "umengchannel", channel,
                        "version", version,
                        "version_new", versionNew,
                        "uid", uid,
                        "page", pageNumber,
                        "per_page", "60",
                        "filter[0].matchType", areaMatchType,
                        "filter[0].matchName", "area_type",
                        "filter[0].matchValue", areaType,
                        "filter[1].matchType", "=",
                        "filter[1].matchName", "type",
                        "filter[1].matchValue", singerType,
                        "filter[2].matchType", "right_like",
                        "filter[2].matchName", "pinyin_code",
                        "filter[2].matchValue", pinyin
                };
                break;
            case "7":
            case "8":
            case "9":
                params = new String[]{
                        "umengchannel", channel,
                        "version", version,
                        "version_new", versionNew,
                        "uid", uid,
                        "page", pageNumber,
                        "per_page", "60",
                        "filter[0].matchType", "in",
                        "filter[0].matchName", "area_type",
                        "filter[0].matchValue", areaType,
                        "filter[1].matchType", "right_like",
                        "filter[1].matchName", "pinyin_code",
                        "filter[1].matchValue", pinyin
                };
                break;
            // Any other value, including an unexpected string, searches by pinyin prefix alone, 60
            // per page. A null singerCategory throws, because switching on a null String throws
            // NullPointerException.
            default:
                params = new String[]{
                        "umengchannel", channel,
                        "version", version,
                        "version_new", versionNew,
                        "uid", uid,
                        "page", pageNumber,
                        "per_page", "60",
                        "filter[0].matchType", "right_like",
                        "filter[0].matchName", "pinyin_code",
                        "filter[0].matchValue", pinyin
                };
                break;
        }
        String json = KeysValue.StringKeyValue(params).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"singers", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 按注音和分类搜索歌手
     * @param TIP
     * @param zhuyin 注音
     * @param pageNumber 页码
     * @param singerCategory 歌手分类：1-6 按地区和类型，7-9 按地区，其他不分类
     * @param reqInterface
     */
    public static void zhuyinSINGERS(String TIP,String zhuyin,String pageNumber,String singerCategory, ReqInterface reqInterface) {
        String channel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String versionNew = OtherUtil.getversionName1();
        String uid = DeviceUuidFactory.getDeviceId();
        String areaMatchType = "";
        String singerType = "";
        String areaType;
        switch (singerCategory) {
            case "1":
                areaMatchType = "=";
                areaType = "1";
                singerType = "1";
                break;
            case "2":
                areaMatchType = "=";
                areaType = "1";
                singerType = "2";
                break;
            case "3":
                areaMatchType = "=";
                areaType = "1";
                singerType = "4";
                break;
            case "4":
                areaMatchType = "in";
                areaType = "2,3";
                singerType = "1";
                break;
            case "5":
                areaMatchType = "in";
                areaType = "2,3";
                singerType = "2";
                break;
            case "6":
                areaMatchType = "in";
                areaType = "2,3";
                singerType = "4";
                break;
            case "7":
                areaType = "4";
                break;
            case "8":
                areaType = "5,6";
                break;
            case "9":
                areaType = "7";
                break;
            default:
                areaType = "";
                break;
        }
        String[] params;
        switch (singerCategory) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
                params = new String[]{
                        "umengchannel", channel,
                        "version", version,
                        "version_new", versionNew,
                        "uid", uid,
                        "page", pageNumber,
                        "per_page", "60",
                        "filter[0].matchType", areaMatchType,
                        "filter[0].matchName", "area_type",
                        "filter[0].matchValue", areaType,
                        "filter[1].matchType", "=",
                        "filter[1].matchName", "type",
                        "filter[1].matchValue", singerType,
                        "filter[2].matchType", "right_like",
                        "filter[2].matchName", "singerZhuYin",
                        "filter[2].matchValue", zhuyin
                };
                break;
            case "7":
            case "8":
            case "9":
                params = new String[]{
                        "umengchannel", channel,
                        "version", version,
                        "version_new", versionNew,
                        "uid", uid,
                        "page", pageNumber,
                        "per_page", "60",
                        "filter[0].matchType", "in",
                        "filter[0].matchName", "area_type",
                        "filter[0].matchValue", areaType,
                        "filter[1].matchType", "right_like",
                        "filter[1].matchName", "singerZhuYin",
                        "filter[1].matchValue", zhuyin
                };
                break;
            default:
                // As in SINGERS, unknown categories fall back to a single zhuyin prefix filter
                // with 60 results per page.
                params = new String[]{
                        "umengchannel", channel,
                        "version", version,
                        "version_new", versionNew,
                        "uid", uid,
                        "page", pageNumber,
                        "per_page", "60",
                        "filter[0].matchType", "right_like",
                        "filter[0].matchName", "singerZhuYin",
                        "filter[0].matchValue", zhuyin
                };
                break;
        }
        String json = KeysValue.StringKeyValue(params).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"singers", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 歌手分类图片
     * @param TIP
     * @param reqInterface
     */
    public static void TOPICS_SINGTYPEIMG(String TIP,ReqInterface reqInterface) {
        String json = KeysValue.StringKeyValue(
                "umengchannel", MyUtil.getChannel(),
                "version", OtherUtil.getversionName(),
                "version_new", OtherUtil.getversionName1(),
                "uid", DeviceUuidFactory.getDeviceId()
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"topics/singtypeimg", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 按歌手搜索歌曲
     * @param TIP
     * @param singer 歌手
     * @param pageNumber 页码
     * @param reqInterface
     */
    public static void SONGS1(String TIP,String singer,String pageNumber, ReqInterface reqInterface) {
        String json = KeysValue.StringKeyValue(
                "umengchannel", MyUtil.getChannel(),
                "page", pageNumber,
                "per_page", "30",
                "filter[0].matchType", "right_like",
                "filter[0].matchName", "singer",
                "filter[0].matchValue", singer
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"songs", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 欢迎页
     * @param TIP
     * @param reqInterface
     */
    public static void COMMON_CONFIG_STARTUP_SCREEN(String TIP,ReqInterface reqInterface) {
        String json = KeysValue.StringKeyValue(
                "umengchannel", MyUtil.getChannel(),
                "version", OtherUtil.getversionName(),
                "version_new", OtherUtil.getversionName1(),
                "uid", DeviceUuidFactory.getDeviceId()
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"common/config/startup_screen", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 收藏列表（分页）
     * @param TIP
     * @param pageNumber 页码
     * @param reqInterface
     */
    public static void FAVORITES(String TIP,int pageNumber, ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        if(LoginControl.getInstance().getUidDate() != null){
            ReqReturn.getParameter(TIP,"favorites", ArrayStringJSON("per_page","30","page",pageNumber+"","uid",uid), reqInterface, BaseApplication.getAppContext());
        }
    }

    /**
     * 猜你喜欢
     * @param TIP
     * @param pageNumber 页码
     * @param reqInterface
     */
    public static void TOPICS_SEARCHGUESSLIKE(String TIP,String pageNumber, ReqInterface reqInterface) {
        // The signature covers uid, version_new, channel and timestamp. The page fields
        // pagernumber and pagesize (30) are sent outside it.
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String uid = LoginControl.getInstance().getUidDate();
        String version = OtherUtil.getversionName();
        String versionNew = OtherUtil.getversionName1();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "version_new", versionNew, "umengchannel", channel, "timestamp", time+""));
        String json = KeysValue.StringKeyValue(
                "uid", uid,
                "pagernumber", pageNumber,
                "pagesize", "30",
                "version_new", versionNew,
                "umengchannel", channel,
                "timestamp", time+"",
                "signature", signatureNew,
                "version_new", OtherUtil.getversionName1()
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"topics/searchguesslike", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 播放配置列表
     * @param TIP
     * @param reqInterface
     */
    public static void PLAYCONFIGS_LIST(String TIP,ReqInterface reqInterface) {
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String uid = LoginControl.getInstance().getUidDate();
        String version = OtherUtil.getversionName();
        String versionNew = OtherUtil.getversionName1();
        // playtype comes from BaseConfig.DEVICE as it stands when the call is made. It is sent but
        // not signed.
        String playType = BaseConfig.DEVICE;
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "version_new", versionNew, "umengchannel", channel, "timestamp", time+""));
        String json = KeysValue.StringKeyValue(
                "umengchannel", channel,
                "playtype", playType,
                "version_new", versionNew,
                "uid", uid,
                "timestamp", time+"",
                "signature", signatureNew
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"playconfigs/list", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 播放歌曲
     * @param TIP
     * @param songCode 歌曲编码
     * @param reqInterface
     */
    public static void PLAY(String TIP,String songCode, ReqInterface reqInterface) {
        // Only songscode and timestamp are signed, and the request goes through
        // ReqReturn.getParameter2.
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String uid = LoginControl.getInstance().getUidDate();
        String version = OtherUtil.getversionName();
        String versionNew = OtherUtil.getversionName1();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("songscode", songCode, "timestamp", time+""));
        String json = KeysValue.StringKeyValue(
                "songscode", songCode,
                "umengchannel", channel,
                "version_new", versionNew,
                "version", version,
                "uid", uid,
                "timestamp", time+"",
                "signature", signatureNew
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter2(TIP,"play", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 首页视频数据收集
     * @param songInfo 歌曲信息
     * @param auth
     */
    public static void VEDIO_COLLECT(SongInfo songInfo,String auth) {
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String uid = LoginControl.getInstance().getUidDate();
        String version = OtherUtil.getversionName();
        String versionNew = OtherUtil.getversionName1();
        String singer = songInfo.singer;
        String name = songInfo.name;
        String code = songInfo.code;
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "version_new", versionNew, "umengchannel", channel, "timestamp", time+""));
        String json = KeysValue.StringKeyValue(
                "umengchannel", channel,
                "version_new", versionNew,
                "uid", uid,
                "code", code,
                "name", name,
                "singer", singer,
                "auth", auth,
                "timestamp", time+"",
                "signature", signatureNew
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter("首页视频数据收集","vedio_collect", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 查询更新订单支付结果
     */
    public static void requestUpdateOrdersInfo( ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String version_new = OtherUtil.getversionName1();
        String token= LoginControl.getInstance().getToken();

        String json = KeysValue.StringKeyValue(
                "uid",uid,
                "umengchannel",umengchannel,
                "token",token,
                "version", version,
                "version_new", version_new
        ).toString();
        ReqReturn.getParameter("更新订单信息","update_orders_info", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 按歌手和歌名模糊搜索歌曲（语音点歌）
     * @param TIP
     * @param singer 歌手
     * @param songName 歌名
     * @param pageNumber 页码
     * @param perPage 每页条数
     * @param reqInterface
     */
    public static void SONGS_VOICE(String TIP,String singer,String songName,String pageNumber,String perPage, ReqInterface reqInterface) {
        String json = KeysValue.StringKeyValue(
                "umengchannel", MyUtil.getChannel(),
                "page", pageNumber,
                "per_page", perPage,
                "filter[0].matchType", "right_like",
                "filter[0].matchName", "singer",
                "filter[0].matchValue", singer,
                "filter[1].matchType", "right_like",
                "filter[1].matchName", "name",
                "filter[1].matchValue", songName
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter(TIP,"songs", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 密码登录，成功时 data 中带登录 token
     * @param phone 手机号
     * @param prefix 区号
     * @param password 密码（发送前做 MD5）
     * @param reqInterface
     */
    public static void MOBILE_PASSWORD_LOGIN(String phone,String prefix,String password, ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        // The password is hashed once, and that hash is used both in the signed text and in the
        // body, so the two stay consistent. Appending "" turns any null field into "null" in both
        // places alike.
        String passwordMd5 = MD5.md5String(password);
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("timestamp", time+"", "uid", uid+"",
                "phone", phone+"", "prefix", prefix+"", "password", passwordMd5+""));
        // The request carries the password hash, so it is not logged.
        String json = KeysValue.StringKeyValue(
                "timestamp", time+"",
                "uid", uid+"",
                "phone", phone+"",
                "prefix", prefix+"",
                "password", passwordMd5+"",
                "signature", signatureNew,
                "umengchannel", channel+"",
                "version", version+"",
                "version_new", OtherUtil.getversionName1()+""
        ).toString();
        // Sent as a POST through ReqReturn.PostParameter1 under a fixed tag, so the caller's
        // handler must accept that tag.
        ReqReturn.PostParameter1("密码登录","user/mobile_login", json, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 用户手机区号
     * @param reqInterface
     */
    public static void requestPHONE_COUNTRY(ReqInterface reqInterface) {
        String uid = LoginControl.getInstance().getUidDate();
        long time = System.currentTimeMillis();
        String channel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String signatureNew = HttpOKUrl.signature(ArrayStringJSON("timestamp", time+"", "uid", uid+"",
                "umengchannel", channel+"", "version_new", OtherUtil.getversionName1()));
        String json = KeysValue.StringKeyValue(
                "timestamp", time+"",
                "uid", uid+"",
                "umengchannel", channel+"",
                "version_new", OtherUtil.getversionName1(),
                "signature", signatureNew,
                "version", version
        ).toString();
        LogUtil.e(json);
        ReqReturn.getParameter("获取手机区号","users/phone_country", json, reqInterface, BaseApplication.getAppContext());
    }

}

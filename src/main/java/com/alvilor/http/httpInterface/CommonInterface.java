/*
 * Builds and sends the app's server requests. Most static methods gather the channel, version
 * strings, a uid and a millisecond timestamp, sign a subset of them with HttpOKUrl.signature, join
 * key/value pairs through KeysValue.StringKeyValue, and pass title, endpoint path and parameter
 * string to ReqReturn together with a callback. Most callers supply their own ReqInterface. The
 * favorites paging, log upload, package-info, channel-payment, key, score and video-collection
 * requests instead use the shared reqInterface defined here, whose dispose and fail branch on the
 * title string. A package-info success updates BaseConfig and UserControl, then starts favorites
 * paging and possibly a log zip upload, so GETPACKAGES drives FAVORITES and FILEUPLOAD in turn.
 */
package com.alvilor.http.httpInterface;

import okhttp3.Call;
import okhttp3.FormBody;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.control.FavoriteController;
import com.control.LoginControl;
import com.control.UserControl;
import com.github.dalveto.utils.DeviceUtils;
import com.github.dalveto.utils.KtvLg;
import com.alvilor.activity.PaymentPageActivity;
import com.alvilor.auxiliaryclass.DataFactory;
import com.alvilor.auxiliaryclass.KeysValue;
import com.alvilor.auxiliaryclass.StaticClassBean;
import com.alvilor.bean.BaseConfigBean;
import com.alvilor.bean.ChannelPaymentBean;
import com.alvilor.bean.PackageInformationBean;
import com.alvilor.fileoperation.FileHelper;
import com.alvilor.fileoperation.LogUtils;
import com.alvilor.http.HttpOKUrl;
import com.model.entity.SongSearchInfo;
import com.jaldavio.EventBus.EventSongChange;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.pc.BaseApplication;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.chbase.utils.uuid.DeviceUuidFactory;
import com.pc.parentcalendar.PcApplication;
import com.zensaTra.model.SongInfo;
import com.utils.InterfaceStitchingutil;
import com.utils.MyUtil;
import com.utils.OtherUtil;
import com.vip.sdk.download.FileDirManager;
import com.vip.sdk.download.utils.MD5;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 通用请求接口
 */
public class CommonInterface {

    /**
     * Channel payment result from the last devicePlaytype request. It is replaced on each success
     * and set to null on failure, so code that reads it after a failed request gets null rather
     * than the initial empty bean.
     */
    public static ChannelPaymentBean payment = new ChannelPaymentBean();
    /**
     * Log-upload gate, true at start. It is cleared when the zip upload succeeds, or when a
     * package response shows no login token or islog other than 1. While it stays true, every
     * package-info success repeats the zip-and-upload attempt. fail has no upload branch, so a
     * failed upload leaves the flag true and the next package response tries again.
     */
    public static boolean WHETHER = true;
    /**
     * Favorites page currently being fetched through the shared handler. FAVORITES(int) writes it,
     * and the favorites branch of dispose reads it to decide whether to clear the local list and
     * which page to request next.
     */
    public static int page = 1;
    /**
     * Context used to launch the payment screens when the channel payment result arrives.
     * DEVICEPLAYTYPE stores it before sending the request, so it is in place by the time dispose
     * runs.
     */
    public static Context devicepContext;
    /**
     * Whether package-info success and failure show a toast. The four-argument GETPACKAGES writes
     * it and the shared callback reads it later; volatile makes the latest write visible to the
     * thread that runs the callback.
     */
    private static volatile boolean Is_need_UserInfo_Notice;

    public static Context getDevicepContext() {
        return devicepContext;
    }

    public static void setDevicepContext(Context devicepContext) {
        CommonInterface.devicepContext = devicepContext;
    }

    /**
     * Shared callback for the requests in this class that are not given a caller's interface.
     * dispose receives the parsed data for a title, and fail receives the error object and
     * message. Titles with no case fall to default and are dropped.
     */
    static ReqInterface reqInterface = new ReqInterface() {
        @Override
        public void dispose(String title, Object object, Object mMsg) {

            // The case labels are the fixed titles passed by FILEUPLOAD, GETPACKAGES, FAVORITES,
            // VEDIO_COLLECT and DEVICEPLAYTYPE, so renaming a title in one place needs the same
            // change here.
            switch (title) {
                case "日志上传":
                    // Upload succeeded: the log directory and the zip are deleted, and the flag is
                    // cleared so later package responses do not zip and upload again.
                    FileHelper.deleteFileName(LogUtils.getConfig().getDefaultDir());
                    FileHelper.deleteFileName(FileDirManager.getFilePath() + FileHelper.ZIPFILEPATE);
                    WHETHER = false;
                    break;

                case "用户会员信息和套餐列表":
                    KtvLg.e("updateOrdersInfo", "用户会员信息和套餐列表: " + object.toString());
                    // Toast only when the most recent four-argument GETPACKAGES call asked for it;
                    // with several calls in flight, the last setting wins.
                    if (Is_need_UserInfo_Notice)
                        ToastUtils.show("更新用户和订单信息成功");
                    try {
                        // Any exception from parsing or from a null user object lands in the catch
                        // below, which skips every later step, including the favorites fetch and
                        // the log upload.
                        PackageInformationBean packageInformationBean = (PackageInformationBean) DataFactory.getInstanceByJson(object.toString(), PackageInformationBean.class);
                        // VIP state and usage counters are copied into BaseConfig globals so other
                        // code can read them without the bean. islog, set here, is read a few
                        // steps later to decide the log upload, so these assignments must come
                        // first.
                        BaseConfig.isvip = packageInformationBean.getUser().getIsvip();
                        BaseConfig.remain = packageInformationBean.getUser().getRemain();
                        BaseConfig.total = packageInformationBean.getUser().getTotal();
                        BaseConfig.used = packageInformationBean.getUser().getUsed();
                        BaseConfig.islog = packageInformationBean.getUser().getIslog();

                        // The same user object is also kept by UserControl, and the whole bean is
                        // kept in StaticClassBean before being posted, so subscribers can read
                        // either copy.
                        UserControl.getInstance().setUserInfo(packageInformationBean.getUser());
                        StaticClassBean.packageInformationBean = packageInformationBean;
                        //将用户包信息推送到设置界面去显示
                        EventBus.getDefault().post(packageInformationBean);
                        //请求收藏列表
                        FAVORITES(1);
                        //日志文件尚未上传时
                        if (WHETHER) {
                            //判断是否已登录且日志开关打开
                            if (!TextUtils.isEmpty(LoginControl.getInstance().getToken()) && BaseConfig.islog == 1) {
                                //压缩日志文件后上传
                                FileHelper.ZipFolder(LogUtils.getConfig().getDir(), FileDirManager.getFilePath() + FileHelper.ZIPFILEPATE);
                                // The zip is written to exactly the path handed to FILEUPLOAD, so
                                // the folder must be zipped before the upload starts. The upload
                                // reply returns to the 日志上传 branch, which deletes both the folder
                                // and the zip.
                                FILEUPLOAD(FileDirManager.getFilePath() + FileHelper.ZIPFILEPATE);
                            } else {
                                // No token, or logging switched off: the flag is cleared so later
                                // package responses skip this check entirely.
                                WHETHER = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "收藏全部列表":
                    // Songs on the page just requested. FAVORITES asks for 30 per page, which is
                    // the size the paging test below depends on.
                    ArrayList<SongInfo> songinfos = ((SongSearchInfo) DataFactory.getInstanceByJson(object.toString(), SongSearchInfo.class)).data;
                    // Only page 1 clears the local list, so pages 2, 3 and later append to what
                    // the earlier pages added.
                    if (page == 1) {
                        //清空存在的收藏列表
                        FavoriteController.getInstance().clearFavoriteArrayList();
                    }
                    //添加到Map集合
                    FavoriteController.getInstance().getMapAddList(songinfos);
                    //一页正好30条时继续请求下一页，否则通知收藏状态更新
                    if (songinfos.size() == 30) {
                        // Trace: with 65 favorites, page 1 returns 30 and page 2 returns 30, so
                        // both fetch again; page 3 returns 5 and the event is posted. With exactly
                        // 60, a page 3 reply with fewer than 30 entries ends the chain. The
                        // pre-increment updates the static page before FAVORITES assigns it again.
                        FAVORITES(++page);
                    } else {
                        // Listeners are told the favorite set is complete only after the final,
                        // short page has been merged.
                        EventBus.getDefault().post(new EventSongChange());

                    }
                    break;
                // Video collection replies from VEDIO_COLLECT arrive here and nothing is done with
                // them.
                case "首页视频数据收集":

                    break;
                case "获取app的相关系统配置":
                    KtvLg.e("获取app的相关系统配置:" + object.toString());
                    // Only the privacy flag and topPropo are copied from the parsed config into
                    // BaseConfig; other fields of the bean stay unused here.
                    BaseConfigBean baseConfigBean = BaseConfigBean.objectFromData(object.toString());
                    BaseConfig.is_privacy = baseConfigBean.getIs_privacy();
                    BaseConfig.topPropo = baseConfigBean.getTopPropo();
                    break;


                case "获取渠道支付方式":

                    KtvLg.i("渠道支付", "获取渠道支付方式 " + object.toString());
                    // Stored in the static field first, so code that reads payment later sees the
                    // same bean the Intent carries.
                    payment = (ChannelPaymentBean) DataFactory.getInstanceByJson(object.toString(),
                            ChannelPaymentBean.class);

                    // Either flag equal to 1 opens MycenterBuyVipActivity; for example hasInnerPay
                    // 0 with hasWlds 1 still goes there. Only when both differ from 1 does
                    // PaymentPageActivity open.
                    if (payment.getHasInnerPay() == 1 || payment.getHasWlds() == 1) {

                        Intent intent = new Intent(getDevicepContext(),
                                MycenterBuyVipActivity.class);
                        intent.putExtra("payment", payment);

                        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from
                        // a non-Activity context; the test is made on PcApplication.getContext().
                        if (!(PcApplication.getContext() instanceof Activity)) {
                            //设置开启模式
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }

                        // devicepContext is whatever DEVICEPLAYTYPE last received, so it must be
                        // non-null and still able to start activities when the reply comes back.
                        getDevicepContext().startActivity(intent);

                    } else {

                        Intent intent = new Intent(getDevicepContext(),
                                PaymentPageActivity.class);
                        intent.putExtra("payment", payment);

                        if (!(PcApplication.getContext() instanceof Activity)) {
                            //设置开启模式
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }

                        // Same start path as the other branch; only the target activity class
                        // differs.
                        getDevicepContext().startActivity(intent);

                    }
                    break;
                default:
                    break;
            }
        }


        @Override
        public void fail(String title, Object object, Object mMsg) {
            // Only package-info and payment failures are handled; a failed log upload falls to
            // default, which is what leaves WHETHER true for a retry.
            switch (title) {

                case "用户会员信息和套餐列表":
                    if (Is_need_UserInfo_Notice)
                        ToastUtils.show("更新用户和订单信息失败");
                    break;
                case "获取渠道支付方式":
                    // After a failure payment becomes null, and the VIP screen is still opened,
                    // from the application context and without a payment extra.
                    payment = null;
                    Intent intent = new Intent(PcApplication.getContext(),
                            MycenterBuyVipActivity.class);

                    if (!(PcApplication.getContext() instanceof Activity)) {
                        //设置开启模式
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    PcApplication.getContext().startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 把键值对拼成请求参数字符串
     */
    public static String ArrayStringJSON(String... strings) {
        // Returns the joined text of alternating key/value strings. It is mostly used to build the
        // text signed by HttpOKUrl.signature; for example ArrayStringJSON("uid", u, "timestamp",
        // t) signs just those two pairs, whatever else the request sends.
        return KeysValue.StringKeyValue(strings).toString();
    }


    /**
     * 请求app的相关系统配置
     */
    public static void APP_SYSTEM_CONFIG(String title, ReqInterface reqInterface) {
        // Unsigned request that sends only the login uid and the channel code.
        String umengChannel = MyUtil.getChannel();
        LoginControl loginControl = LoginControl.getInstance();
        String uidData = loginControl.getUidDate();
        String str = KeysValue.StringKeyValue("uid", uidData,
                "channelCode", umengChannel).toString();
        ReqReturn.getParameter(title, "app_system_config", str, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 请求app的相关系统配置
     */
    public static void APP_SYSTEM_CONFIG2(String title, ReqInterface reqInterface) {
        String umengChannel = MyUtil.getChannel();
        // Same request as APP_SYSTEM_CONFIG but with a fixed literal uid, so it does not depend on
        // LoginControl state.
        String uidData = "kaimai";
        String str = KeysValue.StringKeyValue("uid", uidData,
                "channelCode", umengChannel).toString();
        ReqReturn.getParameter(title, "app_system_config", str, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 获取商品详情
     */
    public static void getProductDetail(final String title, String code, String phone,
                                        final ReqInterface reqInterface) {
        // One timestamp is captured and reused, so the value inside the signature and the value
        // sent are identical; a second clock read could differ by a millisecond from the signed
        // one.
        long currentTimeMillis = System.currentTimeMillis();
        // Only code and timestamp are signed; phone travels unsigned.
        String signature = HttpOKUrl.signature(CommonInterface.ArrayStringJSON("code", code, "timestamp",
                currentTimeMillis + ""));
        KtvLg.e("getProductDetail " + KeysValue.StringKeyValue("code", code, "timestamp",
                currentTimeMillis + "", "signature", signature, "phone", phone).toString());
        // This method bypasses ReqReturn and calls a fixed absolute address through OkHttpUtils,
        // so it does its own response parsing below.
        String urlProductDetail = "http://api.ktv.example/boosoomalls/goods/tinfo.do";
        KtvLg.e("getProductDetail " + urlProductDetail);
        OkHttpUtils.get()
                .url(urlProductDetail)
                .addParams("code", code)
                .addParams("timestamp", currentTimeMillis + "")
                .addParams("phone", phone + "")
                .addParams("signature", signature + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(final Call call, Exception e, int id) {
                KtvLg.e("getProductDetail " + e.getMessage());
                // On a network error the OkHttp request id is passed as the object and the
                // exception message as the message.
                reqInterface.fail(title, id, e.getMessage());
            }

            @Override
            public void onResponse(final String result, int id) {
                KtvLg.e("getProductDetail " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws when status_code or msg is absent; the exception is caught
                    // below and reported as code 404.
                    String code = jsonObject.getString("status_code");
                    String msg = jsonObject.getString("msg");
                    // status_code 200 is success, and the data field is then passed to dispose in
                    // its natural JSON shape.
                    if (code.equals("200")) {
                        if (jsonObject.has("data")) {
                            if (!TextUtils.isEmpty(jsonObject.get("data").toString())) {
                                // The data text is reparsed to learn its type: "{...}" gives a
                                // JSONObject and "[...]" a JSONArray, while a number or bare text
                                // reaches the last branch as its string form.
                                Object json = new JSONTokener(jsonObject.get("data")
                                        .toString()).nextValue();
                                if (json instanceof JSONObject) {
                                    JSONObject obj = (JSONObject) json;
                                    reqInterface.dispose(title, obj, msg);
                                } else if (json instanceof JSONArray) {
                                    JSONArray arrays = (JSONArray) json;
                                    reqInterface.dispose(title, arrays, msg);
                                } else {
                                    String data = jsonObject.get("data").toString();
                                    reqInterface.dispose(title, data, msg);
                                }
                            } else {
                                // Empty data is passed as an empty string, while a response
                                // without a data key passes null, so handlers see both.
                                reqInterface.dispose(title, "", msg);
                            }
                        } else {
                            reqInterface.dispose(title, null, msg);
                        }
                    } else if (!code.equals("1002") && !code.equals("1005")) {
                        if (code.equals("10000")) {
                            LoginControl.getInstance().loginOut();
                            reqInterface.fail(title, code, msg);
                        } else {
                            reqInterface.fail(title, code, msg);
                        }
                    } else {
                        reqInterface.fail(title, code, msg);
                    }
                } catch (JSONException e1) {
                    // Both JSON and other exceptions are reported with the fixed code 404 and the
                    // exception message.
                    reqInterface.fail(title, "404", e1.getMessage());
                    e1.printStackTrace();
                } catch (Exception e1) {
                    reqInterface.fail(title, "404", e1.getMessage());
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取商城商品列表
     */
    public static void getShopPictureList(int page, ReqInterface reqInterface) {
        String umengChannel = MyUtil.getChannel();

        // Page size is fixed at 30 and the title is fixed, while the caller chooses the page and
        // the interface that receives the result.
        String str = KeysValue.StringKeyValue("umengchannel", umengChannel, "per_page",
                30 + "", "page", page + "").toString();
        KtvLg.e(str);
        ReqReturn.getParameter("获取商城商品列表", "shopslists", str, reqInterface,
                BaseApplication.getAppContext());
    }

    /**
     * 收藏全部列表
     */
    public static void FAVORITES(int Page) {
        // The page is stored before the uid check, so the shared favorites branch knows which page
        // a reply belongs to; it is stored even when no request is sent.
        page = Page;

        // Without a login uid nothing is sent, no callback fires, and the paging chain stops
        // silently.
        if (LoginControl.getInstance().getUidDate() != null) {
            String str = ArrayStringJSON("per_page", 30 + "", "page", Page + "",
                    "uid", LoginControl.getInstance().getUidDate());

            // Uses the shared reqInterface, so the reply reaches the 收藏全部列表 branch, which can call
            // back into this method for the next page.
            ReqReturn.getParameter("收藏全部列表", "favorites", str, reqInterface, BaseApplication.getAppContext());
        }
    }

    /**
     * 收藏列表（参数由调用方拼好）
     */
    public static void FAVORITES(String title, String params, ReqInterface reqInterface) {
        // Parameters pass through unchanged, so the caller must supply the uid, paging and any
        // signature.
        ReqReturn.getParameter(title, "favorites", params, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 获取启动屏配置
     */
    public static void COMMON_CONFIG_STARTUP_SCREEN(String title, ReqInterface reqInterface) {
        String umengChannel = MyUtil.getChannel();
        // Unsigned; the device id from DeviceUuidFactory is sent as uid instead of the login uid,
        // together with both version strings.
        String str = KeysValue.StringKeyValue("umengchannel", umengChannel, "version",
                OtherUtil.getversionName(), "version_new", OtherUtil.getversionName1(),
                "uid", DeviceUuidFactory.getDeviceId()).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "common/config/startup_screen", str, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 设备注册接口
     */
    public static void DEVICE_REG(String title, ReqInterface reqInterface) {
        String DeviceID = DeviceUuidFactory.getDeviceId();
        long currentTimeMillis = System.currentTimeMillis();
        String umengChannel = MyUtil.getChannel();
        // This signature covers uid, code and timestamp but only reaches the logged string below;
        // the posted form carries a separate signature from InterfaceStitchingutil.
        String sign = HttpOKUrl.signature(ArrayStringJSON("uid", DeviceID, "code", umengChannel, "timestamp", currentTimeMillis + ""));
        String deviceInfo = Build.BOARD;
        String customerWorker = Build.BRAND;
        String CpuDirect = Build.CPU_ABI;
        String manUfacturer = Build.MANUFACTURER;
        String modelsNumber = Build.MODEL;
        // Built for logging only. umengchannel appears here but not in the posted form.
        String str = KeysValue.StringKeyValue("deviceinfo", deviceInfo, "customerworker",
                customerWorker, "cpudirect", CpuDirect
                , "hardware", manUfacturer, "devicesstyle", modelsNumber,
                "madefirm", manUfacturer, "uid", DeviceID,
                "code", umengChannel, "timestamp", currentTimeMillis + "",
                "umengchannel", umengChannel + "", "signature", sign).toString();
        KtvLg.e(str);
        // Posted form fields: BOARD goes under deviceinfo, BRAND under customerworker, CPU_ABI
        // under cpudirect, MODEL under devicesstyle, and MANUFACTURER under both hardware and
        // madefirm. Each value gets "" appended, so a null becomes the text "null".
        FormBody.Builder builder = new FormBody.Builder()
                .add("uid", DeviceID + "")
                .add("timestamp", currentTimeMillis + "")
                .add("code", umengChannel + "")
                .add("deviceinfo", deviceInfo + "")
                .add("customerworker", customerWorker + "")
                .add("cpudirect", CpuDirect + "")
                .add("hardware", manUfacturer + "")
                .add("devicesstyle", modelsNumber + "")
                .add("madefirm", manUfacturer + "")
                .add("signature", InterfaceStitchingutil.signature(currentTimeMillis, MyUtil.getChannel()) + "");

        // Sent as a POST form body rather than a parameter string, unlike most requests here.
        ReqReturn.PostParameter(title, "device_reg", builder.build(), reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 获取渠道支付方式
     */
    public static void DEVICEPLAYTYPE(Context context) {
        // Must run before the request: the shared handler later opens the payment screen from this
        // stored context.
        setDevicepContext(context);
        long timeStamp = System.currentTimeMillis();
        // Signed with InterfaceStitchingutil.signature2 over the timestamp and channel, not with
        // HttpOKUrl.signature.
        String signature = InterfaceStitchingutil.signature2(timeStamp, MyUtil.getChannel());

        String str = KeysValue.StringKeyValue("timestamp", String.valueOf(timeStamp),
                "signature", signature, "code", MyUtil.getChannel()).toString();
        KtvLg.e(str);

        // The caller's context, not the application context, is handed to ReqReturn here.
        ReqReturn.getParameter("获取渠道支付方式", "devicePlaytype", str, reqInterface, context);
    }

    /**
     * 请求手机端IP地址
     */
    public static void EXCHANGE_IP(String ipAddress, ReqInterface reqInterface) {
        String uidData = LoginControl.getInstance().getUidDate();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String version_new = OtherUtil.getversionName1();
        long timestamp = System.currentTimeMillis();
        // Only uid and timestamp are signed; the ip, the fixed type 0 and the version fields
        // travel unsigned.
        String signature = HttpOKUrl.signature(ArrayStringJSON("uid", uidData, "timestamp", timestamp + ""));

        String str = KeysValue.StringKeyValue("timestamp", timestamp + "", "uid", uidData + "",
                "type", "0", "ip", ipAddress + "", "signature", signature,
                "umengchannel", umengchannel + "", "version",
                version + "", "version_new", version_new + "").toString();
        KtvLg.e(str);

        ReqReturn.getParameter("请求手机端IP地址", "tv/ip_exchange", str, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 日志上传
     */
    public static void FILEUPLOAD(File path) {
        // Both overloads upload under the title 日志上传 through the shared handler, whose success
        // branch deletes the local logs and the zip.
        ReqReturn.upLoadFile("日志上传", "fileUpload", path, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 日志上传
     */
    public static void FILEUPLOAD(String path) {
        ReqReturn.upLoadFile("日志上传", "fileUpload", path, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 用户会员信息和套餐列表
     */
    public static void GETPACKAGES(String[] strings, APICallback APICallback, long interval, boolean Is_need_UserInfo_Notice) {
        // Written before sending, because the shared callback that reads it runs only after the
        // reply arrives.
        CommonInterface.Is_need_UserInfo_Notice = Is_need_UserInfo_Notice;
        // The caller supplies the alternating key/value pairs, which are sent unchanged and
        // without a signature added here.
        String str = KeysValue.StringKeyValue(strings).toString();
        KtvLg.e(str);

        // This getParameter overload also receives the APICallback and interval. The reply goes to
        // the shared reqInterface, whose 用户会员信息和套餐列表 branch updates the user state and starts
        // favorites paging.
        ReqReturn.getParameter("用户会员信息和套餐列表", "get/packages", str,
                reqInterface, BaseApplication.getAppContext(), APICallback, interval);

    }

    /**
     * 获取加密钥匙
     */
    public static void VIDEO_PASSWORD_CONFIG() {

        long currentTimeMillis = System.currentTimeMillis();
        String umengChannel = MyUtil.getChannel();
        LoginControl loginControl = LoginControl.getInstance();
        String uidData = loginControl.getUidDate();
        // Signs uid, timestamp and channelcode, the same three values that are sent.
        String sign = HttpOKUrl.signature(ArrayStringJSON("uid", uidData, "timestamp",
                currentTimeMillis + "", "channelcode", umengChannel));
        String str = KeysValue.StringKeyValue("uid", uidData,
                "channelcode", umengChannel, "timestamp", currentTimeMillis + "",
                "signature", sign).toString();

        // The shared reqInterface has no 获取加密钥匙 case, so dispose does nothing with this reply.
        ReqReturn.getParameter("获取加密钥匙", "video_password_config", str, reqInterface,
                BaseApplication.getAppContext());

    }

    /**
     * 获取播放配置列表
     */
    public static void PLAYCONFIGS_LIST(String title, ReqInterface reqInterface) {
        long currentTimeMillis = System.currentTimeMillis();
        String umengChannel = MyUtil.getChannel();
        LoginControl loginControl = LoginControl.getInstance();
        String uidData = loginControl.getUidDate();
        OtherUtil.getversionName();
        String version_new = OtherUtil.getversionName1();
        // The signature covers uid, version_new, umengchannel and timestamp; playtype comes from
        // BaseConfig.DEVICE and is sent unsigned.
        String sign = HttpOKUrl.signature(ArrayStringJSON("uid", uidData,
                "version_new", version_new, "umengchannel", umengChannel,
                "timestamp", currentTimeMillis + ""));
        String timestamp = currentTimeMillis + "";

        String str = KeysValue.StringKeyValue("umengchannel", umengChannel,
                "playtype", BaseConfig.DEVICE,
                "version_new", version_new,
                "uid", uidData, "timestamp", timestamp,
                "signature", sign).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "playconfigs/list", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 商城
     * 获取商品详情
     */
    public static void BOOSOOMALLS_GOODS_TINFO_DO(String title, String code, String phone, ReqInterface reqInterface) {
        long timeStamp = System.currentTimeMillis();
        // Same endpoint path as the fixed address in getProductDetail, but routed through
        // ReqReturn; timestamp and code are signed, phone is not.
        String sign1 = HttpOKUrl.signature(CommonInterface.ArrayStringJSON("timestamp", timeStamp + "", "code", code));
        String str = KeysValue.StringKeyValue("timestamp", timeStamp + "", "code", code, "phone", phone, "signature", sign1).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "boosoomalls/goods/tinfo.do", str, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 极米收银系统建立支付订单请求
     */
    public static void JIMI_CREATE_ORDERS(String ordersId, String packageId, ReqInterface reqInterface) {
        String umengChannel = MyUtil.getChannel();
        String version_new = OtherUtil.getversionName1();
        // No timestamp or signature. Prefixing each value with "" turns nulls into the text
        // "null", and deviceModel comes from DeviceUtils.
        String str = KeysValue.StringKeyValue("umengchannel", "" + umengChannel,
                "version_new", "" + version_new
                , "deviceModel", "" + DeviceUtils.getDeviceModel(),
                "ordersid", "" + ordersId,
                "packageId", "" + packageId).toString();
        KtvLg.e(str);
        ReqReturn.getParameter("创建极米支付订单", "jimi_create_orders", str, reqInterface,
                BaseApplication.getAppContext());
    }


    /**
     * 密码登录
     */
    public static void MOBILE_PASSWORD_LOGIN(String phone, String prefix, String password, ReqInterface reqInterface) {
        String uidData = LoginControl.getInstance().getUidDate();
        long timestamp = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String str2 = OtherUtil.getversionName();
        String version_new = OtherUtil.getversionName1();
        // The password is sent only as its MD5 digest, and that digest, not the plain text, is
        // part of the signed string.
        String md5_end = MD5.md5String(password);
        String signature = HttpOKUrl.signature(ArrayStringJSON("timestamp", timestamp + "", "uid", uidData + "",
                "phone", phone + "", "prefix", prefix + "", "password", md5_end + ""));
        String str = KeysValue.StringKeyValue("timestamp", timestamp + "", "uid", uidData + "",
                "phone", phone + "", "prefix", prefix + "",
                "password", md5_end + "", "signature", signature, "umengchannel",
                umengchannel + "", "version", str2 + "", "version_new", version_new + "").toString();
        // Sent with PostParameter1 as a parameter string, not as a FormBody like DEVICE_REG.
        ReqReturn.PostParameter1("密码登录", "user/mobile_login", str, reqInterface, BaseApplication.getAppContext());

    }


    /**
     * 发送手机验证码
     */
    public static void sendMobileSMS(String phone, String prefix, int type, ReqInterface reqInterface) {
        String uidData = LoginControl.getInstance().getUidDate();
        long timestamp = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String str2 = OtherUtil.getversionName();
        // Only phone, prefix and timestamp are signed; type, uid and the version fields are sent
        // unsigned.
        String signature = HttpOKUrl.signature(ArrayStringJSON("phone", phone + "", "prefix",
                prefix + "", "timestamp", timestamp + ""));

        String str = KeysValue.StringKeyValue("phone", phone + "", "prefix", prefix + ""
                , "type", type + "", "uid", uidData + "",
                "timestamp", timestamp + "", "umengchannel",
                umengchannel + "", "signature", signature,
                "version", str2, "version_new", OtherUtil.getversionName1()).toString();

        KtvLg.e(str);

        ReqReturn.getParameter("发送手机验证码", "user/mobile_sms", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 用户手机区号
     */
    public static void requestPHONE_COUNTRY(ReqInterface reqInterface) {
        String uidData = LoginControl.getInstance().getUidDate();
        long timestamp = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String str2 = OtherUtil.getversionName();
        // The signature covers timestamp, uid, umengchannel and version_new; version is sent
        // unsigned.
        String signature = HttpOKUrl.signature(ArrayStringJSON("timestamp", timestamp + "", "uid", uidData + "", "umengchannel",
                umengchannel + "", "version_new", OtherUtil.getversionName1()));

        String str = KeysValue.StringKeyValue("timestamp", timestamp + "", "uid", uidData + "", "umengchannel",
                umengchannel + "", "version_new", OtherUtil.getversionName1(), "signature",
                signature, "version", str2).toString();
        KtvLg.e(str);

        ReqReturn.getParameter("获取手机区号", "users/phone_country", str, reqInterface, BaseApplication.getAppContext());

    }


    /**
     * 手机验证码登录
     */
    public static void MOBILE_SMS_LOGIN(String phone, String prefix, String verifCode,  ReqInterface reqInterface) {
        String uidData = LoginControl.getInstance().getUidDate();
        long timestamp = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String str2 = OtherUtil.getversionName();
        // Every sent value except version_new is part of the signed string.
        String signature = HttpOKUrl.signature(ArrayStringJSON("timestamp", timestamp + "",
                "uid", uidData + "", "umengchannel", umengchannel + "",
                "phone", phone + "", "prefix", prefix + "",
                "verifcode", verifCode + "", "version", str2 + ""));

        String str = KeysValue.StringKeyValue("timestamp", timestamp + "",
                "uid", uidData + "", "umengchannel", umengchannel + "",
                "phone", phone + "", "prefix", prefix + "", "verifcode", verifCode + "",
                "version", str2 + "", "signature", signature, "version_new", OtherUtil.getversionName1()).toString();
        KtvLg.e(str);

        // The request goes out under the title 获取手机区号, the same title requestPHONE_COUNTRY uses.
        ReqReturn.getParameter("获取手机区号", "user/sms_login", str, reqInterface, BaseApplication.getAppContext());

    }


    /**
     * 注销用户
     */
    public static void USER_CANCELLATION( String verifCode,  ReqInterface reqInterface) {
        String uidData = LoginControl.getInstance().getUidDate();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String version_new = OtherUtil.getversionName1();
        long timestamp = System.currentTimeMillis();
        // The signature covers uid and timestamp only; the verifcode is sent unsigned.
        String signature = HttpOKUrl.signature(ArrayStringJSON("uid", uidData, "timestamp", timestamp + ""));

        String str = KeysValue.StringKeyValue("timestamp", timestamp + "", "uid", uidData + "",
                 "verifcode", verifCode + "", "signature", signature,
                "umengchannel", umengchannel + "", "version",
                version + "", "version_new", version_new + "").toString();
        KtvLg.e(str);
        ReqReturn.getParameter("注销用户", "user/cancellation", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 收藏全部列表
     */
    public static void FAVORITES(String title, int Page,
                                 ReqInterface reqInterface) {
        // Unlike FAVORITES(int), this leaves the static page untouched and reports to the caller's
        // interface, so no next page is fetched automatically. A null uid sends nothing and the
        // callback never fires.
        String uidData = LoginControl.getInstance().getUidDate();
        if (uidData != null) {
            String str = ArrayStringJSON("per_page", 30 + "", "page", Page + "",
                    "uid", uidData);

            ReqReturn.getParameter(title, "favorites", str, reqInterface, BaseApplication.getAppContext());
        }
    }


    public static void GETPACKAGES(String title, String[] strings, ReqInterface reqInterface) {
        // Uses caller-built pairs and the caller's interface; it does not set
        // Is_need_UserInfo_Notice, and the shared package branch with its BaseConfig updates does
        // not run.
        String str = KeysValue.StringKeyValue(strings).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "get/packages", str, reqInterface, BaseApplication.getAppContext());

    }


    /**
     * 获取小程序二维码
     */
    public static void USER_MINIPROGRAM_QRCODE(String title, ReqInterface reqInterface) {
        String umengchannel = MyUtil.getChannel();
        LoginControl loginControl = LoginControl.getInstance();
        String uidData = loginControl.getUidDate();

        // Only uid and channel are sent, with no timestamp or signature.
        String str = KeysValue.StringKeyValue("uid", uidData, "umengchannel", umengchannel).toString();
        ReqReturn.getParameter(title, "user/miniprogram_qrcode", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 获取app用户二维码
     */
    public static void USER_QRCODE(String title, ReqInterface reqInterface) {
        String uidData = LoginControl.getInstance().getUidDate();
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        // Signs uid and timestamp; channel and both version strings travel unsigned.
        String sign = HttpOKUrl.signature(ArrayStringJSON("uid", uidData, "timestamp", currentTimeMillis+""));

        String str = KeysValue.StringKeyValue("uid", uidData, "timestamp", currentTimeMillis + "",
                "umengchannel", umengchannel, "signature", sign,
                "version", version, "version_new", OtherUtil.getversionName1()).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "user/qrcode", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 获取广告数据
     */
    public static void ADVERTISEMENT(String title, ReqInterface reqInterface) {
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        // The signature covers only the timestamp, and no uid is sent at all.
        String sign = HttpOKUrl.signature(ArrayStringJSON("timestamp", currentTimeMillis + ""));
        String str = KeysValue.StringKeyValue("timestamp", "" + currentTimeMillis, "umengchannel",
                "" + umengchannel, "signature", sign).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "advertisement", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 退出登录
     */
    public static void USER_SIGNOUT(String title, ReqInterface reqInterface) {
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        // Same parameters and signing as ADVERTISEMENT; only the endpoint path differs.
        String sign = HttpOKUrl.signature(ArrayStringJSON("timestamp", currentTimeMillis + ""));
        String str = KeysValue.StringKeyValue("timestamp", "" + currentTimeMillis, "umengchannel",
                "" + umengchannel, "signature", sign).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "user/signout", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 清空点歌列表
     */
    public static void CLEARPLAYSONGS(String title, ReqInterface reqInterface) {
        LoginControl loginControl = LoginControl.getInstance();
        String uidData = loginControl.getUidDate();
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        // Signs uid and timestamp; channel and versions travel unsigned.
        String signature = HttpOKUrl.signature(ArrayStringJSON("uid", uidData, "timestamp", currentTimeMillis + ""));

        String str = KeysValue.StringKeyValue("uid", uidData, "timestamp", currentTimeMillis + "",
                "umengchannel", umengchannel, "signature", signature,
                "version", version, "version_new", OtherUtil.getversionName1()).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "clearplaysongs", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 清空已点歌曲
     */
    public static void CLEARALREADYSONGS(String title, ReqInterface reqInterface) {
        LoginControl loginControl = LoginControl.getInstance();
        String uidData = loginControl.getUidDate();
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        // Same parameters and signing as CLEARPLAYSONGS; only the endpoint path differs.
        String signature = HttpOKUrl.signature(ArrayStringJSON("uid", uidData, "timestamp", currentTimeMillis + ""));

        String str = KeysValue.StringKeyValue("uid", uidData, "timestamp", currentTimeMillis + "",
                "umengchannel", umengchannel, "signature", signature,
                "version", version, "version_new", OtherUtil.getversionName1()).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "clearalreadysongs", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 清空收藏
     */
    public static void CLEARFAVORITES(String title, ReqInterface reqInterface) {
        LoginControl loginControl = LoginControl.getInstance();
        String uidData = loginControl.getUidDate();
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();

        // This parameter set carries no signature. It is posted with PostParameter as a string,
        // not as a FormBody like DEVICE_REG.
        String str = KeysValue.StringKeyValue("uid", uidData, "timestamp", currentTimeMillis + "",
                "umengchannel", umengchannel, "version", version,
                "version_new", OtherUtil.getversionName1()).toString();
        KtvLg.e(str);
        ReqReturn.PostParameter(title, "clearfavorites", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 上传视频统计接口
     */
    public static void VEDIO_COLLECT(SongInfo songsinfo, String auth) {
        // songsinfo must be non-null, since its singer, name and code fields are read directly
        // below.
        final long timestamp = System.currentTimeMillis();
        String umeng_channel = MyUtil.getChannel();
        LoginControl loginControl = LoginControl.getInstance();
        String uid = loginControl.getUidDate();
        String version = OtherUtil.getversionName();
        String version_new = OtherUtil.getversionName1();
        String singer = songsinfo.singer;
        String name = songsinfo.name;
        String code = songsinfo.code;
        // Signs uid, version_new, umengchannel and timestamp; the song fields and auth are sent
        // unsigned.
        String singature = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "version_new",
                version_new, "umengchannel", umeng_channel, "timestamp", timestamp + ""));
        String str = KeysValue.StringKeyValue("umengchannel", umeng_channel,
                "version_new", version_new,
                "uid", uid, "code", code,
                "name", name, "singer", singer,
                "auth", auth, "timestamp", timestamp + "",
                "signature", singature
        ).toString();
        KtvLg.e(str);
        // Goes through the shared reqInterface, whose 首页视频数据收集 case is empty, so the reply is
        // received and dropped.
        ReqReturn.getParameter("首页视频数据收集", "vedio_collect", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 首页的专题内容
     */
    public static void TOPICS_TOPICSSONG(String title, int pagerNumber, String typeCode,
                                         ReqInterface reqInterface) {
        String umengchannel = MyUtil.getChannel();
        // Page size is fixed at 30, and typeCode is sent under the key id.
        String str = ArrayStringJSON("pagesize", 30 + "", "pagernumber", pagerNumber + "",
                "id", typeCode, "umengchannel",
                umengchannel);
        // Sent under the fixed title 获取专题接口; the title argument is not passed on.
        ReqReturn.getParameter("获取专题接口", "topics/topicssong", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 获取专题第一页，条数由参数指定
     */
    public static void TOPICS_TOPICSSONG1(String title, int pageSize, String typeCode,
                                          ReqInterface reqInterface) {
        String umengchannel = MyUtil.getChannel();
        // Always asks for page 1 with a caller-chosen size; for example pageSize 8 requests the
        // first 8 entries.
        String str = ArrayStringJSON("pagesize", pageSize + "", "pagernumber", 1 + "",
                "id", typeCode, "umengchannel",
                umengchannel);
        ReqReturn.getParameter("获取专题接口", "topics/topicssong", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 删除点歌列表中的歌曲
     */
    public static void DELETEALREADYSONGS(String title, String songCode,
                                          ReqInterface reqInterface) {
        LoginControl loginControl = LoginControl.getInstance();
        String uidData = loginControl.getUidDate();
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String signature = HttpOKUrl.signature(ArrayStringJSON("uid", uidData, "timestamp", currentTimeMillis + ""));

        // songCode is sent under the key alid and is not signed; the signature covers uid and
        // timestamp.
        String str = KeysValue.StringKeyValue("alid", songCode, "uid", uidData, "timestamp", currentTimeMillis + "",
                "umengchannel", umengchannel, "signature", signature,
                "version", version, "version_new", OtherUtil.getversionName1()).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "deletealreadysongs", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 取消收藏歌曲
     */
    public static void DELETEFAVORITES(String title, String code, ReqInterface reqInterface) {
        LoginControl loginControl = LoginControl.getInstance();
        String uidData = loginControl.getUidDate();
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();

        // The song code goes under songCode, and no signature is included.
        String str = KeysValue.StringKeyValue("songCode", code, "uid", uidData, "timestamp", currentTimeMillis + "",
                "umengchannel", umengchannel, "version",
                version, "version_new", OtherUtil.getversionName1()).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "deletefavorites", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 评分文件
     */
    public static void PLAY_NMEL(String json) {

        // The caller's json text becomes the whole parameter string unchanged. The reply reaches
        // the shared reqInterface, which has no 评分文件 case.
        ReqReturn.getParameter("评分文件", "play_nmel", json, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 获取剩余的会员
     */
    public static void USER_ME(String title, ReqInterface reqInterface) {
        String code = MyUtil.getChannel();
        // Same get/packages endpoint as GETPACKAGES but with a fixed set: channel as code,
        // appversion, page 1 and version_new, answered to the caller's interface.
        String str = KeysValue.StringKeyValue("code", code, "appversion",
                OtherUtil.getversionName(), "page", 1 + "",
                "version_new", OtherUtil.getversionName1()).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "get/packages", str, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * WLDS支付
     */
    public static void WLDS_PAY(String title, String order_code, ReqInterface reqInterface) {
        String code = MyUtil.getChannel();
        // Sends only the channel and order_code, unsigned.
        String str = KeysValue.StringKeyValue("umengchannel", code, "order_code",
                order_code).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "wlds_pay", str, reqInterface, BaseApplication.getAppContext());
    }


    public static void ANNOUNCE(String title, ReqInterface reqInterface) {
        LoginControl preferencesManager = LoginControl.getInstance();
        String uidData = preferencesManager.getUidDate();
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        // Only the timestamp is signed, although uid is also sent.
        String signature = HttpOKUrl.signature(ArrayStringJSON("timestamp",
                currentTimeMillis + ""));
        String str = KeysValue.StringKeyValue("uid", uidData, "timestamp",
                currentTimeMillis + "", "umengchannel", umengchannel,
                "signature", signature, "version",
                version, "version_new", OtherUtil.getversionName1()).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "announce", str, reqInterface,
                BaseApplication.getAppContext());

    }


    /**
     * 获取登录token
     */
    public static void USER_LOGINTOKEN(String title, ReqInterface reqInterface) {
        String deviceID = DeviceUuidFactory.getDeviceId();
        long timeStamp = System.currentTimeMillis();
        MyUtil.getChannel();
        OtherUtil.getversionName();
        // Uses the device id as uid rather than the login uid, so the request does not depend on
        // LoginControl state; uid and timestamp are signed.
        String signature = HttpOKUrl.signature(ArrayStringJSON("uid", deviceID, "timestamp", timeStamp + ""));

        String str = KeysValue.StringKeyValue("uid", deviceID, "timestamp", timeStamp + "",
                "signature", signature).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "user/logintoken", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * APP扫码登录接口
     */
    public static void APP_AUTH_LOGIN(String token, ReqInterface reqInterface) {

        String uidData = LoginControl.getInstance().getUidDate();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String appVersion = OtherUtil.getversionName1();
        long currentTimeMillis = System.currentTimeMillis();
        String signature = HttpOKUrl.signature(ArrayStringJSON("uid", uidData, "timestamp", currentTimeMillis + ""));

        // The token is stored in BaseConfig.TOKEN before sending and is not among the request
        // parameters.
        BaseConfig.TOKEN = token;
        // type 1 and request_category mobile_app are fixed values; uid and timestamp are the
        // signed pair.
        String str = KeysValue.StringKeyValue("timestamp", currentTimeMillis + "", "uid", uidData + "", "type", 1 + "",
                "request_category", "mobile_app",
                "signature", signature,
                "umengchannel", umengchannel + "", "version",
                version + "", "version_new", appVersion + "").toString();
        KtvLg.e(str);
        ReqReturn.getParameter("APP授权登录", "tv/login_save", str, reqInterface, BaseApplication.getAppContext());
    }

    /**
     * 是否有专属二维码
     */
    public static void SPECIALUID(String title, String uid, ReqInterface reqInterface) {
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        // uid comes from the caller, not from LoginControl, and is signed together with the
        // timestamp.
        String sign = HttpOKUrl.signature(ArrayStringJSON("uid", uid, "timestamp", currentTimeMillis + ""));
        String str = KeysValue.StringKeyValue("uid", uid, "timestamp", "" + currentTimeMillis, "signature",
                sign).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "specialuid", str, reqInterface, BaseApplication.getAppContext());
    }


    public static void ISXCSHOW(String title, ReqInterface reqInterface) {
        LoginControl preferencesManager = LoginControl.getInstance();
        String uidData = preferencesManager.getUidDate();
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        // Same parameters and signing as CLEARPLAYSONGS, sent to isxcshow.
        String signature = HttpOKUrl.signature(ArrayStringJSON("uid", uidData, "timestamp",
                currentTimeMillis + ""));
        String str = KeysValue.StringKeyValue("uid", uidData, "timestamp",
                currentTimeMillis + "", "umengchannel", umengchannel,
                "signature", signature, "version",
                version, "version_new", OtherUtil.getversionName1()).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "isxcshow", str, reqInterface,
                BaseApplication.getAppContext());

    }


    public static void SONGS(String title, String singer, String songName, String page, ReqInterface reqInterface) {
        String umengChannel = MyUtil.getChannel();
        // Two exact-match filters, indexed filter[0] and filter[1], on singer and on name, 10 per
        // page.
        String str = KeysValue.StringKeyValue("umengchannel", umengChannel,
                "page", page, "per_page", 10 + "",
                "filter[0].matchType", "=",
                "filter[0].matchName", "singer",
                "filter[0].matchValue", singer,
                "filter[1].matchType", "=",
                "filter[1].matchName", "name",
                "filter[1].matchValue", songName).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "songs", str, reqInterface, BaseApplication.getAppContext());
    }

    public static void SONGS1(String title, String singer, String page, ReqInterface reqInterface) {
        String umengChannel = MyUtil.getChannel();
        // A single right_like filter on the singer field, 30 per page.
        String str = KeysValue.StringKeyValue("umengchannel", umengChannel,
                "page", page, "per_page", 30 + "",
                "filter[0].matchType", "right_like",
                "filter[0].matchName", "singer",
                "filter[0].matchValue", singer
        ).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "songs", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 按歌手和歌名模糊搜索歌曲
     */
    public static void SONGS_VOICE(String title, String singer, String songName, String page, String perPage,
                                   ReqInterface reqInterface) {
        String umengChannel = MyUtil.getChannel();
        // Same two filters as the four-argument SONGS but with right_like instead of =, and a
        // caller-chosen page size.
        String str = KeysValue.StringKeyValue("umengchannel", umengChannel,
                "page", page, "per_page", perPage,
                "filter[0].matchType", "right_like",
                "filter[0].matchName", "singer",
                "filter[0].matchValue", singer,
                "filter[1].matchType", "right_like",
                "filter[1].matchName", "name",
                "filter[1].matchValue", songName).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "songs", str, reqInterface, BaseApplication.getAppContext());
    }


    public static void SINGERS(String title, String py, String selectNumber, String OP_Value,
                               ReqInterface reqInterface) {

        String umengChannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String version_new = OtherUtil.getversionName1();
        String uid = DeviceUuidFactory.getDeviceId();

        // 地区的匹配方式、地区类型和歌手类型
        String areaMatchType;
        String aeraType;
        String beforeType;
        // Maps OP_Value to the area filter and the type filter. Values 1 to 3 use area_type = 1
        // with type 1, 2 or 4. Values 4 to 6 use area_type in 2,3 with the same three types.
        // Values 7, 8 and 9 set only the area list 4, 5,6 or 7. Anything else leaves all three
        // empty.
        switch (OP_Value) {
            case "1":
                areaMatchType = "=";
                aeraType = "1";
                beforeType = "1";
                break;
            case "2":
                areaMatchType = "=";
                aeraType = "1";
                beforeType = "2";
                break;
            case "3":
                areaMatchType = "=";
                aeraType = "1";
                beforeType = "4";
                break;
            case "4":
                areaMatchType = "in";
                aeraType = "2,3";
                beforeType = "1";
                break;
            case "5":
                areaMatchType = "in";
                aeraType = "2,3";
                beforeType = "2";
                break;
            case "6":
                areaMatchType = "in";
                aeraType = "2,3";
                beforeType = "4";
                break;
            case "7":
                areaMatchType = "";
                aeraType = "4";
                beforeType = "";
                break;
            case "8":
                areaMatchType = "";
                aeraType = "5,6";
                beforeType = "";
                break;
            case "9":
                areaMatchType = "";
                aeraType = "7";
                beforeType = "";
                break;
            default:
                areaMatchType = "";
                aeraType = "";
                beforeType = "";
                break;
        }

        // Pinyin-only search: 60 per page, with the device id as uid and a right_like match on
        // pinyin_code.
        String[] strings0 = {"umengchannel", umengChannel, "version", version,
                "version_new", version_new, "uid", uid, "page", selectNumber, "per_page", 60 + "",
                "filter[0].matchType", "right_like",
                "filter[0].matchName", "pinyin_code", "filter[0].matchValue", py};

        // Three filters: area, singer type and pinyin. For example OP_Value "5" gives area_type in
        // 2,3, then type = 2, then pinyin_code right_like py.
        String[] strings1 = {"umengchannel", umengChannel, "version", version,
                "version_new", version_new, "uid", uid, "page", selectNumber, "per_page", 60 + "",
                "filter[0].matchType", areaMatchType, "filter[0].matchName", "area_type",
                "filter[0].matchValue", aeraType, "filter[1].matchType", "=",
                "filter[1].matchName", "type", "filter[1].matchValue", beforeType,
                "filter[2].matchType", "right_like", "filter[2].matchName",
                "pinyin_code", "filter[2].matchValue", py};

        // The area match type is hard-coded as in, so the empty areaMatchType chosen for 7 to 9 is
        // never sent. For example "8" gives area_type in 5,6 plus the pinyin match.
        String[] strings2 = {"umengchannel", umengChannel, "version", version,
                "version_new", version_new, "uid", uid, "page", selectNumber, "per_page", 60 + "",
                "filter[0].matchType", "in", "filter[0].matchName",
                "area_type", "filter[0].matchValue", aeraType, "filter[1].matchType",
                "right_like", "filter[1].matchName", "pinyin_code",
                "filter[1].matchValue", py};

        // All three arrays are built on every call and only the chosen one is sent; this grouping
        // has to agree with the first switch.
        String[] strings;
        switch (OP_Value) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
                strings = strings1;
                break;
            case "7":
            case "8":
            case "9":
                strings = strings2;
                break;
            default:
                // "0" 及其他只按拼音搜索
                strings = strings0;
                break;
        }

        // The chosen pairs are joined and sent unsigned.
        String str1 = KeysValue.StringKeyValue(strings).toString();
        KtvLg.e(str1);
        ReqReturn.getParameter(title, "singers", str1, reqInterface,
                BaseApplication.getAppContext());
    }


    /**
     * 请求version接口
     */
    public static void VERSION(String title, String params, ReqInterface reqInterface) {
        // Pass-through: the caller supplies the whole parameter string.
        ReqReturn.getParameter(title, "version", params, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 收藏歌曲
     */
    public static void ADDFAVORITES(String title, String code, ReqInterface reqInterface) {
        LoginControl loginControl = LoginControl.getInstance();
        loginControl.getUidDate();
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();

        // Sends songCode, timestamp, channel and versions only; the set has no uid and no
        // signature.
        String str = KeysValue.StringKeyValue("songCode", code, "timestamp", currentTimeMillis + "",
                "umengchannel", umengchannel, "version",
                version, "version_new", OtherUtil.getversionName1()).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "addfavorites", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 添加已点歌曲
     */
    public static void ADDALREADYSONGS(String title, String songCode,
                                       ReqInterface reqInterface) {
        LoginControl loginControl = LoginControl.getInstance();
        String uidData = loginControl.getUidDate();
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        // Read from PreferencesManager, defaulting to an empty string when none is stored; it is
        // sent but not signed.
        String experience_sign = PreferencesManager.getInstance().getString("experience_sign", "");
        String signature = HttpOKUrl.signature(ArrayStringJSON("uid", uidData, "timestamp", currentTimeMillis + ""));

        // songCode goes under the key codes; the signature covers uid and timestamp.
        String str = KeysValue.StringKeyValue("codes", songCode, "uid", uidData, "timestamp", currentTimeMillis + "",
                "umengchannel", umengchannel, "signature", signature,
                "version", version, "version_new", OtherUtil.getversionName1(),
                "experience_sign", experience_sign).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "addalreadysongs", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 添加点播歌曲
     */
    public static void ADDPLAYSONGS(String title, String alid, String songsCode,
                                    ReqInterface reqInterface) {
        LoginControl loginControl = LoginControl.getInstance();
        String uidData = loginControl.getUidDate();
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String signature = HttpOKUrl.signature(ArrayStringJSON("uid", uidData, "timestamp", currentTimeMillis + ""));

        // alid and songscode are sent unsigned; the signature covers uid and timestamp.
        String str = KeysValue.StringKeyValue("songscode", songsCode, "uid", uidData, "alid", alid,
                "timestamp", currentTimeMillis + "", "umengchannel", umengchannel, "signature", signature,
                "version", version, "version_new", OtherUtil.getversionName1()).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "addplaysongs", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 获取已点歌曲列表
     */
    public static void ALREADYSONGS(String title, int Page, ReqInterface reqInterface) {
        LoginControl preferencesManager = LoginControl.getInstance();
        String uidData = preferencesManager.getUidDate();

        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String signature = HttpOKUrl.signature(ArrayStringJSON("uid", uidData, "timestamp", currentTimeMillis + ""));

        // The caller's page number is sent; uid and timestamp are the signed pair.
        String str = KeysValue.StringKeyValue("page", Page + "", "uid", uidData, "timestamp", currentTimeMillis + "",
                "umengchannel", umengchannel, "signature", signature,
                "version", version, "version_new", OtherUtil.getversionName1()).toString();

        KtvLg.e(str);
        ReqReturn.getParameter(title, "alreadysongs", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 获取点播歌曲列表
     */
    public static void PLAYSONGS(String title, int Page, ReqInterface reqInterface) {
        LoginControl preferencesManager = LoginControl.getInstance();
        String uidData = preferencesManager.getUidDate();

        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String signature = HttpOKUrl.signature(ArrayStringJSON("uid", uidData, "timestamp", currentTimeMillis + ""));

        // Same parameters and signing as ALREADYSONGS; only the endpoint path differs.
        String str = KeysValue.StringKeyValue("page", Page + "", "uid", uidData, "timestamp", currentTimeMillis + "",
                "umengchannel", umengchannel, "signature", signature,
                "version", version, "version_new", OtherUtil.getversionName1()).toString();

        KtvLg.e(str);
        ReqReturn.getParameter(title, "playsongs", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 获取歌曲播放地址
     */
    public static void PLAYSONGSURL(String title, String alid, String songsCode, ReqInterface reqInterface) {
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String uidData = LoginControl.getInstance().getUidDate();
        String version = OtherUtil.getversionName();
        // The signature covers uid, timestamp, songscode and version, wider than most requests
        // here.
        String signature = HttpOKUrl.signature(ArrayStringJSON("uid", uidData, "timestamp", currentTimeMillis + "",
                "songscode", songsCode, "version", version));
        String experience_sign = PreferencesManager.getInstance().getString("experience_sign", "");

        String str = KeysValue.StringKeyValue("uid", uidData, "alid", alid, "songscode", songsCode,
                "timestamp", currentTimeMillis + "", "umengchannel", umengchannel, "signature", signature,
                "version", version, "version_new", OtherUtil.getversionName1(),
                "experience_sign", experience_sign).toString();
        KtvLg.e(str);
        // Sent through getParameter1, and experience_sign defaults to an empty string as in
        // ADDALREADYSONGS.
        ReqReturn.getParameter1(title, "playsongsurl", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 已点歌曲置顶
     */
    public static void PRIORALREADYSONGS(String title, String songId,
                                         ReqInterface reqInterface) {
        LoginControl loginControl = LoginControl.getInstance();
        String uidData = loginControl.getUidDate();
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String signature = HttpOKUrl.signature(ArrayStringJSON("uid", uidData, "timestamp", currentTimeMillis + ""));

        // songId goes under the key alid; uid and timestamp are signed.
        String str = KeysValue.StringKeyValue("alid", songId, "uid", uidData, "timestamp", currentTimeMillis + "",
                "umengchannel", umengchannel, "signature", signature,
                "version", version, "version_new", OtherUtil.getversionName1()).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "prioralreadysongs", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 点歌播放请求
     */
    public static void PLAY(String title, String songCode, ReqInterface reqInterface) {
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String uidData = LoginControl.getInstance().getUidDate();
        String version = OtherUtil.getversionName();
        String version_new = OtherUtil.getversionName1();

        // Only songscode and timestamp are signed; uid, channel and the versions travel unsigned.
        String signature = HttpOKUrl.signature(ArrayStringJSON("songscode", songCode, "timestamp", currentTimeMillis + ""));
        String str = KeysValue.StringKeyValue("songscode", songCode, "umengchannel", umengchannel,
                "version_new", version_new,
                "version", version, "uid", uidData,
                "timestamp", currentTimeMillis + "", "signature", signature).toString();
        KtvLg.e(str);
        // Sent through getParameter2, unlike the other song requests.
        ReqReturn.getParameter2(title, "play", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 歌手数据请求
     */
    public static void zhuyinSINGERS(String title, String py, String selectNumber, String OP_Value,
                                     ReqInterface reqInterface) {

        String umengChannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String version_new = OtherUtil.getversionName1();
        String uid = DeviceUuidFactory.getDeviceId();

        // 地区的匹配方式、地区类型和歌手类型
        String areaMatchType;
        String aeraType;
        String beforeType;
        // Same mapping as SINGERS; the two tables are kept identical so both searches filter
        // regions and types the same way.
        switch (OP_Value) {
            case "1":
                areaMatchType = "=";
                aeraType = "1";
                beforeType = "1";
                break;
            case "2":
                areaMatchType = "=";
                aeraType = "1";
                beforeType = "2";
                break;
            case "3":
                areaMatchType = "=";
                aeraType = "1";
                beforeType = "4";
                break;
            case "4":
                areaMatchType = "in";
                aeraType = "2,3";
                beforeType = "1";
                break;
            case "5":
                areaMatchType = "in";
                aeraType = "2,3";
                beforeType = "2";
                break;
            case "6":
                areaMatchType = "in";
                aeraType = "2,3";
                beforeType = "4";
                break;
            case "7":
                areaMatchType = "";
                aeraType = "4";
                beforeType = "";
                break;
            case "8":
                areaMatchType = "";
                aeraType = "5,6";
                beforeType = "";
                break;
            case "9":
                areaMatchType = "";
                aeraType = "7";
                beforeType = "";
                break;
            default:
                areaMatchType = "";
                aeraType = "";
                beforeType = "";
                break;
        }

        // Same layout as the SINGERS arrays, but the initial-letter filter uses singerZhuYin
        // instead of pinyin_code.
        String[] strings0 = {"umengchannel", umengChannel, "version", version,
                "version_new", version_new, "uid", uid, "page", selectNumber, "per_page", 60 + "",
                "filter[0].matchType", "right_like",
                "filter[0].matchName", "singerZhuYin", "filter[0].matchValue", py};

        String[] strings1 = {"umengchannel", umengChannel, "version", version,
                "version_new", version_new, "uid", uid, "page", selectNumber, "per_page", 60 + "",
                "filter[0].matchType", areaMatchType, "filter[0].matchName", "area_type",
                "filter[0].matchValue", aeraType, "filter[1].matchType", "=",
                "filter[1].matchName", "type", "filter[1].matchValue", beforeType,
                "filter[2].matchType", "right_like", "filter[2].matchName",
                "singerZhuYin", "filter[2].matchValue", py};

        // As in SINGERS, the area match type here is hard-coded as in.
        String[] strings2 = {"umengchannel", umengChannel, "version", version,
                "version_new", version_new, "uid", uid, "page", selectNumber, "per_page", 60 + "",
                "filter[0].matchType", "in", "filter[0].matchName",
                "area_type", "filter[0].matchValue", aeraType, "filter[1].matchType",
                "right_like", "filter[1].matchName", "singerZhuYin",
                "filter[1].matchValue", py};

        String[] strings;
        switch (OP_Value) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
                strings = strings1;
                break;
            case "7":
            case "8":
            case "9":
                strings = strings2;
                break;
            default:
                // "0" 及其他只按注音搜索
                strings = strings0;
                break;
        }

        String str1 = KeysValue.StringKeyValue(strings).toString();
        KtvLg.e(str1);
        ReqReturn.getParameter(title, "singers", str1, reqInterface,
                BaseApplication.getAppContext());
    }


    /**
     * 获取歌曲数据
     */
    public static void zhuyinSONGS(String title, String singer, String page,
                                   ReqInterface reqInterface) {
        String umengChannel = MyUtil.getChannel();
        // The argument named singer is matched with right_like against musicZhuYin, 30 per page.
        String str = KeysValue.StringKeyValue("umengchannel", umengChannel,
                "page", page, "per_page", 30 + "",
                "filter[0].matchType", "right_like",
                "filter[0].matchName", "musicZhuYin",
                "filter[0].matchValue", singer
        ).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "songs", str, reqInterface, BaseApplication.getAppContext());
    }

    public static void SONGS(String title, String singer, String page, ReqInterface reqInterface) {
        String umengChannel = MyUtil.getChannel();
        // Same as SONGS1 except that the right_like filter targets pinyin_code.
        String str = KeysValue.StringKeyValue("umengchannel", umengChannel,
                "page", page, "per_page", 30 + "",
                "filter[0].matchType", "right_like",
                "filter[0].matchName", "pinyin_code",
                "filter[0].matchValue", singer
        ).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "songs", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 收费歌曲是否可点接口
     */
    public static void SONGS_ISSONGPAY(String title, String songcode, ReqInterface reqInterface) {
        LoginControl preferencesManager = LoginControl.getInstance();
        String uidData = preferencesManager.getUidDate();
        long currentTimeMillis = System.currentTimeMillis();
        MyUtil.getChannel();
        OtherUtil.getversionName();
        // Signs uid, timestamp and songcode, exactly the values that are sent.
        String signature = HttpOKUrl.signature(ArrayStringJSON("uid", uidData, "timestamp", currentTimeMillis + "", "songcode", songcode));
        String str = KeysValue.StringKeyValue("songcode", songcode, "uid", uidData, "timestamp", currentTimeMillis + "",
                "signature", signature).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "songs/issongpay", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 获取点歌分类图片
     */
    public static void TOPICS_SINGTYPEIMG(String title, ReqInterface reqInterface) {
        String umengchannel = MyUtil.getChannel();
        String version = OtherUtil.getversionName();
        String version_new = OtherUtil.getversionName1();
        String uid = DeviceUuidFactory.getDeviceId();
        // Unsigned; the device id is sent as uid along with the channel and both version strings.
        String str = KeysValue.StringKeyValue("umengchannel", umengchannel, "version", version,
                "version_new", version_new, "uid", uid).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "topics/singtypeimg", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * 获取在线猜你喜欢
     */
    public static void TOPICS_SEARCHGUESSLIKE(String title, String Page,
                                               ReqInterface reqInterface) {
        long currentTimeMillis = System.currentTimeMillis();
        String umengchannel = MyUtil.getChannel();
        String uidData = LoginControl.getInstance().getUidDate();
        OtherUtil.getversionName();
        String version_new = OtherUtil.getversionName1();

        // The signature covers uid, version_new, umengchannel and timestamp.
        String signature = HttpOKUrl.signature(ArrayStringJSON("uid", uidData, "version_new", version_new,
                "umengchannel", umengchannel, "timestamp", currentTimeMillis + ""));
        // The page string goes under pagernumber with the size fixed at 30, and version_new is
        // listed twice with the same value.
        String str = KeysValue.StringKeyValue("uid", uidData, "pagernumber", Page,
                "pagesize", 30 + "", "version_new", version_new, "umengchannel",
                umengchannel, "timestamp", currentTimeMillis + "",
                "signature", signature,
                "version_new", OtherUtil.getversionName1()).toString();
        KtvLg.e(str);
        ReqReturn.getParameter(title, "topics/searchguesslike", str, reqInterface, BaseApplication.getAppContext());
    }


    /**
     * Returns the text after the last slash: for example "/logs/app.zip" gives "app.zip". A path
     * without a slash is returned unchanged, and a trailing slash gives an empty string.
     */
    private static String getFileName(String path) {
        int start = path.lastIndexOf("/");
        if (start >= 0) {
            path = path.substring(start + 1, path.length());
        }
        return path;
    }


}

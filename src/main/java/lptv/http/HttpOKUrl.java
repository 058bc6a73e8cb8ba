/*
 * Holds the server host prefixes, the relative request paths and the request signing. getBaseUrl,
 * getWSUrl and getIMGUrl return a verification host or a normal host, chosen by wlds_verification,
 * when passed true, and a development host when passed false. The three host constants pass that
 * result through ServerConfig.host. signature turns a request's JSON parameters into an MD5 digest
 * prefixed by the signing key, and getChannel reads the channel from application meta-data.
 */
package lptv.http;

import com.pc.chbase.utils.AndroidUtils;
import com.pc.chbase.utils.log.LogUtils;
import com.vip.sdk.download.utils.MD5;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import lptv.auxiliaryclass.KeysValue;

/**
 * 所有关于url的地址
 */
public class HttpOKUrl {

    /**
     * 服务器前缀
     */
    public static final String BASE_URL = ServerConfig.host(getBaseUrl(true));
    /**
     * These three hosts are computed once, at class initialization, from wlds_verification's value
     * at that moment. Changing the flag later affects only new calls to the get*Url methods, not
     * these constants. When the kcktv.server setting is given, its scheme, host and port replace
     * theirs (ServerConfig).
     */
    public static final String URL_WS_HOST = ServerConfig.host(getWSUrl(true));
    // 图片前缀
    public static final String IMG_URL = ServerConfig.host(getIMGUrl(true));

    public static final String KONKA_GENERATEORDERS = "konka_generateorders";//康佳支付下单

    public static final String GENERATEORDERS = "generateorders";//获取商品支付二维码

    public static final String UPDATE_ORDERS_INFO = "update_orders_info";//验证是否下单和支付成功

    public static final String APP_SYSTEM_CONFIG = "app_system_config";//获取系统配置信息

    public static final String PLAY_NMEL = "play_nmel";

    public static final String USER_MINIPROGRAM_QRCODE = "user/miniprogram_qrcode";//token获取二维码

    public static final String USER_QRCODE = "user/qrcode";//生成带参数二维码图片

    public static final String VERSION =  "version";//升级接口

    public static final String WLDS_PAY = "wlds_pay";//天猫产品支付

    public static final String PLAYSONGS = "playsongs";//播放列表

    public static final String ALREADYSONGS = "alreadysongs";//已唱过的歌

    public static final String PRIORALREADYSONGS = "prioralreadysongs";

    public static final String SINGERS = "singers";//歌手

    public static final String SONGS = "songs";//歌名

    public static final String FAVORITES = "favorites";//收藏

    public static final String PLAYCONFIGS_LIST = "playconfigs/list";//点歌配置列表

    public static final String VIDEO_PASSWORD_CONFIG = "video_password_config";//获取KTV密码接口

    public static final String SONGS_ISSONGPAY = "songs/issongpay";//获取歌曲是否收费

    public  static boolean cibn_verification = false;

    /**
     * Static initializers run in textual order, so this field still holds its default false while
     * the three host constants above are computed, and any write to it first triggers that
     * initialization; it therefore steers only later direct calls to the get*Url methods.
     */
    public  static boolean wlds_verification = false;

    public static boolean bof4 = false;

    public static final String signature = "SIGNATURE_KEY_PLACEHOLDER";

    public static String wlds_appid = "WLDS_APP_ID_PLACEHOLDER";

    public static final String DOWNLOAD_DOWNLOAD_URL =  "download/download_url";//获取推荐APP下载apk地址

    public static final String USER_ME = "user/me";       //查询用戶資料接口

    public static final String USER_SIGNOUT = "user/signout";       //登出接口

    public static final String COMMON_CONFIG_STARTUP_SCREEN = "common/config/startup_screen";//获取木机开机广告地址

    public static final String ANNOUNCE = "announce";//公告

    public static final String USER_LOGINTOKEN = "user/logintoken";       //登陆接口

    public static final String DEVICE_REG = "device_reg";

    public static final String GETPACKAGES = "get/packages";

    public static int wlds_newtvsdkint = -1;

    /**
     * Digest input is the key followed by each pair key=value, with the value URL-encoded in UTF-8
     * and pairs joined by & in the key order of the map KeysValue.sortMapByKey returns; the key
     * and the first pair have no separator, so key K with a="x y" and b=2 gives Ka=x+y&b=2.
     */
    public static String signature(String jsonObject){
        StringBuilder tmp = new StringBuilder();
        tmp.append(signature);
        Map map = KeysValue.getMap(jsonObject);
        Map sortMap = KeysValue.sortMapByKey(map);
        int i = 0;
        try{
            Iterator iterator= sortMap.keySet().iterator();
            while(iterator.hasNext()){
                String key = (String)iterator.next();
                // i counts appended pairs, so & goes only between pairs and never before the
                // first.
                if(i>0)tmp.append("&");
                tmp.append(String.format("%s=%s",key,URLEncoder.encode(sortMap.get(key).toString(),"utf-8")));
                i++;
            }
        }catch (Exception e){
            LogUtils.e(e);
        }
        String data = MD5.md5String(tmp.toString());
        LogUtils.e(data);
        return data;
    }


    public static final String ADDFAVORITES = "addfavorites";//添加收藏

    public static final String CLEARFAVORITES = "clearfavorites";//清空收藏

    public static final String DELETEFAVORITES = "deletefavorites";//删除收藏

    public static final String CLEARPLAYSONGS = "clearplaysongs";//清空播放列表

    public static final String ADDPLAYSONGS = "addplaysongs";//添加播放列表

    public static final String ADDALREADYSONGS = "addalreadysongs";//添加已唱列表

    public static final String CLEARALREADYSONGS = "clearalreadysongs";//清空已唱列表

    public static final String DELETEALREADYSONGS = "deletealreadysongs";//删除已唱列表

    public static final String PLAYSONGSURL = "playsongsurl";//播放地址

    /**
     * 图片上传
     */
    public static final String FILEUPLOAD = "fileUpload";

    /**
     * 播放
     */
    public static final String PLAY = "play";

    /**
     * 独家歌曲
     */
    public static final String SPECIALUID = "specialuid";

    /**
     * 广告
     */
    public static final String ADVERTISEMENT = "advertisement";

    /*
    * 设备类型
    * */
    public static final String DEVICEPLAYTYPE = "devicePlaytype";

    /**
     * 上香订单
     */
    public static final String BOOSOOMALLS_GOODS_TINFO_DO = "boosoomalls/goods/tinfo.do";


    public static final String ISXCSHOW = "isxcshow";//设置显示香菜
    public static final String TOPICS_SEARCHGUESSLIKE = "topics/searchguesslike";//搜索类型获取整理过的歌曲数据
    public static final String TOPICS_SINGTYPEIMG = "topics/singtypeimg";//首页资源
    public static final String TOPICS_TOPICSSONG = "topics/topicssong";//搜索类型获取整理过的歌曲数据

    public static final String VEDIO_COLLECT = "vedio_collect";//播放量统计

    /**
     * 读取当前域名不同环境的基准地址
     * */
    public static String getBaseUrl(boolean useTest) {
        // Each call rereads wlds_verification, unlike BASE_URL, which was fixed at class
        // initialization.
        String base_url;
        if (useTest) {
            if (wlds_verification)
                base_url = "http://home-verify.example";
            else
                base_url = "https://home.example";
        } else {
            base_url = "https://dev-tunnel.example";
        }
        return base_url;
    }

    public static String getWSUrl(boolean useTest) {
        String ws_url;
        if (useTest) {
            if (wlds_verification)
                ws_url = "ws://home-verify.example/connection.ws";
            else
                ws_url = "ws://home.example/connection.ws";
        } else {
            ws_url = "ws://192.168.10.191:8083/connection.ws";
        }
        return ws_url;
    }

    public static String getIMGUrl(boolean useTest) {
        String img_url;
        if (useTest) {
            if (wlds_verification)
                img_url = "http://img-verify.example/";
            else
                img_url = "http://img.example/";
        } else {
            // Without the test flag there is no image host, so the method returns an empty prefix.
            img_url = "";
        }
        return img_url;
    }

    public static String getChannel(){
        // Reads the CHANNEL_SDK entry from the application's meta-data through AndroidUtils.
        return AndroidUtils.getAppLicationMetaData("CHANNEL_SDK");
    }

}

/*
 * Holds the app's switches and server endpoint addresses as static constants. Nearly every
 * endpoint is HOST plus a path, and HOST is read from HttpOKUrl.BASE_URL, so all of them share one
 * server. Three addresses (HOST_PHP, the mini-program QR code and the WebSocket host) are passed
 * through ServerConfig.host instead of being built from HOST. The two methods at the end read the
 * build's channel name from the application meta-data.
 */
package com.control;

import com.pc.chbase.utils.AndroidUtils;

import lptv.http.HttpOKUrl;
import lptv.http.ServerConfig;

/**
 * 接口地址
 */
public class Contants {
    /**
     * Compile-time false flags; code that tests them can have the guarded branches removed by the
     * compiler.
     */
    public static final boolean isDebug = false;
    public static final boolean isShoLog = false; //是否输出日志
    public static final boolean isWeinXin = false;
    public static final boolean DEBUG_ENCRYPT = false; //是否加密
    /**
     * Built from joined literals and passed through ServerConfig.host, so its value depends on
     * that method rather than on HOST.
     */
    public static final String HOST_PHP = ServerConfig.host("http://api" + ".karaoke-app"
            + ".example");
    /**
     * Every HOST-based address below is concatenated once when this class is first initialised;
     * they do not track any later change of the base.
     */
    public static final String HOST = HttpOKUrl.BASE_URL;
    // 应用版本更新接口
    public static final String URL_UPDATE_APP = HOST + "/version";
    //  首页频道接口
    public static final String URL_TOPICS_NEW = HOST + "/topics/topmoduletopics";
    /**
     * URL_TOPICSINFO2 resolves to the same path as URL_SONG_RECOMMEND1, so both names reach one
     * endpoint.
     */
    public static final String URL_TOPICSINFO = HOST + "/topics/topicsinfo";
    public static final String URL_TOPICSINFO2 = HOST + "/topics/topicssong";
    //专题推荐接口
    public static final String URL_SONG_RECOMMEND1 = HOST + "/topics/topicssong";
    /**
     * Lives under the same topics prefix as the channel and recommendation endpoints.
     */
    public static final String URL_MOVE = HOST + "/topics/subjecttopics";
    //歌手图标接口
    public static final String URL_SINGE_TYPE = HOST + "/topics/singtypeimg";
    //热门搜索接口
    public static final String URL_HOT_WORD = HOST + "/common/config/hot_keyword";
    //热门歌曲
    public static final String URL_HOT_SONG = HOST + "/hot/songs";
    //搜歌手
    public static final String URL_SINGER_SEARCH = HOST + "/singers";
    //搜歌曲
    public static final String URL_SONG_SEARCH = HOST + "/songs";
    //账号信息接口
    public static final String URL_USER_INFO = HOST + "/get/packages";
    //用户退出接口（家电）
    public static final String URL_LOGIN_OUT_FAMILY = HOST + "/user/logout";
    //用户退出接口（商用）
    public static final String URL_LOGIN_OUT_COMPANY = HOST + "/business/logout";
    //支付接口
    public static final String URL_PAY_VIP = HOST + "/orders/pay";
    //写入订单信息
    public static final String URL_ORDER_CREATEORDER = HOST + "/createorder";
    /**
     * 已点歌曲
     */
    //添加歌曲
    public static final String URL_SONG_LIST_ADD = HOST + "/addalreadysongs";
    //已点歌曲
    public static final String URL_SONG_LIST = HOST + "/alreadysongs";
	// 清空已点歌曲
	public static final String URL_SONG_LIST_CLEAR = HOST + "/clearalreadysongs";
    //删除歌曲
    public static final String URL_SONG_LIST_DEL = HOST + "/deletealreadysongs";
    //优先歌曲
    public static final String URL_SONG_LIST_FIRST = HOST + "/prioralreadysongs";
    //正在播放歌曲
    public static final String URL_SONG_LIST_PLAY = HOST + "/playsongs";
    //添加播放歌曲
    public static final String URL_SONG_LIST_PLAY_ADD = HOST + "/addplaysongs";
    //收藏歌曲列表添加
    public static final String URL_FAV_LIST_ADD = HOST + "/addfavorites";
    //收藏歌曲列表
    public static final String URL_FAV_LIST = HOST + "/favorites";
	// 清空收藏
	public static final String URL_FAV_LIST_CLEAR = HOST + "/clearfavorites";
    //删除收藏歌曲
    public static final String URL_FAV_DEL = HOST + "/deletefavorites";
	// 清除播放歌曲
	public static final String URL_PLAYED_LIST_CKEAR = HOST + "/clearplaysongs";

	//刷新Token
    public static final String URL_UPDATE_TOKEN = HOST + "/user/updateToken";
    // 获取登入二维码
    public static final String URL_LOGIN_QRCODE = HOST + "/user/qrcode";
    /**
     * Separate from the family and business logout paths above; the three names map to three
     * different paths.
     */
    public static final String URL_EXIT = HOST + "/user/signout";
    //给小程序用
    public static final String URL_MINI_QRCODE = ServerConfig.host("https://home.karaoke-service.example/user/miniprogram");
    /**
     * URL_VARIETY and URL_VARIETY_SONGS form a pair on the same host, one for singers and one for
     * their songs.
     */
    public static final String URL_VARIETY = HOST + "/zysingers";
    public static final String URL_VARIETY_SONGS = HOST + "/zysongs";
    // 微信扫码点歌等扫码功能是否开启
    public static final String URL_ISXCSHOW = HOST + "/isxcshow";
    //判断这首歌是否可以点
    public static final String URL_ISSONGPAY = HOST + "/songs/issongpay";

    /**
     * Shares HOST with the download address below.
     */
    public static final String COMMON_PLAY = HOST + "/common_play";
    //歌曲播放接口
    public static final String SONG_PLAY = HOST + "/download/download_url";
    //启动画面
    public static final String WELCOME = HOST + "/common/config/startup_screen";
    //获取用户设备信息接口
    public static final String DEVICES = HOST + "/devices";
    //歌手分类一级分类
    public static final String URL_SINGER_TYPE = HOST + "/topics/singtypeimg";
    //清除token
    public static final String URL_CLEAR_TOKEN = HOST + "/user/cleartoken";
    //设备注册接口
    public static final String URL_DEVICE_REGISTERED = HOST + "/device_reg";
    /**
     * Lower-case name, unlike the other endpoints, but built the same way from HOST.
     */
    public static final String bus_call = HOST + "/business_call";
    //获取支付推送订单参数
    public static final String URL_PAY_INDENTINFO = HOST + "/generateorders";
    //获取支付推送订单参数
    public static final String URL_KONKA_PAY_INDENTINFO = HOST + "/konka_generateorders";
    //获取UID/特型用列
    public static final String URL_GET_UID_SPECIALUID = HOST + "/specialuid";
    //设备类型
    public static final String URL_GET_DEVICES = HOST + "/getdevices";
    //是否显示验证码
    public static final String URL_GET_YANZHENNMA_ISSHOW = HOST + "/user/isshowpicture";
    //获取验证码
    public static final String URL_GET_YANZHENNMA = HOST + "/user/captshow";
    //使用验证码
    public static final String URL_USE_YANZHENNMA = HOST + "/user/activationcode";
    //数据统计
    public static final String URL_DATE_COLLECTION = HOST + "/datecollection";
    /**
     * Built from HOST in the same way as the other endpoints.
     */
    public static final String URL_NOTICE = HOST + "/announce";
    //免密token
    public static final String URL_GET_TOKEN = HOST + "/user/logintoken";
    //更新免费歌曲数量
    public static final String URL_UPDATE_FREE_SONG = HOST + "/setsongssum";
    //查询当前用户是否会员（Bearer token），应答 data.isvip 为 1 时是会员
    public static final String URL_IS_VIP = HOST + "/user/isvip";

    /**
     * 商品
     */
    public static final String URL_LIST_OF_COMMODITIES = HOST + "/goodslist";

    /**
     * The three mall addresses end in ".do" under their own prefix on the same HOST.
     */
    public static final String URL_GOOD = HOST + "/boosoomalls/goods/tinfo.do";//获取单个产品信息
    public static final String URL_STORE_LIST = HOST + "/boosoomalls/goods/tlist.do";//获取产品列表
    public static final String URL_QR_CODE = HOST + "/boosoomalls/wxqrcode.do";//获取二维码

    /**
     * A plain int constant, not an address.
     */
    public final static int TESTNUM = 8;
    public static final String URL_DARA_DECTECTION = HOST + "/datacheck";
    public static final String URL_ADVERTISEMENT = HOST + "/advertisement";
    /**
     * Shares the playconfigs prefix with no other endpoint here.
     */
    public static final String URL_TOP_SONG_LIST = HOST + "/playconfigs/songs_list";
    //WebSocket 地址
    public static final String URL_WS_HOST = ServerConfig.host("ws://ws.karaoke-app.example/connection.ws");

    /**
     * A bare host name with no scheme or path, unlike the full addresses above.
     */
    public static final String real = "alt.karaoke-app.example";

    public static final String signature = "YOUR_SIGNATURE";

    /**
     * Reads the CHANNEL_SDK entry from the application meta-data on every call; nothing is cached
     * here.
     */
    public static String getChannel() {
        return AndroidUtils.getAppLicationMetaData("CHANNEL_SDK");
    }

    public static boolean isTmallChannle() {
        // equals is called on the literal, so a missing channel value (null) gives false instead
        // of throwing.
        if ("tmall_channel".equals(getChannel())) {
            return true;
        } else {
            return false;
        }
    }
}

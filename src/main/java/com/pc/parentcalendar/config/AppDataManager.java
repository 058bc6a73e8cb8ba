/*
 * Lazily created singleton that runs app startup configuration. init() sets the channel, prepares
 * the login token and logging, and switches networking to OkHttp with a server error handler. It
 * then installs the SDK support bridge and starts third-party SDK setup on a pool thread. One
 * handler instance serves both registered status codes and reports itself as not disposable, so it
 * stays registered for later requests.
 */
package com.pc.parentcalendar.config;

import com.control.LoginControl;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.api.IApiErroHandle;
import com.pc.chbase.api.NetUtil;
import com.pc.chbase.utils.log.LogUtils;
import com.pc.chbase.utils.thread.ProvityRunnable;
import com.pc.chbase.utils.thread.ThreadPoolUtil;
import com.pc.chui.support.custom.SDKSupport;
import com.support.AppSupport;

import lptv.sdk.ThirdPartySDK;

/**
 * 处理App所需要的数据配置
 */

public class AppDataManager {
    private static AppDataManager sSelf;
    private static String SPEECH_APP_ID = "YOUR_SPEECH_APP_ID";

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public synchronized static AppDataManager getInstance() {
        if (sSelf == null) {
            sSelf = new AppDataManager();
        }
        return sSelf;
    }

    /**
     * The steps run in this order on the caller's thread. Only the last one hands work to the
     * thread pool, so third-party SDK setup may still be running when init() returns.
     */
    public void init() {
        //初始化跟渠道有关的参数
        initChannel();
        //初始化部分SDK
        initSDK();
        //初始化网络配置
        initNetConfig();
        //初始化模块间关系
        initModules();
        //初始化异步任务
        asyncInitTask();
    }

    private void initChannel() {
        AppConfig.CHANNEL = "";
    }

    private void initBugly() {
    }

    /**
     * 初始化网络配置
     */
    public void initNetConfig() {
        //使用okHttp发送网络请求
        NetUtil.setUseOkHttp(true);
        //注册网络错误处理类
        registerServerErroHandle();
    }

    private void initSDK() {
        //初始化登录令牌
        LoginControl.getInstance().initToken();
        LogUtils.setDebug(false);
    }



    public void initModules() {
        SDKSupport.setSDKSupport(new AppSupport());
    }

    public void initSpeech(){
    }

    private void asyncInitTask() {
        // The job runs on a ThreadPoolUtil worker under the task name given here, not on the
        // thread that called init().
        ThreadPoolUtil.execute(new ProvityRunnable("async_init_task") {
            @Override
            public void job() {
                ThirdPartySDK.sdkInit();
            }
        });
    }

    private IApiErroHandle mErroHandle = new IApiErroHandle() {
        @Override
        public boolean handleError(APIStatus status) {
            // Returns true (handled) only for codes 1004 and 1034, the same two codes registered
            // below; any other code falls through the switch and returns false.
            int code = status.getCode();
            boolean isHandle = false;
            switch (code) {
                case 1004:
                    isHandle = true;
                    break;
                case 1034:
                    isHandle = true;
                    break;
            }
            return isHandle;
        }

        /**
         * 标识是否是临时一次性的错误处理类，比如在某次请求中创建了一个错误处理类，
         * 如果请求1次后这个处理类就不需要了，那就应该将其移除。
         */
        @Override
        public boolean isDisposable() {
            return false;
        }
    };

    private void registerServerErroHandle() {
        // Both codes map to the one shared handler; the finished config is then handed to NetUtil.
        NetConfigCustom config = new NetConfigCustom();
        config.registerErrorHandle(1004, mErroHandle);
        config.registerErrorHandle(1034, mErroHandle);
        NetUtil.setConfig(config);
    }

}

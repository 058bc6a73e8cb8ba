/*
 * Wraps one OkHttpClient behind a lazily created singleton. Each public request method turns its
 * input into a Request.Builder, and an address error is turned into a failure callback instead of
 * an exception. execute then adds the bearer header when BaseConfig.TOKEN is non-empty, enqueues
 * the call, and routes the outcome through successCallBack or failedCallBack, both of which post
 * to okHttpHandler.
 */
package lptv.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pc.chbase.BaseConfig;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lptv.auxiliaryclass.KeysValue;
import lptv.auxiliaryclass.LogUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求（OkHttp3）。接口地址 = HttpOKUrl.BASE_URL + "/" + 接口名；参数是 KeysValue
 * 拼成的 JSON 字符串，GET 时放进查询串，POST 时作为表单字段。登录后每个请求都带
 * Authorization: Bearer token，服务器据此识别用户（get/packages 等接口不带 uid）。
 * 结果在主线程回调：成功时是响应体字符串，失败时是错误描述。
 */
public class HttpOK {

    /**
     * requestAsyn 的请求方式
     */
    public static final int TYPE_GET = 0;
    /**
     * POST 表单，参数为 JSON 字符串时逐个键值放入表单
     */
    public static final int TYPE_POST_FORM = 1;
    /**
     * POST JSON 字符串
     */
    public static final int TYPE_POST_JSON = 2;
    /**
     * POST 调用方构造好的 RequestBody
     */
    public static final int TYPE_POST_BODY = 3;

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    /**
     * volatile is needed by the double-checked locking in getInstance, so that another thread
     * never sees a partly built instance.
     */
    private static volatile HttpOK mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler okHttpHandler;

    private HttpOK(Context context) {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        // OkHttp runs its callbacks on its own dispatcher threads; this handler moves the results
        // to the main looper.
        okHttpHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only the first call builds the client. The context is not kept, and later calls return the
     * same instance whatever they pass.
     */
    public static HttpOK getInstance(Context context) {
        if (mInstance == null) {
            synchronized (HttpOK.class) {
                if (mInstance == null) {
                    mInstance = new HttpOK(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 参数为 JSON 字符串的请求：type 0 GET（参数放查询串），1 POST 表单，2 POST JSON
     */
    public <T> void requestAsyn(String actionUrl, int requestType, String paramsJson, ReqCallBack<T> callBack) {
        // The map is used for the form and GET cases; for TYPE_POST_JSON the raw string is sent as
        // it is.
        Map<String, Object> params = KeysValue.getMap(paramsJson);
        Request.Builder builder;
        try {
            switch (requestType) {
                case TYPE_POST_FORM:
                    builder = new Request.Builder().url(getUrl(actionUrl)).post(formBody(params));
                    break;
                case TYPE_POST_JSON:
                    builder = new Request.Builder().url(getUrl(actionUrl))
                            .post(RequestBody.create(MEDIA_TYPE_JSON, paramsJson == null ? "{}" : paramsJson));
                    break;
                case TYPE_GET:
                // Any other type falls through to GET; for example, TYPE_POST_BODY passed with a
                // String is sent as a GET request.
                default:
                    builder = new Request.Builder().url(getUrl(actionUrl, params)).get();
                    break;
            }
        } catch (IllegalArgumentException e) {
            failedCallBack(e.getMessage(), callBack);
            return;
        }
        execute(builder, callBack);
    }

    /**
     * 参数为 RequestBody 的请求：type 0 GET 时表单字段放进查询串，其他 type 都按 POST 发送
     */
    public <T> void requestAsyn(String actionUrl, int requestType, RequestBody body, ReqCallBack<T> callBack) {
        Request.Builder builder;
        try {
            if (requestType == TYPE_GET) {
                Map<String, Object> params = new HashMap<>();
                // Only a FormBody can be turned back into query parameters; for GET, any other
                // body is dropped and the bare address is requested.
                if (body instanceof FormBody) {
                    FormBody formBody = (FormBody) body;
                    for (int i = 0; i < formBody.size(); i++) {
                        params.put(formBody.name(i), formBody.value(i));
                    }
                }
                builder = new Request.Builder().url(getUrl(actionUrl, params)).get();
            } else {
                // A null body becomes an empty form, because OkHttp's post needs a non-null body.
                builder = new Request.Builder().url(getUrl(actionUrl))
                        .post(body == null ? new FormBody.Builder().build() : body);
            }
        } catch (IllegalArgumentException e) {
            failedCallBack(e.getMessage(), callBack);
            return;
        }
        execute(builder, callBack);
    }

    /**
     * 上传文件（multipart）：值为 File 的键作为文件部分，其余作为普通字段
     */
    public <T> void upLoadFile(String actionUrl, HashMap<String, Object> paramsMap, ReqCallBack<T> callBack) {
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (paramsMap != null) {
            for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof File) {
                    File file = (File) value;
                    // One missing file aborts the whole upload before any request is made.
                    if (!file.exists()) {
                        failedCallBack("文件不存在: " + file.getName(), callBack);
                        return;
                    }
                    bodyBuilder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MEDIA_TYPE_STREAM, file));
                } else if (value != null) {
                    bodyBuilder.addFormDataPart(entry.getKey(), value.toString());
                }
            }
        }
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(getUrl(actionUrl)).post(bodyBuilder.build());
        } catch (IllegalArgumentException | IllegalStateException e) {
            failedCallBack(e.getMessage(), callBack);
            return;
        }
        execute(builder, callBack);
    }

    private <T> void execute(Request.Builder builder, final ReqCallBack<T> callBack) {
        // The token is read when each request is sent, so setting it after login affects every
        // later request without rebuilding the client.
        if (!TextUtils.isEmpty(BaseConfig.TOKEN)) {
            builder.addHeader("Authorization", "Bearer " + BaseConfig.TOKEN);
        }
        Request request = builder.build();
        LogUtil.i("HttpOK " + request.method() + " " + request.url());
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failedCallBack("访问失败: " + e.getMessage(), callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        // string() blocks and consumes the body, so it is read here on OkHttp's
                        // thread; a missing body becomes an empty string.
                        String string = response.body() == null ? "" : response.body().string();
                        // The cast is unchecked, so callers must use ReqCallBack<String>; a
                        // callback with any other T still receives a String.
                        successCallBack((T) string, callBack);
                    } else {
                        // Non-2xx responses report only the status code, for example 服务器错误: 404;
                        // the body is not read.
                        failedCallBack("服务器错误: " + response.code(), callBack);
                    }
                } catch (IOException e) {
                    failedCallBack("读取失败: " + e.getMessage(), callBack);
                } finally {
                    // close releases the connection on every path, including after string() has
                    // already consumed the body.
                    response.close();
                }
            }
        });
    }

    /**
     * 接口名补全为完整地址，已是完整地址（http 开头）时原样使用
     */
    private static String getUrl(String actionUrl) {
        if (actionUrl.startsWith("http://") || actionUrl.startsWith("https://")) {
            return actionUrl;
        }
        // There is no slash normalisation: "user/info" becomes BASE_URL + "/user/info", and a
        // leading slash in actionUrl produces a double slash.
        return HttpOKUrl.BASE_URL + "/" + actionUrl;
    }

    private static HttpUrl getUrl(String actionUrl, Map<String, Object> params) {
        // HttpUrl.parse returns null for text that is not an http or https URL; this becomes an
        // IllegalArgumentException, which the requestAsyn methods catch.
        HttpUrl url = HttpUrl.parse(getUrl(actionUrl));
        if (url == null) {
            throw new IllegalArgumentException("地址错误: " + actionUrl);
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        // Null values are skipped; addQueryParameter percent-encodes the keys and values.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue().toString());
            }
        }
        return urlBuilder.build();
    }

    private static FormBody formBody(Map<String, Object> params) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                formBuilder.add(entry.getKey(), entry.getValue().toString());
            }
        }
        return formBuilder.build();
    }

    private <T> void successCallBack(final T result, final ReqCallBack<T> callBack) {
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null callback is allowed; the result is then dropped.
                if (callBack != null) {
                    callBack.onReqSuccess(result);
                }
            }
        });
    }

    private <T> void failedCallBack(final String errorMsg, final ReqCallBack<T> callBack) {
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
    }
}

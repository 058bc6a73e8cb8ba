/*
 * Static helpers that send a request through the HttpOK singleton and turn its asynchronous reply
 * into ReqInterface calls. Each call carries the caller's stitle label, so one handler can tell
 * its requests apart. Every success handler parses the reply as a JSON object and reads
 * status_code and msg. Code 200 usually leads to dispose. Codes 1005 and 1002 lead to fail, and
 * several variants also show a toast. Code 10000 logs out through LoginControl and then calls
 * fail, and any other code goes straight to fail. Transport and parse failures end in fail with a
 * synthetic code, mostly "404". The variants differ in the type number passed to requestAsyn, the
 * body type, and how much of the reply dispose receives.
 */
package lptv.http.httpInterface;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.control.LoginControl;
import com.jaldavio.EventBus.EventFlushCode;
import com.jaldavio.EventBus.EventLoginIn;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

import lptv.auxiliaryclass.LogUtil;
import lptv.http.HttpOK;
import lptv.http.ReqCallBack;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 *  http 连接
 */

public class ReqReturn {

    /**
     * Uploads one file under the multipart key "logfile". On status 200, dispose receives the data
     * field in string form: an object arrives as its JSON text, not as a JSONObject.
     */
    public static void upLoadFile(final String stitle, String url, String filePath, final ReqInterface reqi, final Context context){

        HashMap<String, Object> map = new HashMap<>();
        // Building the File does not check that the path exists.
        map.put("logfile",new File(filePath));
        HttpOK.getInstance(context).upLoadFile(url,map,new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object response) {

                try {
                    JSONObject json = new JSONObject(response.toString());
                    // getString coerces a numeric status_code, so 200 and "200" both match below.
                    // A missing status_code or msg throws JSONException, which ends in fail with
                    // "404".
                    String statusCode = json.getString("status_code");
                    String msg = json.getString("msg");

                    if (statusCode.equals("200")) {//成功

                        // If a 200 reply has no data key, getString throws. The caller then gets
                        // fail with "404" instead of dispose.
                        String data = json.getString("data");
                        reqi.dispose(stitle, data, msg);

                    }else if (statusCode.equals("1005") || statusCode.equals("1002")){

                        // The toast here goes through ToastUtils and does not use the Context,
                        // unlike the Toast.makeText calls in the POST and GET variants.
                        ToastUtils.show(msg);
                        reqi.fail(stitle,statusCode, msg);

                    } else if (statusCode.equals("10000")){

                        // The logout runs before fail, so the caller's fail handler runs after the
                        // session has already been cleared.
                        LoginControl.getInstance().loginOut();
                        reqi.fail(stitle,statusCode, msg);

                    } else{//判断错误

                        reqi.fail(stitle,statusCode, msg);
                    }

                } catch (JSONException e) {

                    // Parse errors reuse "404", the same code as a transport failure, so a fail
                    // handler cannot tell the two apart by code alone.
                    reqi.fail(stitle,"404",e.getMessage());
                    e.printStackTrace();
                } catch (Exception e) {

                    reqi.fail(stitle,"404",e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String message) {
                // HttpOK reports a transport-level failure here, and its message text is passed on
                // unchanged under "404".
                reqi.fail(stitle,"404",message);
            }
        });

    }

    /**
     * Same as the path-based upload, but it takes an already built File. Status handling and error
     * codes match line for line.
     */
    public static void upLoadFile(final String stitle, String url, File file, final ReqInterface reqi, final Context context){

        HashMap<String, Object> map = new HashMap<>();
        map.put("logfile",file);
        HttpOK.getInstance(context).upLoadFile(url,map,new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object response) {

                try {
                    JSONObject json = new JSONObject(response.toString());
                    String statusCode = json.getString("status_code");
                    String msg = json.getString("msg");

                    if (statusCode.equals("200")) {//成功

                        String data = json.getString("data");
                        reqi.dispose(stitle, data, msg);

                    }else if (statusCode.equals("1005") || statusCode.equals("1002")){

                        ToastUtils.show(msg);
                        reqi.fail(stitle,statusCode, msg);

                    } else if (statusCode.equals("10000")){

                        LoginControl.getInstance().loginOut();
                        reqi.fail(stitle,statusCode, msg);

                    } else{//判断错误

                        reqi.fail(stitle,statusCode, msg);
                    }

                } catch (JSONException e) {

                    reqi.fail(stitle,"404",e.getMessage());
                    e.printStackTrace();
                } catch (Exception e) {

                    reqi.fail(stitle,"404",e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String message) {
                reqi.fail(stitle,"404",message);
            }
        });

    }

    /**
     * Sends params with request type 1 and hands dispose the whole reply rather than only its data
     * field.
     */
    public static void PostParameter(final String stitle, String url, String params, final ReqInterface reqi, final Context context){

        HttpOK.getInstance(context).requestAsyn(url,1,params,new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object response) {
                try {
                    JSONObject json = new JSONObject(response.toString());
                    String statusCode = json.getString("status_code");
                    String msg = json.getString("msg");

                    if (statusCode.equals("200")) {//请求成功

                        if (json.has("data")){
                            // This re-reads the entire response text, not data. The text already
                            // parsed as an object above, so dispose receives the full reply as a
                            // JSONObject containing status_code, msg and data.
                            JSONTokener jsonTokener = new JSONTokener(response.toString());
                            Object jsonOBJ = jsonTokener.nextValue();
                            if (jsonOBJ instanceof JSONObject) {
                                JSONObject jsonObject = (JSONObject) jsonOBJ;
                                reqi.dispose(stitle, jsonObject, msg);

                            }else if (jsonOBJ instanceof JSONArray){
                                JSONArray jsonArray = (JSONArray) jsonOBJ;
                                reqi.dispose(stitle, jsonArray, msg);
                            }else {
                                // This branch passes msg in place of data, so dispose's response
                                // and message arguments are the same string.
                                reqi.dispose(stitle, msg, msg);
                            }

                        }else {//无数据返回
                            // A 200 reply without a data key is reported through fail with the
                            // code "200". Fail handlers therefore cannot assume that status "200"
                            // means success.
                            reqi.fail(stitle,"200","数据异常");
                        }

                    } else if (statusCode.equals("1005") || statusCode.equals("1002")){

                        // Uses the captured Context for the toast, so the Context passed in must
                        // still be valid when the reply arrives.
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        reqi.fail(stitle,statusCode, msg);

                    } else if (statusCode.equals("10000")){
                        LoginControl.getInstance().loginOut();
                        reqi.fail(stitle,statusCode, msg);
                    } else {
                        reqi.fail(stitle,statusCode, msg);
                    }

                } catch (JSONException e) {//判断转json错误

                    reqi.fail(stitle,"404",e.getMessage());//解析数据异常
                    e.printStackTrace();
                } catch (Exception e) {//判断转json错误

                    reqi.fail(stitle,"404",e.getMessage());//解析数据异常
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String message) {
                reqi.fail(stitle,"404",message);
            }
        });
    }

    /**
     * Sends a prebuilt OkHttp RequestBody with request type 3. The reply handling matches the
     * String-params PostParameter: the full reply goes to dispose, and a missing data key becomes
     * fail("200").
     */
    public static void PostParameter(final String stitle, String url, RequestBody requestBody, final ReqInterface reqi, final Context context){

        HttpOK.getInstance(context).requestAsyn(url,3,requestBody,new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object response) {
                try {
                    JSONObject json = new JSONObject(response.toString());
                    String statusCode = json.getString("status_code");
                    String msg = json.getString("msg");

                    if (statusCode.equals("200")) {//请求成功

                        if (json.has("data")){
                            JSONTokener jsonTokener = new JSONTokener(response.toString());
                            Object jsonOBJ = jsonTokener.nextValue();
                            if (jsonOBJ instanceof JSONObject) {
                                JSONObject jsonObject = (JSONObject) jsonOBJ;
                                reqi.dispose(stitle, jsonObject, msg);

                            }else if (jsonOBJ instanceof JSONArray){
                                JSONArray jsonArray = (JSONArray) jsonOBJ;
                                reqi.dispose(stitle, jsonArray, msg);
                            }else {
                                reqi.dispose(stitle, msg, msg);
                            }
                        }else {//无数据返回
                            // As in the String variant, a 200 reply without data is reported as
                            // fail with status "200" and a fixed message.
                            reqi.fail(stitle,"200","数据异常");
                        }

                    } else if (statusCode.equals("1005") || statusCode.equals("1002")){

                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        reqi.fail(stitle,statusCode, msg);

                    } else if (statusCode.equals("10000")){
                        LoginControl.getInstance().loginOut();
                        reqi.fail(stitle,statusCode, msg);
                    } else {
                        reqi.fail(stitle,statusCode, msg);
                    }
                } catch (JSONException e) {//判断转json错误

                    reqi.fail(stitle,"404",e.getMessage());//解析数据异常
                    e.printStackTrace();
                } catch (Exception e) {//判断转json错误

                    reqi.fail(stitle,"404",e.getMessage());//解析数据异常
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String message) {
                reqi.fail(stitle,"404",message);
            }
        });
    }

    /**
     * Sends body with request type 0 and, unlike PostParameter, hands dispose only the data field.
     * A nested object or array is forwarded parsed.
     */
    public static void getParameter(final String stitle, final String urlinterface, RequestBody body, final ReqInterface reqi, final Context context){
        HttpOK.getInstance(context).requestAsyn(urlinterface, 0,body,new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object response) {
                try {
                    JSONObject json = new JSONObject(response.toString());
                    String statusCode = json.getString("status_code");
                    String msg = json.getString("msg");

                    if (statusCode.equals("200")) {//请求成功

                        if (json.has("data")){
                            // Example: data {"a":1} becomes a JSONObject, and data [1,2] becomes a
                            // JSONArray. The number 5 becomes the text "5". A JSON null becomes
                            // JSONObject.NULL, whose text "null" is not empty, so it reaches the
                            // last branch as the string "null". A string holding malformed JSON
                            // such as "{x" throws and ends in fail with "404".
                            if (!TextUtils.isEmpty(json.get("data").toString())){
                                JSONTokener jsonTokener = new JSONTokener(json.get("data").toString());
                                Object jsonOBJ = jsonTokener.nextValue();
                                if (jsonOBJ instanceof JSONObject) {
                                    JSONObject jsonObject = (JSONObject) jsonOBJ;
                                    reqi.dispose(stitle, jsonObject, msg);

                                }else if (jsonOBJ instanceof JSONArray){
                                    JSONArray jsonArray = (JSONArray) jsonOBJ;
                                    reqi.dispose(stitle, jsonArray, msg);
                                }else {
                                    // This branch sends the original data text, not the
                                    // tokenizer's value. A string like "a b", which the tokenizer
                                    // would cut at the space, therefore arrives whole.
                                    String data = json.get("data").toString();
                                    reqi.dispose(stitle, data, msg);
                                }
                            }else {
                                // An empty string in data gives dispose "", while a missing key
                                // gives null. Handlers may need to check for both.
                                reqi.dispose(stitle, "", msg);
                            }

                        }else {//无数据返回
                            reqi.dispose(stitle, null, msg);
                        }


                    }else if (statusCode.equals("1005") || statusCode.equals("1002")){

                        // The url argument is compared as an exact string. Only a caller passing
                        // exactly "play_nmel" suppresses the toast, and fail is still called.
                        if (!urlinterface.equals("play_nmel")) {//这个接口不需要toast 提示

                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }

                        reqi.fail(stitle,statusCode, msg);

                    } else {//判断错误

                        if (statusCode.equals("10000")) {

                            LoginControl.getInstance().loginOut();
                            reqi.fail(stitle,statusCode, msg);
                        }else {

                            reqi.fail(stitle,statusCode, msg);
                        }
                    }

                } catch (JSONException e) {//判断转json错误

                    reqi.fail(stitle,"404",e.getMessage());//解析数据异常
                    e.printStackTrace();
                } catch (Exception e) {//判断转json错误

                    reqi.fail(stitle,"404",e.getMessage());//解析数据异常
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String message) {
                reqi.fail(stitle,"404",message);
            }
        });

    }

    /**
     * GET-style request (type 0) with a params string. The data field is parsed as in the
     * RequestBody variant, but 1005 and 1002 show no toast here.
     */
    public static void getParameter(final String stitle, String url, String params, final ReqInterface reqi, final Context context){

        HttpOK.getInstance(context).requestAsyn(url,0,params,new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object response) {
                try {
                    // The raw reply is logged before parsing. A null response throws here, inside
                    // the try, and is reported as "805".
                    LogUtil.e("onReqSuccess " + response.toString());
                    JSONObject json = new JSONObject(response.toString());
                    String statusCode = json.getString("status_code");
                    String msg = json.getString("msg");

                    if (statusCode.equals("200")) {//请求成功

                        if (json.has("data")){
                            if (!TextUtils.isEmpty(json.get("data").toString())){//判断 data 数据是否存在
                                JSONTokener jsonTokener = new JSONTokener(json.get("data").toString());
                                Object jsonOBJ = jsonTokener.nextValue();
                                if (jsonOBJ instanceof JSONObject) {
                                    JSONObject jsonObject = (JSONObject) jsonOBJ;
                                    reqi.dispose(stitle, jsonObject, msg);

                                }else if (jsonOBJ instanceof JSONArray){
                                    JSONArray jsonArray = (JSONArray) jsonOBJ;
                                    reqi.dispose(stitle, jsonArray, msg);
                                }else {
                                    String data = json.get("data").toString();
                                    reqi.dispose(stitle, data, msg);
                                }
                            }else {
                                reqi.dispose(stitle, "", msg);
                            }

                        }else {//无数据返回
                            reqi.dispose(stitle, null, msg);
                        }

                    } else if (statusCode.equals("1005") || statusCode.equals("1002")){

                        // Unlike most variants, this branch shows no toast, so the caller is left
                        // to tell the user.
                        reqi.fail(stitle,statusCode, msg);

                    } else {

                        if (statusCode.equals("10000")) {

                            LoginControl.getInstance().loginOut();
                            reqi.fail(stitle,statusCode, msg);
                        }else {
                            reqi.fail(stitle,statusCode, msg);
                        }
                    }
                } catch (JSONException e) {//判断转json错误

                    // This variant separates the two error kinds. JSON parse errors report "804"
                    // and any other exception reports "805", while transport failure stays "404".
                    reqi.fail(stitle,"804",e.getMessage());//解析数据异常
                    e.printStackTrace();
                } catch (Exception e) {//判断转json错误

                    reqi.fail(stitle,"805",e.getMessage());//解析数据异常
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String message) {
                reqi.fail(stitle,"404",message);
            }
        });

    }

    //成功时把完整的响应交给回调
    public static void getParameter2(final String stitle, String url, String params, final ReqInterface reqi, final Context context){

        // Type 0 request whose success path skips any data check. A 200 reply reaches dispose even
        // when data is missing or empty.
        HttpOK.getInstance(context).requestAsyn(url,0,params,new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object response) {
                try {
                    JSONObject json = new JSONObject(response.toString());
                    String statusCode = json.getString("status_code");
                    String msg = json.getString("msg");

                    if (statusCode.equals("200")) {//请求成功
                        // Passes the response object exactly as HttpOK delivered it, not the
                        // parsed JSONObject. The handler must parse it again if it needs fields.
                        reqi.dispose(stitle, response, msg);

                    } else if (statusCode.equals("1005") || statusCode.equals("1002")){

                        reqi.fail(stitle,statusCode, msg);

                    } else{//判断错误

                        if (statusCode.equals("10000")){

                            LoginControl.getInstance().loginOut();
                            reqi.fail(stitle,statusCode, msg);
                        }else {
                            reqi.fail(stitle,statusCode, msg);
                        }
                    }
                } catch (JSONException e) {//判断转json错误

                    reqi.fail(stitle,"404",e.getMessage());//解析数据异常
                    e.printStackTrace();
                } catch (Exception e) {//判断转json错误

                    reqi.fail(stitle,"404",e.getMessage());//解析数据异常
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String message) {
                reqi.fail(stitle,"404",message);
            }
        });
    }

    /**
     * Type 0 request that forwards the whole reply, but only when data is present and non-empty.
     * Otherwise it passes "" or null like the other GET variants.
     */
    public static void getParameter1(final String stitle, final String urlinterface, String params, final ReqInterface reqi, final Context context){

        HttpOK.getInstance(context).requestAsyn(urlinterface,0,params,new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object response) {
                try {
                    JSONObject json = new JSONObject(response.toString());
                    String statusCode = json.getString("status_code");
                    String msg = json.getString("msg");

                    if (statusCode.equals("200")) {//请求成功
                        if (json.has("data")){
                            // This emptiness test looks at data, even though the branch below
                            // forwards the full reply. An empty data string therefore yields ""
                            // rather than the reply.
                            if (!TextUtils.isEmpty(json.get("data").toString())){//判断 data 数据是否存在
                                // The whole reply is parsed, not only data: the PLAYSONGSURL callers read
                                // data, playUrl2, defaulttype and is_pay from its top level.
                                JSONTokener jsonTokener = new JSONTokener(response.toString());
                                Object jsonOBJ = jsonTokener.nextValue();
                                if (jsonOBJ instanceof JSONObject) {
                                    JSONObject jsonObject = (JSONObject) jsonOBJ;
                                    reqi.dispose(stitle, jsonObject, msg);

                                }else if (jsonOBJ instanceof JSONArray){
                                    JSONArray jsonArray = (JSONArray) jsonOBJ;
                                    reqi.dispose(stitle, jsonArray, msg);
                                }else {
                                    // Because the whole reply already parsed as an object, the
                                    // object branch above is the one taken in practice. This
                                    // string fallback sends the data text.
                                    String data = json.get("data").toString();
                                    reqi.dispose(stitle, data, msg);
                                }
                            }else {
                                reqi.dispose(stitle, "", msg);
                            }
                        }else {//无数据返回
                            reqi.dispose(stitle, null, msg);
                        }
                    } else if (statusCode.equals("1005") || statusCode.equals("1002")){

                        // This is the same exact-match toast suppression as the RequestBody
                        // getParameter variant.
                        if (!urlinterface.equals("play_nmel")) {//这个接口不需要toast 提示
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }

                        reqi.fail(stitle,statusCode, msg);

                    } else{//判断错误

                        if (statusCode.equals("10000")){

                            LoginControl.getInstance().loginOut();
                            reqi.fail(stitle,statusCode, msg);
                        }else {
                            reqi.fail(stitle,statusCode, msg);
                        }
                    }

                } catch (JSONException e) {//判断转json错误

                    reqi.fail(stitle,"404",e.getMessage());//解析数据异常
                    e.printStackTrace();
                } catch (Exception e) {//判断转json错误

                    reqi.fail(stitle,"404",e.getMessage());//解析数据异常
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String message) {
                reqi.fail(stitle,"404",message);
            }
        });
    }

    /**
     * Type 0 request that reports success twice: the parsed data goes to the optional APICallback
     * tagged with requestTag, and the string form of data goes to dispose. After either result it
     * posts EventBus events.
     */
    public static void getParameter(final String stitle, String url, String params, final ReqInterface reqi, final Context context, final APICallback callback, final long requestTag){

        HttpOK.getInstance(context).requestAsyn(url,0,params,new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object response) {
                try {
                    JSONObject json = new JSONObject(response.toString());
                    String statusCode = json.getString("status_code");
                    String msg = json.getString("msg");

                    if (statusCode.equals("200")) {//请求成功
                        if (json.has("data")){

                            // An empty data string throws here ("End of input") and ends in fail
                            // with "404". In that case no dispose runs and neither event is
                            // posted.
                            JSONTokener jsonTokener = new JSONTokener(json.get("data").toString());
                            Object jsonOBJ = jsonTokener.nextValue();
                            if (jsonOBJ instanceof JSONObject) {
                                JSONObject jsonObject = (JSONObject) jsonOBJ;
                                // A null callback is skipped. Scalar data (a number or plain text)
                                // never reaches the callback, only dispose.
                                if (callback!=null){
                                    callback.onSuccess(jsonObject,requestTag);
                                }
                            }else if (jsonOBJ instanceof JSONArray){
                                JSONArray jsonArray = (JSONArray) jsonOBJ;
                                if (callback!=null){
                                    callback.onSuccess(jsonArray,requestTag);
                                }

                            }
                            // dispose always gets the string form: object or array data arrives as
                            // JSON text, after the callback has already received the parsed value.
                            String data = json.getString("data");
                            reqi.dispose(stitle, data, msg);
                        }
                        // Any tag other than 1000 also posts EventLoginIn(null). The 1000l literal
                        // is a long, matching requestTag's type.
                        if (requestTag!=1000l){
                            EventBus.getDefault().post(new EventLoginIn(null));

                        }
                        // This is posted on every 200 reply that parses cleanly, including one
                        // without a data key, where neither callback nor dispose ran.
                        EventBus.getDefault().post(new EventFlushCode());

                    } else if (statusCode.equals("1005") || statusCode.equals("1002")){

                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        reqi.fail(stitle,statusCode, msg);

                    } else {//判断错误

                        if (statusCode.equals("10000")) {

                            LoginControl.getInstance().loginOut();
                            reqi.fail(stitle,statusCode, msg);
                        }else {
                            reqi.fail(stitle,statusCode, msg);
                        }
                    }

                } catch (JSONException e) {//判断转json错误
                    reqi.fail(stitle,"404",e.getMessage());//解析数据异常
                    e.printStackTrace();
                } catch (Exception e) {//判断转json错误
                    reqi.fail(stitle,"404",e.getMessage());//解析数据异常
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String message) {
                reqi.fail(stitle,"404",message);
                // The warning is logged after fail, so it still runs if the fail handler returns
                // normally.
                LogUtil.w("getParameter_TAG","onReqFailed ----->"+message);
            }
        });
    }

    /**
     * POST 表单（passing 1 to requestAsyn）。Unlike PostParameter(String), dispose receives only
     * the data field, parsed the same way as getParameter: an object or array arrives as a
     * JSONObject or JSONArray, other values as their string form, an empty string as "", and a
     * missing key as null.
     */
    public static void PostParameter1(final String stitle, String url, String params, final ReqInterface reqi, final Context context){

        // The request type is 1, as in the String-params PostParameter. Here 1005 and 1002 always
        // show a toast through the Context, and 10000 logs out before fail.
        HttpOK.getInstance(context).requestAsyn(url,1,params,new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object response) {
                try {
                    JSONObject json = new JSONObject(response.toString());
                    String statusCode = json.getString("status_code");
                    String msg = json.getString("msg");

                    if (statusCode.equals("200")) {//请求成功

                        if (json.has("data")){
                            // A JSON null in data gives the text "null", which passes this test.
                            // dispose then receives the string "null", which differs from the null
                            // a missing key produces.
                            if (!TextUtils.isEmpty(json.get("data").toString())){
                                JSONTokener jsonTokener = new JSONTokener(json.get("data").toString());
                                Object jsonOBJ = jsonTokener.nextValue();
                                if (jsonOBJ instanceof JSONObject) {
                                    reqi.dispose(stitle, (JSONObject) jsonOBJ, msg);
                                }else if (jsonOBJ instanceof JSONArray){
                                    reqi.dispose(stitle, (JSONArray) jsonOBJ, msg);
                                }else {
                                    reqi.dispose(stitle, json.get("data").toString(), msg);
                                }
                            }else {
                                reqi.dispose(stitle, "", msg);
                            }
                        }else {//无数据返回
                            reqi.dispose(stitle, null, msg);
                        }

                    } else if (statusCode.equals("1005") || statusCode.equals("1002")){

                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        reqi.fail(stitle,statusCode, msg);

                    } else if (statusCode.equals("10000")){
                        LoginControl.getInstance().loginOut();
                        reqi.fail(stitle,statusCode, msg);
                    } else {
                        reqi.fail(stitle,statusCode, msg);
                    }

                } catch (JSONException e) {//判断转json错误

                    reqi.fail(stitle,"404",e.getMessage());//解析数据异常
                    e.printStackTrace();
                } catch (Exception e) {//判断转json错误

                    reqi.fail(stitle,"404",e.getMessage());//解析数据异常
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String message) {
                reqi.fail(stitle,"404",message);
            }
        });
    }

}

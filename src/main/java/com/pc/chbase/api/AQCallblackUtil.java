/*
 * Sends requests through AQuery, building a new AQuery on the application context for each call,
 * and hands each reply to ResultHandler together with the caller's APICallback. Every method first
 * wraps its parameters in ParametersUtils, whose getReqURL, getReqMap and getHeaderMap give the
 * request url, the body map and the header map passed to ExtAjaxCallback. GET and DELETE build
 * their url with getReqURL, while POST and PUT use the url as given. Methods bound to BaseResult
 * go to processDataResult, and the Common ones, which accept any class, go to processCommonResult.
 */
package com.pc.chbase.api;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.Constants;
import com.pc.BaseApplication;
import com.pc.chbase.utils.log.LogUtils;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

/**
 * Has only static methods and keeps nothing between calls; each request builds its own AQuery and
 * ParametersUtils.
 */
public class AQCallblackUtil {

    public static <T, R extends BaseResult<T>> void get(String url, final BaseParam param, final Class<R> clazz, final APICallback callBack) {
        AQuery aq = new AQuery(BaseApplication.getAppContext());
        final ParametersUtils parameters = new ParametersUtils(param);
        // ajax without a params map issues a GET, and the reply is turned into clazz by the
        // Transformer that AQueryConfig.init installs through AjaxCallback.setTransformer.
        aq.ajax(parameters.getReqURL(url), clazz, new ExtAjaxCallback<R>(parameters.getHeaderMap()) {
            @Override
            public void callback(String url, R object, AjaxStatus status) {
                // Only this overload logs the AjaxStatus message before handing the reply over.
                LogUtils.i("status:" + status.getMessage());
                // ResultHandler decides which APICallback hook runs; object is null when the
                // transformer could not parse the reply.
                ResultHandler.processDataResult(object, status, callBack);
            }
        });

    }

    public static <T, R extends BaseResult<T>> void get(String url, final Map<String, String> param, final Class<R> clazz, final APICallback callBack) {
        AQuery aq = new AQuery(BaseApplication.getAppContext());
        final ParametersUtils parameters = new ParametersUtils(param);
        aq.ajax(parameters.getReqURL(url), clazz, new ExtAjaxCallback<R>(parameters.getHeaderMap()) {
            @Override
            public void callback(String url, R object, AjaxStatus status) {
                ResultHandler.processDataResult(object, status, callBack);
            }
        });

    }

    /**
     * As the OkHttp path: the map is applied after the object's fields.
     */
    public static <T, R extends BaseResult<T>> void get(String url, final BaseParam baseParam, final Map<String, String> param, final Class<R> clazz, final APICallback callBack) {
        AQuery aq = new AQuery(BaseApplication.getAppContext());
        final ParametersUtils parameters = new ParametersUtils(baseParam);
        // putAll replaces same-named entries, so with field page=1 and map entry page=2,
        // parameters.params keeps 2.
        parameters.params.putAll(param);
        aq.ajax(parameters.getReqURL(url), clazz, new ExtAjaxCallback<R>(parameters.getHeaderMap()) {
            @Override
            public void callback(String url, R object, AjaxStatus status) {
                ResultHandler.processDataResult(object, status, callBack);
            }
        });
    }

    /**
     * Common variants take any clazz, not only a BaseResult subtype, and their replies go to
     * processCommonResult instead of processDataResult.
     */
    public static <T> void getCommon(String url, final BaseParam param, final Class<T> clazz, final APICallback callBack) {
        AQuery aq = new AQuery(BaseApplication.getAppContext());
        final ParametersUtils parameters = new ParametersUtils(param);
        aq.ajax(parameters.getReqURL(url), clazz, new ExtAjaxCallback<T>(parameters.getHeaderMap()) {
            @Override
            public void callback(String url, T object, AjaxStatus status) {
                ResultHandler.processCommonResult(object, status, callBack);
            }
        });
    }

    public static <T> void getCommon(String url, final Map<String, String> param, final Class<T> clazz, final APICallback callBack) {
        AQuery aq = new AQuery(BaseApplication.getAppContext());
        final ParametersUtils parameters = new ParametersUtils(param);
        aq.ajax(parameters.getReqURL(url), clazz, new ExtAjaxCallback<T>(parameters.getHeaderMap()) {
            @Override
            public void callback(String url, T object, AjaxStatus status) {
                ResultHandler.processCommonResult(object, status, callBack);
            }
        });
    }

    /**
     * The map as one JSON entity, which ajax posts as it is when it stands under
     * Constants.POST_ENTITY.
     */
    private static Map<String, Object> jsonBody(Map<String, String> reqMap) {
        Map<String, Object> params = new HashMap<String, Object>();
        // JSONObject makes each entry a string member, so the map {id=5} becomes the body
        // {"id":"5"}, encoded as UTF-8 bytes.
        params.put(Constants.POST_ENTITY, new ByteArrayEntity(new JSONObject(reqMap).toString().getBytes(Charset.forName("UTF-8"))));
        return params;
    }

    public static <T, R extends BaseResult<T>> void post(String url, final BaseParam param, final Class<R> clazz,
            final APICallback callBack) {

        AQuery aq = new AQuery(BaseApplication.getAppContext());
        final ParametersUtils parameters = new ParametersUtils(param);
        // The BaseParam overloads send the request map as a JSON body (jsonBody). The url is used
        // as given, without getReqURL.
        parameters.addHeader("Content-Type", "application/json");
        // The map from jsonBody holds only the POST_ENTITY key, so AQuery posts the JSON entity as
        // the whole body and sends no form fields.
        aq.ajax(url, jsonBody(parameters.getReqMap()), clazz, new ExtAjaxCallback<R>(parameters.getHeaderMap()) {
            @Override
            public void callback(String url, R object, AjaxStatus status) {
                ResultHandler.processDataResult(object, status, callBack);
            }
        });

    }

    /**
     * A DELETE carries no body here, so the parameters go into the url, as for GET.
     */
    public static <T, R extends BaseResult<T>> void delete(String url, final BaseParam param, final Class<R> clazz,
            final APICallback callBack) {
        AQuery aq = new AQuery(BaseApplication.getAppContext());
        final ParametersUtils parameters = new ParametersUtils(param);
        aq.delete(parameters.getReqURL(url), clazz, new ExtAjaxCallback<R>(parameters.getHeaderMap()) {
            @Override
            public void callback(String url, R object, AjaxStatus status) {
                ResultHandler.processDataResult(object, status, callBack);
            }
        });
    }

    /**
     * The same JSON body as post(BaseParam), sent as a PUT.
     */
    public static <T, R extends BaseResult<T>> void put(String url, final BaseParam param, final Class<R> clazz,
            final APICallback callBack) {
        AQuery aq = new AQuery(BaseApplication.getAppContext());
        final ParametersUtils parameters = new ParametersUtils(param);
        // put takes an HttpEntity, so the single entity is taken out of jsonBody's map; the
        // content type goes in as an argument here, not through addHeader as in post.
        aq.put(url, "application/json", (HttpEntity) jsonBody(parameters.getReqMap()).get(Constants.POST_ENTITY), clazz,
                new ExtAjaxCallback<R>(parameters.getHeaderMap()) {
            @Override
            public void callback(String url, R object, AjaxStatus status) {
                ResultHandler.processDataResult(object, status, callBack);
            }
        });
    }

    public static <T, R extends BaseResult<T>> void post(String url, final Map<String, String> param, final Class<R> clazz,
            final APICallback callBack) {
        AQuery aq = new AQuery(BaseApplication.getAppContext());
        final ParametersUtils parameters = new ParametersUtils(param);

        // Unlike the BaseParam overload, this sends no JSON body and adds no Content-Type header:
        // AQuery posts the request map as form fields to the url as given.
        aq.ajax(url, parameters.getReqMap(), clazz, new ExtAjaxCallback<R>(parameters.getHeaderMap()) {
            @Override
            public void callback(String url, R object, AjaxStatus status) {
                ResultHandler.processDataResult(object, status, callBack);
            }
        });

    }

    /**
     * Sends the same JSON body as post(BaseParam), but accepts any clazz and reports through
     * processCommonResult.
     */
    public static <T> void postCommon(String url, final BaseParam param, final Class<T> clazz,
            final APICallback callBack) {

        AQuery aq = new AQuery(BaseApplication.getAppContext());
        final ParametersUtils parameters = new ParametersUtils(param);
        parameters.addHeader("Content-Type", "application/json");
        aq.ajax(url, jsonBody(parameters.getReqMap()), clazz, new ExtAjaxCallback<T>(parameters.getHeaderMap()) {
            @Override
            public void callback(String url, T object, AjaxStatus status) {
                ResultHandler.processCommonResult(object, status, callBack);
            }
        });

    }

    /**
     * A form-field POST as in post(Map), with the reply going to processCommonResult.
     */
    public static <T> void postCommon(String url, final Map<String, String> param, final Class<T> clazz,
            final APICallback callBack) {
        AQuery aq = new AQuery(BaseApplication.getAppContext());
        final ParametersUtils parameters = new ParametersUtils(param);
        aq.ajax(url, parameters.getReqMap(), clazz, new ExtAjaxCallback<T>(parameters.getHeaderMap()) {
            @Override
            public void callback(String url, T object, AjaxStatus status) {
                ResultHandler.processCommonResult(object, status, callBack);
            }
        });

    }

}

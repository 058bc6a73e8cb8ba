/*
 * Sends GET, POST, PUT and DELETE requests through one shared OkHttp client and delivers the
 * parsed results to an APICallback. Public overloads turn a BaseParam or a map into a
 * ParametersUtils, which supplies headers and either a query string or form fields. initHeader and
 * the body builders fill a Request.Builder, and call or callCommon then enqueue it. On the OkHttp
 * callback thread the body is parsed by the shared Transformer, and the result is posted through
 * the application handler to ResultHandler. The call path expects a BaseResult envelope, while the
 * getCommon and postCommon path delivers the parsed object as it is.
 */
package com.pc.chbase.api;

import android.util.Log;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.Transformer;
import com.pc.BaseApplication;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okio.BufferedSink;
import okio.Okio;

/**
 * OkHttp 工具类
 */
public class OkHttpCallbackUtil {
	/**
	 * Shared by every request; it is built and configured in the static block below and can be
	 * replaced through setClient.
	 */
	private static OkHttpClient sClient;
	/**
	 * Turns response bytes into an instance of the requested class; both response paths use it,
	 * with the UTF-8 encoding below.
	 */
	private static Transformer sTransformer;
	private static final String ENCODING = "UTF-8";

	/**
	 * Content type given to every file, byte-array and stream part of a multipart body.
	 */
	public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

	/**
	 * Read once, in seconds, when the static block builds the client; assigning these fields later
	 * does not change the timeouts of the existing client.
	 */
	public static int CONNECT_TIMEOUT = 10;//timeout时间
	public static int READ_TIMEOUT = 10;
	static{
		sClient = new OkHttpClient();
		sClient.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
		sClient.setReadTimeout(READ_TIMEOUT, TimeUnit.SECONDS);

		// 使用系统默认信任库校验服务器证书
		final X509TrustManager platformTrustManager = defaultTrustManager();
		// Delegates server certificate checks to the platform trust manager. When none could be
		// found, every server chain is rejected with a CertificateException, and the
		// accepted-issuer list falls back to an empty array.
		X509TrustManager xtm = new X509TrustManager() {
			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

			}

			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				if (platformTrustManager == null) {
					throw new CertificateException("No default trust manager available");
				}
				platformTrustManager.checkServerTrusted(chain, authType);
			}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				if (platformTrustManager != null) {
					return platformTrustManager.getAcceptedIssuers();
				}
				X509Certificate[] x509Certificates = new X509Certificate[0];
				return x509Certificates;
			}
		};
		// Hands the delegating trust manager to the compat socket factory that is installed on the
		// client on the next line.
		SSLSocketFactoryCompat sslSocketFactoryCompat = new SSLSocketFactoryCompat(xtm);
		sClient.setSslSocketFactory(sslSocketFactoryCompat);
		sTransformer = new com.pc.chbase.api.AQueryTransformer();
	}

	/**
	 * 获取系统默认的 X509TrustManager
	 */
	private static X509TrustManager defaultTrustManager(){
		try {
			// Initialising the factory with a null KeyStore loads the system's default trusted
			// certificates. The first X509TrustManager found is returned; null comes back when
			// there is none or when initialisation throws a GeneralSecurityException.
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 设置okHttpclient
	 */
	public static void setClient(OkHttpClient client){
		// Only the built-in client gets the timeouts and socket factory from the static block; a
		// client passed here is used as given for all later requests.
		sClient = client;
	}

	public static <T,K extends BaseResult<T>> void get(String absUrl, BaseParam params, Class<K> clz, APICallback callback){
		ParametersUtils rules = new ParametersUtils(params);

		get(absUrl, rules, clz, callback);
	}
	public static <T,K extends BaseResult<T>> void get(String absUrl, Map<String, String> params, Class<K> clz, APICallback callback){
		ParametersUtils rules = new ParametersUtils(params);
		get(absUrl, rules, clz, callback);
	}
	public static <T,K extends BaseResult<T>> void get(String absUrl, BaseParam object, Map<String, String> params, Class<K> clz, APICallback callback){
		ParametersUtils rules = new ParametersUtils(object);
		// The map entries are added after reflection has run, so a key present in both replaces
		// the value taken from the BaseParam field.
		rules.params.putAll(params);

		get(absUrl, rules, clz, callback);
	}

	private static <T,K extends BaseResult<T>> void get(String absUrl, ParametersUtils params, Class<K> clz, APICallback callback){
		// GET sends all parameters in the query string, which getReqURL appends sorted by key; the
		// headers come from the ParametersUtils header map.
		absUrl = params.getReqURL(absUrl);
		Log.e("requesturl",absUrl);
		Request.Builder builder = new Request.Builder().url(absUrl);
		initHeader(builder, params.getHeaderMap());
		call(builder.build(), clz, callback);
	}

	public static <T> void getCommon(String absUrl, BaseParam params, Class<T> clz, APICallback callback){
		ParametersUtils rules = new ParametersUtils(params);
		getCommon(absUrl, rules, clz, callback);
	}
	public static <T> void getCommon(String absUrl, Map<String, String> params, Class<T> clz, APICallback callback){
		ParametersUtils rules = new ParametersUtils(params);

		getCommon(absUrl, rules, clz, callback);
	}

	private static <T> void getCommon(String absUrl, ParametersUtils rules,Class<T> clz, APICallback callback){
		HashMap<String, String> map = rules.getHeaderMap();
		absUrl = rules.getReqURL(absUrl);
		Request.Builder builder = new Request.Builder().url(absUrl);
		initHeader(builder, map);
		// callCommon skips the BaseResult envelope, so the parsed object itself reaches onSuccess.
		callCommon(builder.build(), clz, callback);
	}

	public static <T,K extends BaseResult<T>> void post(String absUrl, BaseParam params, Class<K> clz, APICallback callback){
		ParametersUtils rules = new ParametersUtils(params);
		post(absUrl, rules, clz, callback);
	}

	public static <T,K extends BaseResult<T>> void delete(String absUrl, BaseParam params, Class<K> clz, APICallback callback){
		ParametersUtils rules = new ParametersUtils(params);
		delete(absUrl, rules, clz, callback);
	}
	public static <T,K extends BaseResult<T>> void put(String absUrl, BaseParam data, Class<K> clz, APICallback callback){
		ParametersUtils rules = new ParametersUtils(data);

		put(absUrl, rules, clz, callback);
	}


	@SuppressWarnings("unchecked")
	public static <T,K extends BaseResult<T>> void post(String absUrl, Map<String, ?> params, Class<K> clz, APICallback callback){
		// The cast selects the reflective Object constructor, since the Map<String, String>
		// constructor does not accept a Map<String, ?>.
		ParametersUtils rules = new ParametersUtils((Object) params);
		// When any value is a File, byte array or InputStream, the map itself becomes a multipart
		// body and no query string is added to the URL.
		if(isMultiPart((Map) params)){
			Request.Builder builder = new Request.Builder().url(absUrl);
			initHeader(builder, rules.getHeaderMap());
			initBody(builder, params);
			call(builder.build(), clz, callback);
		}else{
			post(absUrl, rules, clz, callback);
		}
	}

	private static <T,K extends BaseResult<T>> void post(String absUrl, ParametersUtils rules, Class<K> clz, APICallback callback){

		HashMap<String, String> map = rules.getHeaderMap();
		Map<String,String> params = rules.getReqMap();
		rules.getReqURL(absUrl);

		// Parameters go into a form-encoded body, and the URL is used unchanged.
		Request.Builder builder = new Request.Builder().url(absUrl);
		initHeader(builder, map);
		initBody(builder, params);
		call(builder.build(), clz, callback);
	}

	private static <T,K extends BaseResult<T>> void delete(String absUrl, ParametersUtils rules, Class<K> clz, APICallback callback){

		HashMap<String, String> map = rules.getHeaderMap();
		Map<String,String> params = rules.getReqMap();

		// DELETE carries its parameters as a form body built by initdelBody, not in the URL.
		Request.Builder builder = new Request.Builder().url(absUrl);
		initHeader(builder, map);
		initdelBody(builder, params);
		call(builder.build(), clz, callback);
	}
	private static <T,K extends BaseResult<T>> void put(String absUrl, ParametersUtils rules, Class<K> clz, APICallback callback){

		HashMap<String, String> map = rules.getHeaderMap();
		Map<String,String> params = rules.getReqMap();

		// PUT likewise sends its parameters as a form body built by initputBody and leaves the URL
		// unchanged.
		Request.Builder builder = new Request.Builder().url(absUrl);
		initHeader(builder, map);
		initputBody(builder, params);
		call(builder.build(), clz, callback);
	}

	public static <T> void postCommon(String absUrl, BaseParam params, Class<T> clz, APICallback callback){
		ParametersUtils rules = new ParametersUtils(params);

		postCommon(absUrl, rules, clz, callback);
	}
	@SuppressWarnings("unchecked")
	public static <T> void postCommon(String absUrl, Map<String, ?> params, Class<T> clz, APICallback callback){
		ParametersUtils rules = new ParametersUtils((Object) params);
		if(isMultiPart((Map) params)){
			Request.Builder builder = new Request.Builder().url(absUrl);
			initHeader(builder, rules.getHeaderMap());
			initBody(builder, params);

			callCommon(builder.build(), clz, callback);
		}else{
			postCommon(absUrl, rules, clz, callback);
		}
	}

	private static <T> void postCommon(String absUrl, ParametersUtils rules,Class<T> clz, APICallback callback){
		HashMap<String, String> map = rules.getHeaderMap();
		Map<String,String> params = rules.getReqMap();

		Request.Builder builder = new Request.Builder().url(absUrl);
		initHeader(builder, map);
		initBody(builder, params);
		callCommon(builder.build(), clz, callback);
	}

	/**
	 * okHttp Calback
	 */
	private static <T,K extends BaseResult<T>> void call(final Request request, final Class<K> clz, final APICallback callBack){
		// enqueue runs the request asynchronously. Both callbacks run on an OkHttp worker thread,
		// so parsing happens there and only the final result is handed to the handler.
		sClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onResponse(Response response) throws IOException {
				AjaxStatus status = new AjaxStatus();
				status.code(response.code());
				status.message(response.message());
				processResponse(response, clz, status, callBack);
			}
			@Override
			public void onFailure(Request request, IOException e) {
				AjaxStatus status = new AjaxStatus();
				// A transport failure gets code -101 with the exception message; because that is
				// not 200, processDataResult routes it to onNetWorkError.
				status.code(-101);
				status.message(e.getMessage());
				processResponse(null, clz, status, callBack);
			}
		});
	}

	private static <T> void callCommon(final Request request, final Class<T> clz, final APICallback callBack){
		sClient.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Request request, IOException e) {
				AjaxStatus status = new AjaxStatus();

				status.code(-101);
				// The common path reports a fixed message instead of the exception text; the -101
				// code is not 200, so processCommonResult sends it to processFailedData.
				status.message("网络异常");
				processCommonResponse(null, clz, status, callBack);
			}

			@Override
			public void onResponse(Response response) throws IOException {
				AjaxStatus status = new AjaxStatus();
				status.code(response.code());
				status.message(response.message());
				processCommonResponse(response, clz, status, callBack);
			}
		});
	}

	/**
	 * 初始化Header
	 */
	private static void initHeader(Request.Builder builder, Map<String, String> headers){
		// A null map sends no headers, and null values are skipped, so an absent header field is
		// simply not sent.
		if(headers != null){
			Set<String> keys = headers.keySet();

			for (String key : keys) {
				String value = headers.get(key);
				if(value != null)
				builder.addHeader(key, headers.get(key));
			}
		}
	}


	/**
	 * 设置请求体  OKhttp put 请求
	 * @param builder
	 * @param params
	 */
	@SuppressWarnings("unchecked")
	private static void initputBody(Request.Builder builder, Map<String, ?> params){
		if(params != null){
			if(isMultiPart((Map) params)){
				initMutiBody(builder, (Map) params);
			}else{
				FormEncodingBuilder fBuilder = new FormEncodingBuilder();
				Set<String> keys = params.keySet();
				for (String key : keys) {
					String s = (String) params.get(key);
					//把list变为String   判断是否包含list特征
					if (s != null && s.contains("[")){
						   addListValue(fBuilder,key,s);
					}else{
						if(s != null){
							fBuilder.add(key, s);
						}
					}
				}
				// builder.put runs only for form bodies; an empty parameter map still produces an
				// empty PUT body.
				builder.put(fBuilder.build());
			}
		}
	}


	/**
	 * 设置请求体 OKhttp delete请求
	 */
	@SuppressWarnings("unchecked")
	private static void initdelBody(Request.Builder builder, Map<String, ?> params){
		if(params != null){
			if(isMultiPart((Map) params)){
				initMutiBody(builder, (Map) params);
			}else{
				FormEncodingBuilder fBuilder = new FormEncodingBuilder();
				Set<String> keys = params.keySet();
				for (String key : keys) {
					String s = (String) params.get(key);
					//把list变为String   判断是否包含list特征
					if (s != null && s.contains("[")){
						addListValue(fBuilder,key,s);
					}else{
						if(s != null){
							fBuilder.add(key, s);
						}
					}
				}
				// Same rules as the PUT variant, but the form body is sent with DELETE.
				builder.delete(fBuilder.build());
			}
		}
	}


	/**
	 * 设置请求体  okhttp post请求
	 * @param builder
	 * @param params
	 */
	@SuppressWarnings("unchecked")
	private static void initBody(Request.Builder builder, Map<String, ?> params){
		// A null map leaves the builder without a body or method, so the request keeps the
		// builder's default GET; an empty map still yields an empty form POST.
		if(params != null){
			if(isMultiPart((Map) params)){
				initMutiBody(builder, (Map) params);
			}else{
				FormEncodingBuilder fBuilder = new FormEncodingBuilder();
				Set<String> keys = params.keySet();
				for (String key : keys) {
					String s = (String) params.get(key);

					//把list变为String   判断是否包含list特征
					if (s != null && s.contains("[")){
						addListValue(fBuilder,key,s);
					}else{
						if(s != null){
							fBuilder.add(key, s);
						}
					}
				}

				builder.post(fBuilder.build());
			}
		}
	}




	//创建list集合
	private static void addListValue(FormEncodingBuilder fBuilder,String key,String value){
		// Example: key "ids" with value "[1, 2,3]" loses its brackets to give "1, 2,3", which
		// splits into "1", " 2" and "3". Spaces are removed, and three fields named "ids[]" are
		// added with the values 1, 2 and 3.
		String st =  value.replace("[","");
		String stings =  st.replace("]","");
		String key1= key +"[]";
		String[] strings = stings.split(",");

        for (int i = 0; i < strings.length; i++) {
            String str = strings[i].replace(" ","");

			fBuilder.add(key1,str);
        }
	}


	/**
	 * 设置多表单请求实体body
	 */
	@SuppressWarnings("unchecked")
	private static void initMutiBody(Request.Builder builder, Map<String, Object> params){
		// Each non-null value becomes one form-data part. Files keep their own name as the
		// filename, byte arrays and streams use the key as the filename, and all three carry
		// MEDIA_TYPE_MARKDOWN. Any other value must be a String, or the cast fails.
		MultipartBuilder mBuilder = new MultipartBuilder().type(MultipartBuilder.FORM);
		Set<String> keys = params.keySet();
		for (String key : keys) {
			Object o = params.get(key);
			if(o == null){
				continue;
			}
			if(o instanceof File){
				mBuilder.addFormDataPart(key, ((File)o).getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, (File)o));
			}else if(o instanceof byte[]){
				// The array is wrapped in a fresh stream on each writeTo call, so this body can be
				// written more than once.
				final byte[] bs = (byte[])o;
				mBuilder.addFormDataPart(key, key, new RequestBody(){

					@Override
					public MediaType contentType() {
						return MEDIA_TYPE_MARKDOWN;
					}

					@Override
					public void writeTo(BufferedSink bs1) throws IOException {
						bs1.writeAll(Okio.source(new ByteArrayInputStream(bs)));
					}

				});
			}else if(o instanceof InputStream){
				final InputStream in = (InputStream)o;
				mBuilder.addFormDataPart(key, key, new RequestBody(){

							@Override
							public MediaType contentType() {
								return MEDIA_TYPE_MARKDOWN;
							}

							@Override
							public void writeTo(BufferedSink bs) throws IOException {
								// writeAll reads the stream until it is exhausted.
								bs.writeAll(Okio.source(in));
							}

						});
			}else{
				mBuilder.addFormDataPart(key, (String)o);
			}
		}

		builder.post(mBuilder.build());
	}

	/**
	 * 检测是否是多表单请求
	 */
	public static boolean isMultiPart(Map<String, Object> params){
		// Returns true at the first File, byte[] or InputStream value; an empty map gives false,
		// and a null map throws when keySet is read.
		Object o;
		boolean isMulti = false;
		Set<String> keys = params.keySet();
		for (String key : keys) {
			o = params.get(key);
			if((o instanceof File) || (o instanceof byte[]) || (o instanceof InputStream)){
				isMulti = true;
				break;
			}
		}

		return isMulti;
	}


	/**
	 * 用于返回的数据不是封装好的数据   进行回调
	 */
	private static <T> void processCommonResponse(Response response, Class<T> clz, AjaxStatus status, final APICallback callback){
		T result = null;
		// Reading bytes() consumes and closes a successful body, while an unsuccessful body is
		// closed without being read. An IOException while reading leaves result null but keeps the
		// HTTP code, so a 200 response still reaches onSuccess with null.
		if(response != null && response.isSuccessful() && response.body() != null){
			try {
				byte[] data = response.body().bytes();
				result = sTransformer.transform(response.request().urlString(), clz, ENCODING, data, status);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}else if(response != null && response.body() != null){
			try {
				response.body().close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		callback(result, status, callback);
	}


	/**
	 * 获取返回的数据  进行封装  并回调
	 */
	private static <T,R extends BaseResult<T>> void processResponse(Response response, Class<R> clz, AjaxStatus status, final APICallback callback){
		R result = null;
		// Same reading rules as the common path; here a null result with HTTP 200 is turned into a
		// -101 failure by processDataResult.
		if(response != null && response.isSuccessful() && response.body() != null){
			try {
				byte[] data = response.body().bytes();
				result = sTransformer.transform(response.request().urlString(), clz, ENCODING, data, status);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}else if(response != null && response.body() != null){
			try {
				response.body().close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		callback(result, status, callback);
	}


	/**
	 * This overload is chosen for BaseResult values because it is more specific than the unbounded
	 * one below. So processResponse reaches processDataResult, and processCommonResponse, whose T
	 * is unbounded, reaches processCommonResult.
	 */
	private static <T,R extends BaseResult<T>> void callback(final R result, final AjaxStatus status, final APICallback callBack) {
		// Posting to the application handler moves the ResultHandler call off the OkHttp thread
		// and onto the handler's thread.
		BaseApplication.getHandler().post(new Runnable() {
			@Override
			public void run() {
				ResultHandler.processDataResult(result, status, callBack);
			}
		});
	}

	private static <T> void callback(final T result, final AjaxStatus status,
			final APICallback callBack) {
		BaseApplication.getHandler().post(new Runnable() {
			@Override
			public void run() {
				ResultHandler.processCommonResult(result, status, callBack);
			}
		});
	}

}

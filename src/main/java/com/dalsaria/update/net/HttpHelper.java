/*
 * Performs HTTP requests on a new background thread per call, so every callback runs off the
 * calling thread. get builds a query string, reads the whole response body, hands it to
 * UpdateInfoParser and reports through ResponseCallback2; post sends key=value pairs as the body
 * and only logs the reply. Neither method blocks or returns a result to its caller.
 */
package com.dalsaria.update.net;

import com.dalsaria.update.parser.UpdateInfoParser;
import com.dalsaria.update.util.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpHelper {

    public static void get(final String url, final Map<String, String> params, final ResponseCallback2 callback, final UpdateInfoParser parser) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                BufferedReader reader = null;

                try {

                    // Joins entries with &, e.g. {a=1, b=2} becomes ?a=1&b=2 in the map's
                    // iteration order; an empty map leaves just ?, and a null map throws into the
                    // catch below, ending in onError.
                    String urlParams = "?";
                    String connector = "";
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        urlParams += connector + entry.getKey() + "=" + entry.getValue();
                        connector = "&";
                    }

                    String result = "";

                    String fullUrl = url + urlParams;
                    LogUtils.log(fullUrl);
                    URL realUrl = new URL(fullUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) realUrl.openConnection();

                    urlConnection.setRequestProperty("accept", "*/*");
                    urlConnection.setRequestProperty("connection", "Keep-Alive");
                    urlConnection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");

                    // Connecting and reading each time out after 20 seconds; a timeout surfaces as
                    // an exception and so reaches onError.
                    urlConnection.setConnectTimeout(20 * 1000);
                    urlConnection.setReadTimeout(20 * 1000);

                    urlConnection.connect();

                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        String line = null;

                        // readLine drops the line breaks, so the parser receives the body as one
                        // joined line.
                        while ((line = reader.readLine()) != null) {
                            result += line;
                        }

                        if (callback != null) {
                            // Parsing runs inside the try, so a parser failure or a null parser is
                            // reported through onError; with a null callback the parser is not
                            // called at all.
                            callback.onSuccess(parser.parseUpdateInfo(result));
                        }

                    } else {
                        // On any status other than 200 the error stream is closed, the connection
                        // dropped, and onFailure gets text such as ResponseCode:404.
                        int responseCode = urlConnection.getResponseCode();
                        InputStream errorStream = urlConnection.getErrorStream();
                        if (errorStream != null) {
                            try {
                                errorStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        urlConnection.disconnect();
                        if (callback != null) {
                            callback.onFailure("ResponseCode:" + responseCode);
                        }
                    }

                    if (callback != null) {
                        // Runs after both the success and the non-200 branch, with the raw body or
                        // an empty string; the exception path skips it and calls only onError.
                        callback.onResponse(result);
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                    if (callback != null)
                        callback.onError(e.toString());

                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }).start();

    }


    public static void post(final String url, final Map<String, Object> params) {

        new Thread(new Runnable() {

            @Override
            public void run() {

                OutputStream out = null;
                InputStream in = null;

                try {

                    // Uses the same key=value joining as get; concatenation turns each value into
                    // text, so a null value is sent as null.
                    String paramBody = "";
                    String connector = "";

                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        paramBody += connector + entry.getKey() + "=" + entry.getValue();
                        connector = "&";
                    }

                    LogUtils.log("上传链接:" + url + "?" + paramBody);

                    URL realUrl = new URL(url);
                    HttpURLConnection con = (HttpURLConnection) realUrl.openConnection();
                    con.setRequestMethod("POST");
                    con.setDoOutput(true);
                    con.setDoInput(true);
                    con.setConnectTimeout(20 * 1000);

                    out = con.getOutputStream();
                    // getBytes without a charset encodes with the platform default, while the
                    // reply below is read as UTF-8.
                    out.write(paramBody.getBytes());
                    out.flush();

                    in = con.getInputStream();
                    InputStreamReader isr = new InputStreamReader(in, "UTF-8");
                    StringWriter writer = new StringWriter();
                    char buffer[] = new char[1024];
                    int len = 0;

                    while ((len = isr.read(buffer)) > 0) {
                        writer.write(buffer, 0, len);
                        Thread.sleep(10);
                    }

                    // The reply is only logged; failures are printed and never reported to the
                    // caller.
                    LogUtils.log("result:" + writer.getBuffer().toString());

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (out != null) out.close();
                        if (in != null) in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();

    }

    /**
     * On success get calls onSuccess then onResponse, on a non-200 status onFailure then
     * onResponse, and on an exception only onError.
     */
    public interface ResponseCallback2 {

        void onResponse(String result); //整个请求结果回调

        <T> void onSuccess(T data); //成功回调

        void onFailure(String errMsg); //失败回调

        void onError(String errMsg); //异常回调
    }

}

/*
 * Turns the update-check response into an UpdateInfo. The raw text first goes through
 * DecodeUtils.decode, then the result is read as JSON and its top-level fields and one nested
 * object are copied into beans. Missing keys become empty strings or 0 through optString and
 * optInt, while text that is not valid JSON propagates as an unchecked exception.
 */
package com.dalsaria.update.parser;

import com.dalsaria.update.bean.UpdateInfo;
import com.dalsaria.update.util.DecodeUtils;
import com.dalsaria.update.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfoParser extends BaseParser<UpdateInfo> {

    public UpdateInfo parseUpdateInfo(String rawJson) {

        LogUtils.log("rawJson:" + rawJson);

        String ret = DecodeUtils.decode(rawJson);

        LogUtils.log("ret:" + ret);

        UpdateInfo updateInfo = new UpdateInfo();
        UpdateInfo.DangbeimarketBean dangbeimarketBean = new UpdateInfo.DangbeimarketBean();

        try {

            JSONObject retJson = new JSONObject(ret);

            // The nested object is read as a string and parsed again; if the key is absent,
            // optString yields an empty string, new JSONObject throws before any setter runs, and
            // no partial UpdateInfo is returned.
            String dangbeimarketJson = retJson.optString("dangbeimarket");
            JSONObject dangbeimarketJsonObject = new JSONObject(dangbeimarketJson);

            updateInfo.setAppkey(retJson.optString("appkey"));
            updateInfo.setCode(retJson.optString("code"));
            updateInfo.setChannel(retJson.optString("channel"));
            updateInfo.setUpdate(retJson.optString("update"));
            updateInfo.setDbscDownurl(retJson.optString("dbsc_downurl"));
            updateInfo.setDetailUrl(retJson.optString("detail_url"));
            updateInfo.setAppName(retJson.optString("app_name"));
            updateInfo.setNewVersion(retJson.optString("new_version"));
            updateInfo.setApkUrl(retJson.optString("apk_url"));
            updateInfo.setSize(retJson.optString("size"));
            updateInfo.setUpdateLog(retJson.optString("update_log"));
            updateInfo.setUpdateMdl(retJson.optString("update_mdl"));
            updateInfo.setIsMktUpt(retJson.optString("is_mkt_upt"));
            updateInfo.setFromdb(retJson.optString("fromdb"));
            updateInfo.setUpdateTime(retJson.optString("update_time"));
            updateInfo.setAppid(retJson.optString("appid"));
            updateInfo.setReurl(retJson.optString("reurl"));
            updateInfo.setReurl2(retJson.optString("reurl2"));
            updateInfo.setMd5v(retJson.optString("md5v"));
            // optInt gives 0 when the key is missing or its value cannot be read as a number.
            updateInfo.setContentLength(retJson.optInt("content_length"));

            dangbeimarketBean.setDbscDownurl(dangbeimarketJsonObject.optString("dbsc_downurl"));
            dangbeimarketBean.setAppid(dangbeimarketJsonObject.optString("appid"));
            dangbeimarketBean.setReurl(dangbeimarketJsonObject.optString("reurl"));
            dangbeimarketBean.setReurl2(dangbeimarketJsonObject.optString("reurl2"));
            dangbeimarketBean.setContentLength(dangbeimarketJsonObject.optInt("content_length"));
            dangbeimarketBean.setMd5v(dangbeimarketJsonObject.optString("md5v"));

            updateInfo.setDangbeimarket(dangbeimarketBean);

        } catch (JSONException e) {
            // the parse error reaches the caller unchanged
            throw sneakyThrow(e);
        }

        return updateInfo;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original JSONException is thrown as is; at the
        // call site T is inferred as RuntimeException, so no throws clause is needed, and the
        // RuntimeException return type lets the caller write throw to end the branch.
        throw (T) thrown;
    }

}

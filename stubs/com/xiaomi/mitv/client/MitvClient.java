// Stand-in for the Xiaomi TV billing client (MitvClient), not to be had. There is no Mi TV pay
// service here, so creating a pay short key always fails: the reply carries no data.
package com.xiaomi.mitv.client;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mitv.entity.OrderInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

public class MitvClient {
    private static final String TAG = "MitvClient";
    /** The billing client's context; there is no client to hand it to here. */
    public static void initContext(Context context) {
    }

    /** Always a failure reply: {"status":-1,"msg":...,"data":null}. */
    public static String createShortkey(OrderInfoParam param, int a, int b, boolean c) {
        Log.w(TAG, "Mi TV pay service not available, order " + (param == null ? null : param.getCustomerOrderId()));
        JSONObject reply = new JSONObject();
        try {
            reply.put("status", -1);
            reply.put("msg", "Mi TV pay service not available");
            reply.put("data", JSONObject.NULL);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply.toString();
    }
}

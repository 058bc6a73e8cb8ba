/*
 * Checks how ResultHandler.processDataResult routes a server result and its HTTP status to an
 * APICallback. Each callback call is recorded as a string in calls, and the whole sequence is
 * compared. The result and http helpers build the two inputs. JUnit makes a new instance per test,
 * so every test starts with an empty list.
 */
package com.pc.chbase.api;

import static org.junit.Assert.assertEquals;

import com.androidquery.callback.AjaxStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Server replies reach the app's APICallback through ResultHandler, as the app configures it at start. */
@RunWith(RobolectricTestRunner.class)
public class ResultHandlerTest {

    /**
     * Shared by the three callback methods. Each entry holds the method that ran and its
     * arguments, so one assertion checks order, count and values together.
     */
    private final List<String> calls = new ArrayList<>();

    private final APICallback<String> callback = new APICallback<String>() {
        @Override
        public void onSuccess(String response) {
            calls.add("success:" + response);
        }

        @Override
        public void customErrorMessage(APIStatus status) {
            calls.add("custom:" + status.getCode());
        }

        @Override
        public void onFailed(APIStatus apiStatus) {
            calls.add("failed:" + apiStatus.getCode() + ":" + apiStatus.getMessage());
        }
    };

    private static BaseResult<String> result(int code, String data, String msg) {
        BaseResult<String> r = new BaseResult<>();
        r.code = code;
        r.data = data;
        r.msg = msg;
        return r;
    }

    /**
     * The message is "http " plus the code, so a failure that reports the AjaxStatus message
     * reads, for example, "failed:500:http 500".
     */
    private static AjaxStatus http(int code) {
        return new AjaxStatus().code(code).message("http " + code);
    }

    @Test
    public void successCodeHandsOnTheData() {
        ResultHandler.processDataResult(result(200, "songs", null), http(200), callback);
        ResultHandler.processDataResult(result(0, "more", null), http(200), callback);
        assertEquals(List.of("success:songs", "success:more"), calls);
    }

    @Test
    public void serverErrorCodeGoesToCustomMessageThenFailedWithTheServersCodeAndMessage() {
        ResultHandler.processDataResult(result(1004, null, "token expired"), http(200), callback);
        assertEquals(List.of("custom:1004", "failed:1004:token expired"), calls);
    }

    @Test
    public void httpErrorOrEmptyBodyIsANetworkError() {
        ResultHandler.processDataResult(result(200, "x", null), http(500), callback);
        ResultHandler.processDataResult(null, http(200), callback);
        // An HTTP 500 goes straight to onFailed with the HTTP code. A null result with HTTP 200
        // first gets customErrorMessage with -101, then onFailed with -101 and the HTTP status's
        // message.
        assertEquals(List.of("failed:500:http 500", "custom:-101", "failed:-101:http 200"), calls);
    }
}

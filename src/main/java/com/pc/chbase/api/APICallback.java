/*
 * Base callback whose hooks are empty for subclasses to override. onResponse routes a reply: a
 * null result goes to onNoResult, which reports failure code 90101, code 200 goes to onSuccess,
 * and any other code goes to onFailed with the given status. onNetWorkError also ends in
 * onFailed(APIStatus), so that one override sees these failure paths.
 */
package com.pc.chbase.api;

public class APICallback<T> implements IAPICallback<T>, IAQueryCallback<T> {

    /**
     * Static, so one transformer is shared by every callback; customErrorMessage does nothing
     * until setCustomMessageTransformer is called.
     */
    private static ICustomMessageTransformer sCustomMessageTransformer;

    public void onSuccess(T response) {
    }

    public void onSuccess(T response, long requestId) {
    }

    public void onFailed(APIStatus apiStatus) {
    }

    public void onFailed(APIStatus apiStatus, long requestId) {
    }

    public void onNetWorkError(APIStatus apiStatus) {
        this.onFailed(apiStatus);
    }

    public void onResponse(APIStatus apiStatus, T baseResult) {
        // T must be a BaseResult, or this cast throws ClassCastException.
        BaseResult result = (BaseResult) baseResult;
        if (result == null) {
            onNoResult();
        } else {
            if (result.code == 200) {
                onSuccess(baseResult);
            } else {
                onFailed(apiStatus);
            }
        }
    }

    public static void setCustomMessageTransformer(ICustomMessageTransformer transformer) {
        sCustomMessageTransformer = transformer;
    }

    public void customErrorMessage(APIStatus status) {
        if (sCustomMessageTransformer != null) {
            sCustomMessageTransformer.TransformErrorMessage(status);
        }
    }
    public void onNoResult() {
        this.onFailed(new APIStatus(90101, "Empty response"));
    }

    public interface ICustomMessageTransformer {
        void TransformErrorMessage(APIStatus status);
    }

}

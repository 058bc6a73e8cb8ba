/*
 * Fragment for trying out the base class's page states. It opens on the error view, whose click
 * sends a test GET request through NetUtil. Its handler can also step through the loading, empty
 * and data views. Only the scroll view found in initView is offered as the data view.
 */
package com.pc.parentcalendar.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.boosoo.kcktv.R;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.api.NetUtil;
import com.pc.chbase.utils.log.LogUtils;
import com.pc.chui.ui.fragment.BaseVaryFragment;
import com.pc.parentcalendar.model.request.TableInitRequest;
import com.pc.parentcalendar.model.results.TableInitResult;

/**
 * 页面变态数据返回测试样式，测试网络
 */
public class VaryFragment extends BaseVaryFragment {

    View mView;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_notedescription;
    }

    @Override
    protected void onCreateView(View view) {

    }

    @Override
    protected void initView(View view) {
        // mView must be set here because provideDataView returns it for the base class's data
        // state.
        mView = findViewById(R.id.scroll_view);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        //模拟实际请求和请求错误
        showErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTestNet();
            }
        });
    }

    @Override
    public View provideDataView() {
        return mView;
    }

    public void requestTestNet() {
        LogUtils.i("onClick==========");
        TableInitRequest request = new TableInitRequest();
        request.gid = "67355902";
        request.warehouse = "VIP_NH";
        request.needBrandInfo = true;
        request.timestamp = "1448356270";
        request.apiKey = "YOUR_API_KEY";
        // The response is mapped to TableInitResult. Both callbacks only call the APICallback
        // defaults and log, so neither changes which view is shown.
        NetUtil.get("http://lefeng-api.vip.com/neptune/goods/detail_with_stock/v1", request, TableInitResult.class, new APICallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                LogUtils.i("onSuccess==========");
            }

            @Override
            public void onFailed(APIStatus status) {
                super.onFailed(status);
                LogUtils.i("fail==========");
            }
        });
    }

    /**
     * Message chain with 2000 ms steps: message 0 shows loading and schedules 1. Message 1 shows
     * an empty view whose click shows loading and schedules 2. Message 2 shows the data view.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showLoadingView();
                mHandler.sendEmptyMessageDelayed(1, 2000);

            }
            if (msg.what == 1) {
                showEmptyView("空白页", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingView();
                        mHandler.sendEmptyMessageDelayed(2, 2000);
                    }
                });
            }
            if (msg.what == 2) {
                showDataView();
            }
        }
    };
}

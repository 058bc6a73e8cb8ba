/*
 * List page that simulates paged loading for BaseListViewFragment. requestListData posts a delayed
 * message, the handler turns it into a call to rSuccess, and rSuccess uses a call counter to
 * produce the next batch or a failure. It reports the result to the base class through
 * onRequestSuccess or onRequestFailed. The adapter is built over the base class's mDataSource, and
 * mLayoutAll is offered as the data view.
 */
package com.pc.parentcalendar.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.boosoo.kcktv.R;
import com.pc.chbase.utils.log.LogUtils;
import com.pc.chui.ui.fragment.BaseListViewFragment;
import com.pc.parentcalendar.adapter.ListViewAdapter;
import com.pc.parentcalendar.model.entity.ListViewInfo;

import java.util.ArrayList;

public class ListViewFragment extends BaseListViewFragment<ListViewInfo> {
    protected RelativeLayout mLayoutAll;

    @Override
    protected int provideLayoutResId() {
        return R.layout.listview_fragment;
    }

    @Override
    protected void onCreateView(View view) {

    }

    @Override
    protected void initView(View view) {
        mLayoutAll = (RelativeLayout) view.findViewById(R.id.all_layout);
    }

    @Override
    public BaseAdapter initAdapter() {
        BaseAdapter adapter = new ListViewAdapter(mContext);
        ((ListViewAdapter) adapter).updateData(mDataSource);
        return adapter;
    }

    @Override
    public View provideDataView() {
        return mLayoutAll;
    }

    @Override
    public View initEmptyView() {
        return null;
    }

    @Override
    public boolean initMultiPageState() {
        return true;
    }

    @Override
    public int provideListView() {
        return R.id.list_view;
    }

    @Override
    public void requestListData() {
        //实际项目，可使用get请求
        mHandler.sendEmptyMessageDelayed(0, 3000);
    }

    int count = 0;//测试用
    /**
     * The handler is created without a looper argument, so it runs on the thread that constructs
     * the fragment, and rSuccess runs there too.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                rSuccess();
            }
        }
    };

    /**
     * count selects the batch: the first call gives items 0 to 9, the second 10 to 19, the third a
     * failure, the fourth only 20 to 24, and every later call the same ten titles numbered 0 to 9.
     */
    public void rSuccess() {
        LogUtils.i("lch", "count======:" + count);
        ArrayList<ListViewInfo> item = new ArrayList<ListViewInfo>();
        if (count == 0) {
            for (int i = 0; i < 10; i++) {
                ListViewInfo info = new ListViewInfo();
                info.title = "旁人来静静地看我到底哀伤等什么" + i;
                info.url = "http://img2.3lian.com/2014/f2/37/d/40.jpg";
                item.add(info);
            }
        } else if (count == 1) {
            for (int i = 10; i < 20; i++) {
                ListViewInfo info = new ListViewInfo();
                info.title = "旁人来回关心中安慰爱已没结果" + i;
                info.url = "http://f.hiphotos.baidu.com/image/pic/item/09fa513d269759ee50f1971ab6fb43166c22dfba.jpg";
                item.add(info);
            }
        } else if (count == 2) {
            // count is advanced before the early return so the next retry moves on to the fourth
            // batch instead of failing again.
            count++;
            onRequestFailed("加载失败！");
            return;
        } else if (count == 3) {
            for (int i = 20; i < 25; i++) {
                ListViewInfo info = new ListViewInfo();
                info.title = "热烈的开解一生等你也是奈何" + i;
                info.url = "http://f.hiphotos.baidu.com/image/pic/item/09fa513d269759ee50f1971ab6fb43166c22dfba.jpg";
                item.add(info);
            }
        } else {
            for (int i = 0; i < 10; i++) {
                ListViewInfo info = new ListViewInfo();
                info.title = "标题" + i;
                info.url = "http://f.hiphotos.baidu.com/image/pic/item/09fa513d269759ee50f1971ab6fb43166c22dfba.jpg";
                item.add(info);
            }
        }
        count++;
        onRequestSuccess(item);
    }

    @Override
    public void onDestroy() {
        // Drops any pending delayed message so rSuccess is not called after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}

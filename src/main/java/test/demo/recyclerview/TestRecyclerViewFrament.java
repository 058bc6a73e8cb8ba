/*
 * Demo fragment that configures its parent list screen: pages of 10 with multi-page state, a grid
 * divider, a text header, and a two-column grid. requestListData simulates a network call: a
 * background thread sleeps 300 ms, then posts to the application handler, which builds a batch of
 * type 0 models labelled from a running counter and passes it to onRequestSuccess. Batches hold 11
 * items, except the fourth request, which returns 19.
 */
package test.demo.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pc.BaseApplication;
import com.pc.recyclerview.base.BaseAdapterModel;
import com.pc.recyclerview.base.CommonRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class TestRecyclerViewFrament extends TestCustomRecyclerViewFrament {
    /**
     * Count of requests answered so far; it is incremented inside the posted Runnable, not on the
     * worker thread.
     */
    int mRequestSize = 0;
    /**
     * Running item number across all requests, so labels keep counting up from one batch to the
     * next instead of restarting at 0.
     */
    int count = 0;

    @Override
    public void initConfig() {
        super.initConfig();

        setPageSize(10);
        setShowNoMoreSize(10);
        setIsMultiPageState(true);
        addItemDecoration(new DividerGridItemDecoration(getActivity()));
    }

    @Override
    public CommonRecyclerViewAdapter getAdapter() {
        TestRecyclerAdapter adapter = new TestRecyclerAdapter(getActivity());
        // 使用TextView添加头部
        TextView textView = new TextView(getActivity());
        textView.setBackgroundResource(tv.newtv.ottsdk.R.color.background_floating_material_dark);
        textView.setText("我是头部！！");
        textView.setPadding(0,10,10,10);
        // The header view is created on each getAdapter call, so each new adapter gets its own
        // header.
        adapter.addHeaderView(textView);
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 2 spans, type 0 items sit two per row and every other position fills a
                // whole row; the footer branch and the fallback both return 2.
                if (mAdapter.getItemViewType(position) == 0) {
                    return 1;
                } else if (mAdapter.isFooterPostion(position)) {
                    return 2;
                }
                return 2;
            }
        });
        return gridLayoutManager;
    }

    @Override
    protected void onCreateView(View view) {

    }

    @Override
    public void requestListData() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // This is Thread.sleep on the anonymous worker; if it is interrupted, nothing
                    // is posted and that request never reaches onRequestSuccess.
                    sleep(300);
                    // The list is built and onRequestSuccess is called on the handler's thread
                    // rather than on the worker.
                    BaseApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mRequestSize++;
                            List<BaseAdapterModel> datas = new ArrayList<>();
                            // Requests 1 to 3 give 11 items each (labels 0 to 32); request 4 gives
                            // 9 + 10 = 19 (labels 33 to 51); later requests return to 11.
                            int i = mRequestSize == 4 ? 9 + 10 : 11;
                            for (int j = 0; j < i; j++) {
                                TestViewModel model = new TestViewModel();
                                model.setData("测试数据" + count);
                                model.setType(0);
                                datas.add(model);
                                count++;
                            }
                            TestRecyclerViewFrament.this.onRequestSuccess(datas);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public View initEmptyView() {
        return null;
    }

    @Override
    public int initEmptyViewResId() {
        return com.boosoo.kcktv.R.layout.empty_layout;
    }

}

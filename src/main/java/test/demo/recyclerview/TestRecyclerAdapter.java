/*
 * Adapter for test view models that builds one of two item holders from the view type. Type 0 gets
 * a TextView built in code, 800 pixels tall, that shows the model's data as text and passes that
 * model to removeItem when clicked. Type 1 inflates a layout resource through the two-argument
 * holder constructor and binds nothing, and any other type yields null from initAdapterItem.
 */
package test.demo.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.pc.recyclerview.base.BaseAdapterModel;
import com.pc.recyclerview.base.CommonRecyclerViewAdapter;
import com.pc.recyclerview.base.RecyclerViewAdapterItem;

import java.util.List;

public class TestRecyclerAdapter extends CommonRecyclerViewAdapter<TestViewModel> {
    public TestRecyclerAdapter(Context context) {
        super(context);
    }

    public TestRecyclerAdapter(Context context, List<TestViewModel> datas) {
        super(context, datas);
    }

    @Override
    public RecyclerViewAdapterItem initAdapterItem(int type) {
        if (type == 0) {
            TextView textView = new TextView(mContext);
            // Width fills the parent, while the height is a fixed 800 pixels whatever the text
            // length.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800);
            textView.setLayoutParams(layoutParams);
            return new TestRecyclerViewHolder(textView);
        } else if (type == 1) {
            return new TestRecyclerViewHolder2(mContext, R.layout.lefeng_recent_view_item);
        }
        // Types other than 0 and 1 get no holder at all.
        return null;
    }

    public class TestRecyclerViewHolder extends RecyclerViewAdapterItem {

        public TextView productName;

        public TestRecyclerViewHolder(Context context, int resId) {
            super(context, resId);
        }

        public TestRecyclerViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void setData(BaseAdapterModel model, int position) {
            // The cast assumes type 0 models carry a String; any other data type throws
            // ClassCastException here.
            String data = (String) model.getData();
            ((TextView) itemView).setText(data);
            ((TextView) itemView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeItem(model);
                }
            });
        }
    }

    public class TestRecyclerViewHolder2 extends RecyclerViewAdapterItem {

        public TextView productName;

        /**
         * Used by initAdapterItem for type 1 with a layout resource id.
         */
        public TestRecyclerViewHolder2(Context context, int resId) {
            super(context, resId);
        }

        public TestRecyclerViewHolder2(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(BaseAdapterModel model, int position) {

        }

    }
}

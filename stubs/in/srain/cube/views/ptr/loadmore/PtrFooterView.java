// Stand-in for ultra-ptr's default load-more footer (in.srain.cube.views.ptr.loadmore): one line
// of text under the list saying that the next page is loading, or that loading failed.
package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PtrFooterView extends FrameLayout implements LoadMoreUIHandler {
    private final TextView mText;

    public PtrFooterView(Context context) {
        super(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mText.setPadding(pad, pad, pad, pad);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(View.GONE);
    }

    @Override
    public void onLoading() {
        mText.setText("正在加载...");
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinish() {
        setVisibility(View.GONE);
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        mText.setText(errorMessage != null ? errorMessage : "加载失败 (" + errorCode + ")");
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadVisable(boolean visable) {
        setVisibility(visable ? View.VISIBLE : View.GONE);
    }
}

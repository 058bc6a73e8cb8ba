/*
 * Vertical LinearLayout that inflates the leanback list-row layout into itself and hands out the
 * HorizontalGridView found there, so callers set adapters or spacing on that grid directly.
 */
package lptv.leanback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.leanback.widget.HorizontalGridView;

import com.boosoo.kcktv.R;

public final class HorizontalRowView extends LinearLayout {
    private HorizontalGridView mGridView;

    public HorizontalRowView(Context context) {
        this(context, null);
    }

    public HorizontalRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater mLayoutInflater =  LayoutInflater.from(context);
        mLayoutInflater.inflate(R.layout.lb_list_row, this);
        mGridView = (HorizontalGridView) findViewById(R.id.row_content);
        // Fixed size is off so the grid re-measures itself when its item count or item sizes
        // change.
        mGridView.setHasFixedSize(false);
        setOrientation(LinearLayout.VERTICAL);
        // Children get focus first; the row itself takes focus only when no descendant wants it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public HorizontalGridView getGridView() {
        return mGridView;
    }
}

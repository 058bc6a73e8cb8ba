package lptv.view.listview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * ListView for a left-hand tab list that remembers its selected row.
 * <p/>
 * When focus comes back to the list (from the content on the right) the remembered row is selected
 * again instead of the row nearest to the old focus. While the list has no focus the remembered row
 * stays marked through the activated state, so a row background with state_activated shows the
 * current tab.
 */
public class MemoryListView extends ListView {

    private int mMemoryPosition = INVALID_POSITION;
    private OnItemSelectedListener mOuterListener;

    public MemoryListView(Context context) {
        super(context);
        init();
    }

    public MemoryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MemoryListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                remember(position);
                if (mOuterListener != null) {
                    mOuterListener.onItemSelected(parent, view, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Losing the selection with the focus keeps the remembered row.
                if (mOuterListener != null) {
                    mOuterListener.onNothingSelected(parent);
                }
            }
        });
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOuterListener = listener;
    }

    /**
     * Selects the row and reports it to the item-selected listener once the current message has
     * finished, so a listener set right after this call still gets it.
     */
    public void setSelectionTriggerItemSelect(final int position) {
        if (getAdapter() == null || position < 0 || position >= getAdapter().getCount()) {
            return;
        }
        remember(position);
        setSelection(position);
        post(new Runnable() {
            @Override
            public void run() {
                if (mOuterListener != null && mMemoryPosition == position) {
                    mOuterListener.onItemSelected(MemoryListView.this,
                            getChildAt(position - getFirstVisiblePosition()), position,
                            getItemIdAtPosition(position));
                }
            }
        });
    }

    /**
     * The remembered row, or INVALID_POSITION before anything was selected.
     */
    public int getMemoryPosition() {
        return mMemoryPosition;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus && mMemoryPosition != INVALID_POSITION && getAdapter() != null
                && mMemoryPosition < getAdapter().getCount()) {
            super.onFocusChanged(true, direction, null);
            setSelection(mMemoryPosition);
        } else {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        }
        markActivated();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        markActivated();
    }

    private void remember(int position) {
        mMemoryPosition = position;
        markActivated();
    }

    private void markActivated() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setActivated(first + i == mMemoryPosition);
        }
    }
}

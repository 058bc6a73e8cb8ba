package lptv.view.focusrecyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for D-pad lists: moving past the first or last item along the list keeps
 * focus on that item instead of letting it jump out of the list, and an item that is not laid
 * out yet is scrolled in before focus moves to it.
 */
public class FocusLinearLayoutManager extends LinearLayoutManager {

    public FocusLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        View itemView = findContainingItemView(focused);
        if (itemView == null) {
            return super.onInterceptFocusSearch(focused, direction);
        }
        int position = getPosition(itemView);
        int count = getItemCount();
        int step = stepFor(direction);
        if (step == 0) {
            return super.onInterceptFocusSearch(focused, direction);
        }
        int next = position + step;
        if (next < 0 || next >= count) {
            // Ends of the list: focus stays where it is.
            return focused;
        }
        View nextView = findViewByPosition(next);
        if (nextView == null) {
            // Not laid out yet: bring it in; focus follows on the next key press.
            scrollToPosition(next);
            return focused;
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    /**
     * +1 for the forward key along the orientation, -1 for the backward key, 0 for the others.
     */
    private int stepFor(int direction) {
        boolean vertical = getOrientation() == RecyclerView.VERTICAL;
        int step = 0;
        if (vertical) {
            if (direction == View.FOCUS_DOWN) {
                step = 1;
            } else if (direction == View.FOCUS_UP) {
                step = -1;
            }
        } else {
            if (direction == View.FOCUS_RIGHT) {
                step = 1;
            } else if (direction == View.FOCUS_LEFT) {
                step = -1;
            }
        }
        return getReverseLayout() ? -step : step;
    }
}

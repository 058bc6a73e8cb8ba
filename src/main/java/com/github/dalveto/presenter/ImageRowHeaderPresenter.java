/*
 * Row header presenter for Leanback rows that inflates a configurable layout and fills its
 * row_header TextView from the row's HeaderItem. The constructors chain down to the two-argument
 * form, which fixes the layout and whether selection is animated. When animation is on, new
 * holders start at select level 0. Binding hides the whole header view when the item is null or
 * has no HeaderItem, and shows it otherwise.
 */
package com.github.dalveto.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import com.boosoo.kcktv.R;

public class ImageRowHeaderPresenter extends RowHeaderPresenter {

    public static class HeadViewHolder extends ViewHolder {
        public HeadViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Layout inflated for every header holder; it defaults to lb_img_row_header.
     */
    private final int mLayoutResourceId;
    private final boolean mAnimateSelect;

    /**
     * Constructs an ImageRowHeaderPresenter using the default list layout xml file.
     */
    public ImageRowHeaderPresenter() {
        this(R.layout.lb_img_row_header);
    }

    /**
     * Constructs an ImageRowHeaderPresenter using a custom layout xml file.
     */
    public ImageRowHeaderPresenter(int layoutResourceId) {
        this(layoutResourceId, true);
    }

    /**
     * Constructs an ImageRowHeaderPresenter using a custom layout xml file.
     *
     * @param animateSelect A boolean to animate the list item on select,
     * defaults to {@code true}.
     */
    public ImageRowHeaderPresenter(int layoutResourceId, boolean animateSelect) {
        mLayoutResourceId = layoutResourceId;
        mAnimateSelect = animateSelect;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(mLayoutResourceId, parent, false);
        HeadViewHolder headViewHolder = new HeadViewHolder(root);
        // Level 0 is the unselected state, so each new header starts unselected until selection
        // changes it.
        if (mAnimateSelect) {
            setSelectLevel(headViewHolder, 0f);
        }
        return headViewHolder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // A non-null item is cast to Row, so it must be a Row or the cast throws.
        HeaderItem headerItem = item == null ? null : ((Row) item).getHeaderItem();
        if (headerItem == null) {
            // Hide the header.
            if (viewHolder.view.findViewById(R.id.row_header) != null) {
                ((TextView) viewHolder.view.findViewById(R.id.row_header)).setText(null);
            }
            // Cleared together with the text so a reused holder does not keep the previous row's
            // description.
            viewHolder.view.setContentDescription(null);
            viewHolder.view.setVisibility(View.GONE);
        } else {
            // Show header.
            if (viewHolder.view.findViewById(R.id.row_header) != null) {
                TextView headerView = ((TextView) viewHolder.view.findViewById(R.id.row_header));
                headerView.setText(headerItem.getName());
                // Fixed padding in pixels: 12 above and 17 below the text, and none at the sides.
                headerView.setPadding(0,12,0,17);
            }
            viewHolder.view.setContentDescription(headerItem.getContentDescription());
            // Visibility is set back because a recycled holder may have been hidden by an earlier
            // binding with no header.
            viewHolder.view.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Item animator that shrinks removed rows to zero scale and grows added rows from zero to full
 * scale, both anchored on the item's left edge. Each pre-hook prepares the view's pivot, and for
 * adds its starting scale, before the matching animate hook starts a ViewPropertyAnimator.
 * Durations come from the animator's remove and add durations. Each animation gets a listener
 * constructed for its holder.
 */
package com.pc.recyclerview.animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ScaleInLeftAnimator extends BaseItemAnimator {
    @Override
    protected void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {
        // A pivot X of 0 makes the shrink collapse toward the left edge, while pivot Y is left
        // unchanged.
        ViewCompat.setPivotX(holder.itemView, 0);
    }

    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        // Scales both axes to 0 over the remove duration; the listener built for this holder
        // receives the animation's callbacks.
        ViewCompat.animate(holder.itemView)
                .scaleX(0)
                .scaleY(0)
                .setDuration(getRemoveDuration())
                .setListener(new DefaultRemoveVpaListener(holder))
                .start();
    }

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        // The row starts at zero scale with a left-edge pivot; without the zero scale the add
        // animation would go from 1 to 1 and show no change.
        ViewCompat.setPivotX(holder.itemView, 0);
        ViewCompat.setScaleX(holder.itemView, 0);
        ViewCompat.setScaleY(holder.itemView, 0);
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder) {
        // Brings both scales back to 1, the same resting value that ViewHelper.clear restores.
        ViewCompat.animate(holder.itemView)
                .scaleX(1)
                .scaleY(1)
                .setDuration(getAddDuration())
                .setListener(new DefaultAddVpaListener(holder))
                .start();
    }

    /**
     * Delegates to the base dispatch so that the add animation runs for this change. The three
     * overrides below do the same for their own changes.
     */
    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder viewHolder, @Nullable ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
        return super.animateAppearance(viewHolder, preLayoutInfo, postLayoutInfo);
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
        return super.animateChange(oldHolder, newHolder, preLayoutInfo, postLayoutInfo);
    }

    @Override
    public boolean animateDisappearance(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @Nullable ItemHolderInfo postLayoutInfo) {
        return super.animateDisappearance(viewHolder, preLayoutInfo, postLayoutInfo);
    }

    @Override
    public boolean animatePersistence(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
        return super.animatePersistence(viewHolder, preLayoutInfo, postLayoutInfo);
    }
}

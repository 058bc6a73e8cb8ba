/*
 * Abstract view holder through which a list item supplies its own remove and add animations, each
 * reporting to a ViewPropertyAnimatorListener, with optional empty setup hooks for running before
 * them.
 */
package com.pc.recyclerview.animation;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AnimateViewHolder extends RecyclerView.ViewHolder {

    public AnimateViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void animateRemoveImpl(ViewPropertyAnimatorListener listener);
    public abstract void animateAddImpl(ViewPropertyAnimatorListener listener);
    public void preAnimateRemoveImpl() {}
    public void preAnimateAddImpl() {}
}

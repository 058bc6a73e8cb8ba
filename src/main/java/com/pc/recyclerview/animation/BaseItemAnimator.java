/*
 * Queues item removals, additions, moves and changes as RecyclerView reports them, then starts
 * them together in runPendingAnimations. The pending lists hold work that has not started, and the
 * m*Animations lists hold running work; a holder leaves a running list when its finished callback
 * is dispatched. A move is applied at once as a translation offset and animated back to zero.
 * isRunning watches all these lists, and dispatchFinishedWhenDone reports the whole batch done
 * once every one of them is empty.
 */
package com.pc.recyclerview.animation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView动画的基类，子类只写删除和添加的动画
 * <p/>
 * Removals run first; moves, changes and additions start once the removals have had time to
 * finish. A holder that is an AnimateViewHolder animates itself; any other holder gets the
 * subclass's *Impl methods. The remove/add animations must end with the Default*VpaListener so
 * the RecyclerView is told they finished.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /**
     * Holders waiting for runPendingAnimations; filled by the animate* methods and emptied there
     * or in endAnimation.
     */
    private final List<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
    private final List<MoveInfo> mPendingMoves = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mPendingChanges = new ArrayList<>();
    /**
     * New-side holders of changes, always also held in mPendingChanges; this tells
     * dispatchChangeFinished which side each holder belongs to.
     */
    private final List<RecyclerView.ViewHolder> mPendingNewChanges = new ArrayList<>();

    /**
     * Running additions and removals; they are protected, so subclass code can reach them. A
     * holder is removed from them right before its finished callback.
     */
    protected final List<RecyclerView.ViewHolder> mAddAnimations = new ArrayList<>();
    protected final List<RecyclerView.ViewHolder> mRemoveAnimations = new ArrayList<>();
    /**
     * Holders whose move animation has started and has not finished yet.
     */
    private final List<RecyclerView.ViewHolder> mMoveAnimations = new ArrayList<>();

    /**
     * Start and end positions of one queued move; the from values already include any translation
     * left over from an earlier move.
     */
    private static class MoveInfo {
        final RecyclerView.ViewHolder holder;
        final int fromX, fromY, toX, toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    protected abstract void preAnimateRemoveImpl(RecyclerView.ViewHolder holder);

    protected abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    protected abstract void preAnimateAddImpl(RecyclerView.ViewHolder holder);

    protected abstract void animateAddImpl(RecyclerView.ViewHolder holder);

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Any earlier animation of this holder is ended first, so it dispatches its own finished
        // callback before this one is queued.
        endAnimation(holder);
        ViewHelper.clear(holder.itemView);
        // An AnimateViewHolder sets up its own start state; other holders go through the subclass
        // hook.
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).preAnimateRemoveImpl();
        } else {
            preAnimateRemoveImpl(holder);
        }
        mPendingRemovals.add(holder);
        // Returning true tells RecyclerView that runPendingAnimations has to be called for this
        // animation to play.
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        ViewHelper.clear(holder.itemView);
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).preAnimateAddImpl();
        } else {
            preAnimateAddImpl(holder);
        }
        mPendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adds the current offset so that a move interrupted midway continues from where the view
        // is drawn now, not from its layout position.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        // endAnimation may reset the translation to zero, which is why the offset is read before
        // this call.
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // There is no distance to cover, so the move is reported finished at once, and false means
        // nothing has to run later.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // Puts the view back at its old spot. For example, fromY 100 and toY 40 give deltaY -60
        // and translationY 60, so the view is still drawn at 100, and animating to 0 slides it up
        // to 40.
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        mPendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    /**
     * A changed item is redrawn in place without an animation.
     */
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        // The same holder on both sides means only its position may have changed, so it is handled
        // as a move.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        endAnimation(oldHolder);
        // The old holder gets no new-changes entry, so runPendingAnimations reports it with
        // oldItem set to true.
        mPendingChanges.add(oldHolder);
        // newHolder may be null; then only the old side is reported.
        if (newHolder != null) {
            endAnimation(newHolder);
            mPendingChanges.add(newHolder);
            mPendingNewChanges.add(newHolder);
        }
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // Saved before mPendingRemovals is cleared below, because it decides the delay for moves
        // and additions.
        boolean removals = !mPendingRemovals.isEmpty();
        if (!removals && mPendingAdditions.isEmpty() && mPendingMoves.isEmpty() && mPendingChanges.isEmpty()) {
            return;
        }
        // Removals start immediately. An AnimateViewHolder gets the default listener; for any
        // other holder, animateRemoveImpl receives no listener from here.
        for (RecyclerView.ViewHolder holder : mPendingRemovals) {
            mRemoveAnimations.add(holder);
            if (holder instanceof AnimateViewHolder) {
                ((AnimateViewHolder) holder).animateRemoveImpl(new DefaultRemoveVpaListener(holder));
            } else {
                animateRemoveImpl(holder);
            }
        }
        mPendingRemovals.clear();
        // With a remove duration of 120 ms and at least one removal queued, moves and additions
        // start 120 ms later; with no removal they start at once.
        long delay = removals ? getRemoveDuration() : 0;

        for (MoveInfo move : mPendingMoves) {
            final RecyclerView.ViewHolder holder = move.holder;
            mMoveAnimations.add(holder);
            // Animates the translation set in animateMove back to zero, which is the new layout
            // position.
            ViewCompat.animate(holder.itemView).translationX(0).translationY(0)
                    .setStartDelay(delay).setDuration(getMoveDuration())
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                            dispatchMoveStarting(holder);
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            // The listener is cleared so it does not fire again for a later
                            // animation of the same view.
                            ViewCompat.animate(view).setListener(null);
                            view.setTranslationX(0);
                            view.setTranslationY(0);
                            mMoveAnimations.remove(holder);
                            dispatchMoveFinished(holder);
                            dispatchFinishedWhenDone();
                        }

                        @Override
                        public void onAnimationCancel(View view) {
                            // Only the offset is reset here; the finished callback comes from the
                            // other paths.
                            view.setTranslationX(0);
                            view.setTranslationY(0);
                        }
                    }).start();
        }
        mPendingMoves.clear();

        // Changes are not animated. Each holder is reported finished right away, with oldItem true
        // unless the holder was queued as a new holder.
        for (RecyclerView.ViewHolder holder : mPendingChanges) {
            dispatchChangeFinished(holder, !mPendingNewChanges.contains(holder));
        }
        mPendingChanges.clear();
        mPendingNewChanges.clear();

        for (final RecyclerView.ViewHolder holder : mPendingAdditions) {
            mAddAnimations.add(holder);
            // Additions wait for the removals to finish; the delayed start is posted on the item
            // view itself.
            if (delay > 0) {
                holder.itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAdd(holder);
                    }
                }, delay);
            } else {
                startAdd(holder);
            }
        }
        mPendingAdditions.clear();
        // Covers the case where every queued item already finished synchronously, for example when
        // only changes were pending.
        dispatchFinishedWhenDone();
    }

    private void startAdd(RecyclerView.ViewHolder holder) {
        // The holder may have been ended during the delay, for example by endAnimation, which
        // takes it out of mAddAnimations; in that case nothing starts.
        if (!mAddAnimations.contains(holder)) {
            return;
        }
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).animateAddImpl(new DefaultAddVpaListener(holder));
        } else {
            animateAddImpl(holder);
        }
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // Stops any running property animation of the view before the lists are cleaned up.
        ViewCompat.animate(view).cancel();
        if (mPendingMoves.size() > 0) {
            // Walks backwards so that removing an entry does not skip the next one; every queued
            // move of this holder is dropped.
            for (int i = mPendingMoves.size() - 1; i >= 0; i--) {
                if (mPendingMoves.get(i).holder == holder) {
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                    dispatchMoveFinished(holder);
                    mPendingMoves.remove(i);
                }
            }
        }
        // remove returns true only if the holder was queued in that list, and this guards each
        // dispatch below.
        if (mPendingChanges.remove(holder)) {
            dispatchChangeFinished(holder, !mPendingNewChanges.remove(holder));
        }
        if (mPendingRemovals.remove(holder)) {
            ViewHelper.clear(view);
            dispatchRemoveFinished(holder);
        }
        if (mPendingAdditions.remove(holder)) {
            ViewHelper.clear(view);
            dispatchAddFinished(holder);
        }
        // Running removals and additions end up here when they are ended before their listener's
        // onAnimationEnd has run.
        if (mRemoveAnimations.remove(holder)) {
            ViewHelper.clear(view);
            dispatchRemoveFinished(holder);
        }
        if (mAddAnimations.remove(holder)) {
            ViewHelper.clear(view);
            dispatchAddFinished(holder);
        }
        if (mMoveAnimations.remove(holder)) {
            view.setTranslationX(0);
            view.setTranslationY(0);
            dispatchMoveFinished(holder);
        }
        // Reports the batch finished if this holder was the last outstanding item.
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        // mPendingNewChanges is not checked, because it only ever holds holders that are also in
        // mPendingChanges.
        return !mPendingAdditions.isEmpty() || !mPendingChanges.isEmpty() || !mPendingMoves.isEmpty()
                || !mPendingRemovals.isEmpty() || !mMoveAnimations.isEmpty()
                || !mRemoveAnimations.isEmpty() || !mAddAnimations.isEmpty();
    }

    @Override
    public void endAnimations() {
        // Every holder is copied first, because endAnimation removes entries from the lists that
        // would otherwise be iterated directly.
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        holders.addAll(mPendingRemovals);
        holders.addAll(mPendingAdditions);
        holders.addAll(mPendingChanges);
        for (MoveInfo move : mPendingMoves) {
            holders.add(move.holder);
        }
        holders.addAll(mRemoveAnimations);
        holders.addAll(mAddAnimations);
        holders.addAll(mMoveAnimations);
        for (RecyclerView.ViewHolder holder : holders) {
            endAnimation(holder);
        }
        // Sent here in every case, after all holders have been ended.
        dispatchAnimationsFinished();
    }

    /**
     * Called after each finish; it does nothing while any list still holds work.
     */
    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * Attached to the remove animation of an AnimateViewHolder; it reports the start and the end
     * of that removal.
     */
    protected class DefaultRemoveVpaListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder mViewHolder;

        public DefaultRemoveVpaListener(RecyclerView.ViewHolder holder) {
            mViewHolder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchRemoveStarting(mViewHolder);
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewCompat.animate(view).setListener(null);
            ViewHelper.clear(view);
            // This guard makes sure the finished callback is sent only once, even if endAnimation
            // already took the holder out.
            if (mRemoveAnimations.remove(mViewHolder)) {
                dispatchRemoveFinished(mViewHolder);
            }
            dispatchFinishedWhenDone();
        }

        @Override
        public void onAnimationCancel(View view) {
            // A cancel only resets the view; the holder is dispatched by endAnimation or by
            // onAnimationEnd.
            ViewHelper.clear(view);
        }
    }

    /**
     * Works like the remove listener, for additions started through startAdd.
     */
    protected class DefaultAddVpaListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder mViewHolder;

        public DefaultAddVpaListener(RecyclerView.ViewHolder holder) {
            mViewHolder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchAddStarting(mViewHolder);
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewCompat.animate(view).setListener(null);
            ViewHelper.clear(view);
            if (mAddAnimations.remove(mViewHolder)) {
                dispatchAddFinished(mViewHolder);
            }
            dispatchFinishedWhenDone();
        }

        @Override
        public void onAnimationCancel(View view) {
            ViewHelper.clear(view);
        }
    }
}

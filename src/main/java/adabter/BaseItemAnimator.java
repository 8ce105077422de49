/*
 * Queues each row passed to animateAdd or animateRemove, then starts their animations together
 * when RecyclerView calls runPendingAnimations. Removes start before adds. Four lists hold the
 * animator's whole state: rows waiting and rows running, for adds and for removes. A row leaves
 * these lists either when its animation ends or through endAnimation. Whichever path takes it out
 * first resets the view and reports the finish, and the last row to leave also reports that all
 * animations are done.
 */
package adabter;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the suggestion rows' add and remove animations that a subclass describes through its hooks.
 * Changes finish at once; the subclass handles moves. A hook that returns null finishes its row at
 * once.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /**
     * Rows queued by animateAdd or animateRemove whose animation has not been built yet;
     * runPendingAnimations empties both lists.
     */
    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    /**
     * Rows whose animation has started; a row is removed either in onAnimationEnd or in
     * endAnimation, and only the caller whose remove returns true calls finish.
     */
    private final List<RecyclerView.ViewHolder> runningAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningRemoves = new ArrayList<>();

    /** Puts a row where its add animation starts. */
    protected abstract void preAnimateAdd(RecyclerView.ViewHolder holder);

    /** The add animation of a row, or null for none. */
    protected abstract ViewPropertyAnimatorCompat onAnimateAdd(RecyclerView.ViewHolder holder);

    /** The remove animation of a row, or null for none. */
    protected abstract ViewPropertyAnimatorCompat onAnimateRemove(RecyclerView.ViewHolder holder);

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // Ends whatever this holder is still doing first, so it is never in two lists at once and
        // its earlier animation is reported finished before the new one is queued.
        endAnimation(holder);
        // The start state is in place before runPendingAnimations asks onAnimateAdd for the
        // animation.
        preAnimateAdd(holder);
        pendingAdds.add(holder);
        // Returning true makes RecyclerView call runPendingAnimations later for this row.
        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        // Changes are not animated: both holders are reported finished at once, and the new one
        // only when it is a different holder, so one holder is not dispatched twice; returning
        // false asks for no runPendingAnimations.
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        // Works on copies and clears the queues first, so hooks or callbacks that call animateAdd
        // or endAnimation during the loops do not change a list being iterated.
        List<RecyclerView.ViewHolder> removes = new ArrayList<>(pendingRemoves);
        List<RecyclerView.ViewHolder> adds = new ArrayList<>(pendingAdds);
        pendingRemoves.clear();
        pendingAdds.clear();
        for (RecyclerView.ViewHolder holder : removes) {
            run(holder, onAnimateRemove(holder), false);
        }
        for (RecyclerView.ViewHolder holder : adds) {
            run(holder, onAnimateAdd(holder), true);
        }
    }

    private void run(final RecyclerView.ViewHolder holder, final ViewPropertyAnimatorCompat animation, final boolean add) {
        if (animation == null) {
            finish(holder, add);
            return;
        }
        (add ? runningAdds : runningRemoves).add(holder);
        if (add) {
            dispatchAddStarting(holder);
        } else {
            dispatchRemoveStarting(holder);
        }
        animation.setDuration(add ? getAddDuration() : getRemoveDuration())
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        // Detaching the listener keeps it from firing again if the same animator
                        // object is used later for this view.
                        animation.setListener(null);
                        // Returns false when endAnimation already took the row out and finished
                        // it, so finish runs at most once per row.
                        if ((add ? runningAdds : runningRemoves).remove(holder)) {
                            finish(holder, add);
                        }
                    }
                }).start();
    }

    /**
     * Callers remove the holder from its list before calling this, so isRunning is false exactly
     * when this was the last row, and only then is the all-done event sent.
     */
    private void finish(RecyclerView.ViewHolder holder, boolean add) {
        reset(holder.itemView);
        if (add) {
            dispatchAddFinished(holder);
        } else {
            dispatchRemoveFinished(holder);
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * Only alpha and the X and Y translation are restored; any other property a hook animates
     * keeps whatever value it was left with.
     */
    private static void reset(View view) {
        ViewCompat.setAlpha(view, 1);
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setTranslationY(view, 0);
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // If cancelling reaches onAnimationEnd, that callback removes and finishes the row first,
        // so the running-list removes below return false and the row is still finished once.
        ViewCompat.animate(holder.itemView).cancel();
        if (pendingRemoves.remove(holder)) {
            finish(holder, false);
        }
        if (pendingAdds.remove(holder)) {
            finish(holder, true);
        }
        if (runningRemoves.remove(holder)) {
            finish(holder, false);
        }
        if (runningAdds.remove(holder)) {
            finish(holder, true);
        }
    }

    @Override
    public void endAnimations() {
        // Collects all four lists first, because endAnimation removes rows from them while the
        // loop runs.
        List<RecyclerView.ViewHolder> all = new ArrayList<>(pendingRemoves);
        all.addAll(pendingAdds);
        all.addAll(runningRemoves);
        all.addAll(runningAdds);
        for (RecyclerView.ViewHolder holder : all) {
            endAnimation(holder);
        }
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty() || !runningAdds.isEmpty() || !runningRemoves.isEmpty();
    }
}

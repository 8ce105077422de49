/*
 * Makes a RecyclerView trade visibility with an optional empty view. Whenever the adapter is set
 * or reports a change, it shows the empty view and hides itself if there is no adapter or the item
 * count is zero. Otherwise it does the reverse.
 */
package brivolin.nij.com.hdvidoe.recycleviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView{
    private View mEmptyView;
    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing until setEmptyView has supplied a view. The list and the empty view are always
     * set to opposite states.
     */
    private void initEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(getAdapter() == null || getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
            this.setVisibility(getAdapter() == null || getAdapter().getItemCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }
    /**
     * Only whole-data changes, inserts and removals re-run the toggle. In-place item changes leave
     * the count unchanged and need no check.
     */
    final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            initEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            initEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            initEmptyView();
        }
    };
    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        super.setAdapter(adapter);
        // Moving the observer from the old adapter to the new one keeps a replaced adapter from
        // toggling visibility later.
        if(oldAdapter != null){
            oldAdapter.unregisterAdapterDataObserver(observer);
        }

        if(adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        initEmptyView();
    }
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        initEmptyView();
    }
}

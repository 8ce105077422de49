/*
 * Stand-in for com.afollestad:sectioned-recyclerview's SectionedRecyclerViewAdapter (the served
 * 0.5.0 is built on the old support library, which androidx code can't use). Only the members
 * RecyclerAdapter uses: each section is one header row followed by its items; footers are off.
 */
package com.afollestad.sectionedrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<VH extends SectionedViewHolder> extends RecyclerView.Adapter<VH> {

    protected static final int VIEW_TYPE_HEADER = -2;
    protected static final int VIEW_TYPE_ITEM = -1;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section, boolean expanded);

    public abstract void onBindFooterViewHolder(VH holder, int section);

    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    @Override
    public final int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += 1 + getItemCount(section);
        }
        return count;
    }

    public boolean isHeader(int position) {
        return getRelativePosition(position).relativePos() < 0;
    }

    /**
     * The section of an absolute position and the place in it: -1 for the section's header.
     */
    public ItemCoord getRelativePosition(int absolutePosition) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + 1 + getItemCount(section);
            if (absolutePosition < end) {
                return new ItemCoord(section, absolutePosition - start - 1);
            }
            start = end;
        }
        return new ItemCoord(-1, -1);
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.setPositionDelegate(this);
        ItemCoord coord = getRelativePosition(position);
        if (coord.relativePos() < 0) {
            onBindHeaderViewHolder(holder, coord.section(), true);
        } else {
            onBindViewHolder(holder, coord.section(), coord.relativePos(), position);
        }
    }

    public static class ItemCoord {

        private final int section;
        private final int relativePos;

        ItemCoord(int section, int relativePos) {
            this.section = section;
            this.relativePos = relativePos;
        }

        public int section() {
            return section;
        }

        public int relativePos() {
            return relativePos;
        }
    }
}

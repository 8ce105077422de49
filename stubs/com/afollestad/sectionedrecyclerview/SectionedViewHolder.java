/*
 * Stand-in for com.afollestad:sectioned-recyclerview's SectionedViewHolder (the served 0.5.0 is
 * built on the old support library): a row that knows whether it is a section header and where it
 * sits in its section.
 */
package com.afollestad.sectionedrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SectionedViewHolder extends RecyclerView.ViewHolder {

    private SectionedRecyclerViewAdapter<?> adapter;

    public SectionedViewHolder(View itemView) {
        super(itemView);
    }

    void setPositionDelegate(SectionedRecyclerViewAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public boolean isHeader() {
        return adapter != null && adapter.isHeader(getAdapterPosition());
    }

    public boolean isFooter() {
        return false;
    }

    public SectionedRecyclerViewAdapter.ItemCoord getRelativePosition() {
        return adapter.getRelativePosition(getAdapterPosition());
    }
}

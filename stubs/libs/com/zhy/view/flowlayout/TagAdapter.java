package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Part of the small replacement for the flow-layout library (served by no registry here): hands
 * TagFlowLayout one view per item.
 */
public abstract class TagAdapter<T> {

    private final List<T> items;

    public TagAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(TagFlowLayout parent, int position, T t);
}

/*
 * Small working replacement of base-rvadapter's ItemViewDelegate, written from the app's calls:
 * one row kind of a MultiItemTypeAdapter (its layout, which items it takes, how it binds them).
 */
package com.zhy.adapter.recyclerview.base;

/**
 * One kind of row: the layout it inflates, the items it claims and how it binds them.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}

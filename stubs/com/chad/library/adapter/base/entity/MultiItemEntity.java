/* Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (the 2.x line is not served by any registry), written from this app's calls. */
package com.chad.library.adapter.base.entity;

/** An item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}; the type picks the row layout. */
public interface MultiItemEntity {
    int getItemType();
}

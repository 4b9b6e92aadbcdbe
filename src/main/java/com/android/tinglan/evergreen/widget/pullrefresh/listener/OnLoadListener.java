/*
 * Single-method callback interface for a load-more event, with no arguments or result.
 */
package com.android.tinglan.evergreen.widget.pullrefresh.listener;

/**
 * 功能：上啦加载监听
 */
public interface OnLoadListener {

    void onLoadMore();
}

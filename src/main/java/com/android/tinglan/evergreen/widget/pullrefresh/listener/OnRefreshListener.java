/*
 * Single-method callback interface for a refresh event, with no arguments or result.
 */
package com.android.tinglan.evergreen.widget.pullrefresh.listener;

/**
 * 功能：下拉刷新监听
 */
public interface OnRefreshListener {

    void onRefresh();
}

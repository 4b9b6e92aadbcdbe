/*
 * Base class for the app's list adapters. It drops a null observer on unregister instead of
 * passing it to BaseAdapter.
 */
package com.android.tinglan.evergreen.function.adapter;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

public abstract class TTSBaseAdapter extends BaseAdapter
{
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        //忽略空的观察者，避免父类抛出异常
        if (null != observer)
        {
            super.unregisterDataSetObserver(observer);
        }
    }
}

/*
 * Wraps the caller's adapter in HeaderAdapter, which places mColumns cells in front of the real
 * items for each header view. Item p of the wrapped adapter therefore appears at p plus headers
 * times columns. The first cell of each header row hosts the header in a FrameLayout stretched to
 * the grid's inner width; the other cells are invisible placeholders. The offset depends on the
 * column count, so onMeasure refreshes the wrapper when getNumColumns changes. setAdapter
 * unregisters the old wrapper's observer before building a new one.
 */
package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with full-width header rows above the items. Each header takes one row: its first cell
 * holds the header stretched over the grid's width, the other cells are empty placeholders.
 */
public class HeaderGridView extends GridView {

    /**
     * Header views in display order; the index in this list is the header's row number.
     */
    private final List<View> mHeaders = new ArrayList<View>();
    private HeaderAdapter mHeaderAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
        // Headers added before setAdapter are picked up when the wrapper is built. Later additions
        // need this notify to shift the item positions.
        if (mHeaderAdapter != null) {
            mHeaderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mHeaderAdapter != null) {
            mHeaderAdapter.release();
        }
        mHeaderAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(mHeaderAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The column count can be below 1 before the first measure, which columns() treats as 1.
        // Once the real count is known, the header cells are recomputed.
        if (mHeaderAdapter != null && mHeaderAdapter.mColumns != columns()) {
            mHeaderAdapter.notifyDataSetChanged();
        }
    }

    private int columns() {
        // Clamped to at least 1 so the header-cell arithmetic never divides by zero.
        return Math.max(1, getNumColumns());
    }

    private class HeaderAdapter extends BaseAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;
        /**
         * The column count that the header cells were last computed with. getView divides by it,
         * and it changes only inside notifyDataSetChanged, together with a redraw.
         */
        private int mColumns = columns();
        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Forwarding through this adapter's own notifyDataSetChanged also refreshes
                // mColumns.
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            // Registered so changes in the wrapped data reach the grid. release() removes this
            // observer when the wrapper is replaced.
            mAdapter.registerDataSetObserver(mObserver);
        }

        void release() {
            mAdapter.unregisterDataSetObserver(mObserver);
        }

        @Override
        public void notifyDataSetChanged() {
            mColumns = columns();
            super.notifyDataSetChanged();
        }

        private int headerCells() {
            // For example, 2 headers on a 3-column grid give 6 header cells, so wrapped item 0
            // sits at position 6.
            return mHeaders.size() * mColumns;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public int getCount() {
            return headerCells() + mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : mAdapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            // Header cells have no item, report an id of -1, and map every other position back by
            // subtracting the header cells.
            return position < headerCells() ? -1 : mAdapter.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header cells are disabled, so having any header makes this false.
            return mHeaders.isEmpty() && mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && mAdapter.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Header and placeholder cells use the header/footer view type, which AdapterView does
            // not recycle, so they never return as convertView for real items.
            return position < headerCells() ? ITEM_VIEW_TYPE_HEADER_OR_FOOTER : mAdapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) {
                return mAdapter.getView(position - headerCells(), convertView, parent);
            }
            // Dividing by the column count picks the header for a row. With 3 columns, positions
            // 3, 4 and 5 all belong to header 1.
            final View header = mHeaders.get(position / mColumns);
            if (position % mColumns != 0) {
                // GridView takes a row's height from its last cell, so placeholders copy the header's.
                View placeholder = new View(getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
                    }
                };
                // INVISIBLE keeps the cell's space but draws nothing.
                placeholder.setVisibility(INVISIBLE);
                return placeholder;
            }
            // A view can have only one parent, so the header is detached from any container built
            // on an earlier call before it joins a new one.
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            FrameLayout container = new FrameLayout(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Forces the container to the grid's inner width so the header spans all
                    // columns, even though its cell is only one column wide.
                    int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
                    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                }
            };
            container.addView(header);
            return container;
        }
    }
}

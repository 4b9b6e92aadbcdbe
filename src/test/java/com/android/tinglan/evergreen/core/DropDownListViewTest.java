package com.android.tinglan.evergreen.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.tinglan.evergreen.widget.DropDownListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DropDownListViewTest {

    @Test
    public void loadMoreSignalsOncePerPageAndNotAfterTheLastPage() {
        DropDownListView list = new DropDownListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, Collections.singletonList("row")));
        final int[] asked = new int[1];
        list.setOnBottomListener(v -> asked[0]++);
        View footer = footer(list);
        footer.performClick();
        footer.performClick();
        assertEquals(1, asked[0]);
        list.onBottomComplete();
        footer.performClick();
        assertEquals(2, asked[0]);
        list.onBottomComplete();
        list.setHasMore(false);
        footer.performClick();
        assertEquals(2, asked[0]);
        assertEquals("没有更多数据了", ((TextView) ((ViewGroup) footer).getChildAt(1)).getText().toString());
    }

    private static View footer(DropDownListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(list.getChildCount() - 1);
    }
}

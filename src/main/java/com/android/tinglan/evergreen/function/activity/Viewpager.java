/*
 * Shows a first-launch guide pager whose three pages are plain coloured TextViews built in code.
 * It reveals a button on the last page that opens MainActivity and closes this screen. After
 * setContentView, ButterKnife binds viewpager and button. The adapter then reads PAGE_TEXTS and
 * PAGE_COLORS by page position, and a page-change listener toggles the button.
 */
package com.android.tinglan.evergreen.function.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;

/**
 * 引导页（首次启动），最后一页进入首页
 */
public class Viewpager extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.button)
    Button button;

    /**
     * Set to the newest instance in onCreate and never cleared in this class.
     */
    public static Viewpager mInstance = null;

    private static final String[] PAGE_TEXTS = {"欢迎使用四季常青", "积分商城 购物更实惠", "联盟商家 消费送积分"};
    /**
     * Index-aligned with PAGE_TEXTS: page i uses PAGE_COLORS[i] as its background. The arrays need
     * equal length, because getCount uses PAGE_TEXTS.length and a shorter colour array would
     * overrun.
     */
    private static final int[] PAGE_COLORS = {0xFF00837C, 0xFF2E7D32, 0xFF1565C0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);
        mInstance = this;
        // Must follow setContentView, because the binding searches the window's view tree for
        // viewpager and button.
        ButterKnife.bind(this);
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_TEXTS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so a plain identity
                // check matches a page to its object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(Viewpager.this);
                page.setGravity(Gravity.CENTER);
                // The one-argument setTextSize takes the value in sp.
                page.setTextSize(24);
                page.setTextColor(Color.WHITE);
                page.setBackgroundColor(PAGE_COLORS[position]);
                page.setText(PAGE_TEXTS[position]);
                // The pager expects the page to be added to the container here. destroyItem later
                // removes the same object.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three texts the button shows only at position 2. onPageSelected does not
                // fire for the starting page, so until the first swipe the button keeps the
                // visibility set in the layout.
                button.setVisibility(position == PAGE_TEXTS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        // finish removes the guide, so Back from MainActivity does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

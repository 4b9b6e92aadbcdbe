/*
 * Static string and drawable tables for the UI; the bottom-bar labels and the two icon arrays are
 * parallel by index.
 */
package com.android.tinglan.evergreen.tools;

import com.android.tinglan.evergreen.R;

public class Constants {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";//申请xpp ID

    public static final String[] all_text_array ={"首页", "分类", "购物车", "我的"};
    /**
     * These are the selected-state icons. Entry i pairs with label i and with normal-state icon i,
     * so all three arrays must keep the same length and order.
     */
    public static final int[] bottom_menu_bar_img_array1={R.drawable.home_page_focus,R.drawable.classification_focus,R.drawable.the_shopping_cart_focus,R.drawable.mine_focus};
    public static final int[] bottom_menu_bar_img_array2={R.drawable.home_page_nomal,R.drawable.classification_nomal,R.drawable.the_shopping_cart_nomal,R.drawable.mine_nomal};

    public static final String[] all_text_array2 ={"全部", "待付款", "待发货","待收货","待评价"};

    public static final String[] all_text_array3 ={"宝贝收藏", "店铺收藏"};

    public static final String[] all_text_array4 ={"全部", "好评", "中评", "差评"};

}

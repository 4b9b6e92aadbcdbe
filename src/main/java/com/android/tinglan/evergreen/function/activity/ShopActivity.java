/*
 * Shows one merchant's page: header details, a favourite toggle, a paged product list, an intro
 * panel, a dial button and a search entry. init reads the shop id extra and sends both a detail
 * request and the first product page; these are GET calls that share one handler, told apart by
 * requestType 1 or 2. Favourite changes go through a separate POST handler. Both handlers parse
 * BaseInfo first and branch on its code, and code 3 calls TingLanTools.finishAll. Paging state
 * lives in pageNumber and isLastPageEmpty, which the list listeners and the response callbacks
 * share.
 */
package com.android.tinglan.evergreen.function.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.adapter.HomePageProductAdapter;
import com.android.tinglan.evergreen.management.application.TingLanApplication;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.GoodInfo;
import com.android.tinglan.evergreen.model.ShopInfo2;
import com.android.tinglan.evergreen.model.ShopProductInfo;
import com.android.tinglan.evergreen.model.ShopSonInfo2;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.DropDownListView;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 商家
 */

public class ShopActivity extends BaseActivity {
    public static ShopActivity mInstance = null;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.imageview1)
    ImageView imageview1;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.relativelayout1)
    RelativeLayout relativelayout1;
    @BindView(R.id.relativelayout2)
    RelativeLayout relativelayout2;
    @BindView(R.id.listView)
    DropDownListView listView;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.imageview4)
    ImageView imageview4;
    @BindView(R.id.textview3)
    TextView textview3;
    @BindView(R.id.textview4)
    TextView textview4;
    @BindView(R.id.textview5)
    TextView textview5;
    @BindView(R.id.textview6)
    TextView textview6;
    @BindView(R.id.textview7)
    TextView textview7;
    @BindView(R.id.relativelayout4)
    RelativeLayout relativelayout4;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.imageview3)
    ImageView imageview3;
    @BindView(R.id.base_view)
    LinearLayout baseView;
    @BindView(R.id.search_view)
    TextView searchView;
    @BindView(R.id.search_type)
    LinearLayout searchType;
    /**
     * Created in setView, which init calls before it sends any request, so the response callbacks
     * have an adapter to feed.
     */
    private HomePageProductAdapter mHomePageProductAdapter = null;
    /**
     * Holds every page loaded so far; it is cleared when page 1 loads again, so a refresh replaces
     * the items instead of appending to them.
     */
    private List<GoodInfo> mGoodInfoList = new ArrayList<>();
    /**
     * One-based page index sent as the page parameter; load-more raises it, pull-down resets it to
     * 1, and a failed later page lowers it again.
     */
    private int pageNumber = 1;
    /**
     * Set when a page comes back empty; the next load-more event then skips its request and clears
     * the flag.
     */
    private boolean isLastPageEmpty = false;
    /**
     * Stays empty unless the launching intent supplies a non-empty shopid extra; it is sent with
     * every shop, product and favourite request.
     */
    private String shopid = "";
    /**
     * Filled in from the shop detail response; until then the dial intent carries an empty number.
     */
    private String phoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        mInstance = this;
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // getStringExtra returns null when the extra is missing; the null-or-empty check then
        // leaves shopid as an empty string.
        if (getIntent().getStringExtra("shopid") != null && !"".equals(getIntent().getStringExtra("shopid"))) {
            shopid = getIntent().getStringExtra("shopid");
        }
        //设置view
        setView();
        //派数据
        setShopRequest();
        // Both requests start together, and each of their success or failure callbacks dismisses
        // the loading dialog.
        setAllProductRequest(true);


        // 给商家添加和取消 收藏
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed separates a real user tap from the setChecked calls made by
                // setShopInfo and by the login check below, so those programmatic changes send no
                // request.
                if (buttonView.isPressed()) {
                    if (SharedPreferencesManager.getInstance().getUserid() == null || "".equals(SharedPreferencesManager.getInstance().getUserid())) {
                        // Without a stored user id the tap is undone and a login prompt is shown;
                        // no request is sent.
                        checkbox.setChecked(false);
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "请登录", Toast.LENGTH_SHORT).show();
                    } else {
                        // The new checked state picks the endpoint: checked adds the shop as a
                        // favourite and unchecked removes it. The box is not rolled back if the
                        // request fails.
                        if (isChecked) {
                            setCollectionRequest();
                        } else {
                            setUnCollectionRequest();
                        }
                    }
                }

            }
        });
    }


    /**
     * 添加收藏
     */
    private void setCollectionRequest() {
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("otherid", shopid);
        // Type 1 is sent with the shop id as otherid; the same three parameters go to the
        // unCollection endpoint for removal.
        params.put("type", "1");
        requestServicePost(params, "Good/collection");
    }

    /**
     * 取消收藏
     */
    private void setUnCollectionRequest() {
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("otherid", shopid);
        params.put("type", "1");
        requestServicePost(params, "Good/unCollection");
    }

    /**
     * 接口请求  -- post请求
     *
     * @param params
     * @param url
     */
    private void requestServicePost(RequestParams params, String url) {
        LoadingDialog.showLoading(this, getResources().getString(
                R.string.get_data_wait), false);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Log.e("TAG", "params----" + params);
            client.post("https://shop.example/Api/" + url, params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int i, Header[] headers,
                                              byte[] bytes) {
                            LoadingDialog.dismissLoading();
                            String str = new String(bytes);
                            Log.e("TAG", str);
                            if (str != null && !"".equals(str)) {
                                BaseInfo mBaseInfo = JsonUtil.fromJson(str, new TypeReference<BaseInfo>() {
                                });

                                // For favourite calls, codes 1 and 2 both just toast the server's
                                // data text, code 3 calls finishAll, and any other code does
                                // nothing.
                                switch (BaseInfo.codeOf(mBaseInfo)) {
                                    case 1:
                                        toastMessage(str);

                                        break;
                                    case 2:
                                        toastMessage(str);

                                        break;
                                    case 3:
                                        TingLanTools.getInstance().finishAll(ShopActivity.this);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onFailure(int i, Header[] headers,
                                              byte[] bytes, Throwable throwable) {
                            LoadingDialog.dismissLoading();
                            Toast.makeText(TingLanTools.getInstance().getAppContext(),
                                    R.string.network_error, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据请求
     */
    private void setShopRequest() {
        LoadingDialog.showLoading(this, getResources().getString(
                R.string.get_data_wait), false);
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("shopid", shopid);
        requestServiceGet(params, "Shop/detail", 1);
    }

    /**
     * 指定商铺的所有商品
     */
    private void setAllProductRequest(boolean isShow) {
        if (isShow) {
            LoadingDialog.showLoading(this, getResources().getString(
                    R.string.get_data_wait), false);
        }

        RequestParams params = new RequestParams();
        params.put("shopid", shopid);
        params.put("page", String.valueOf(pageNumber));
        requestServiceGet(params, "Shop/good", 2);
    }

    /**
     * 接口请求  --get请求
     *
     * @param params
     * @param url
     */
    private void requestServiceGet(RequestParams params, String url, final int requestType) {
        // requestType is final so the anonymous handler can read it: 1 means shop detail and 2
        // means a product page.
        Log.e("TAG", "params------" + params.toString());
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get("https://shop.example/Api/" + url, params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int i, Header[] headers,
                                              byte[] bytes) {
                            LoadingDialog.dismissLoading();
                            String str = new String(bytes);
                            Log.e("TAG", str);
                            if (str != null && !"".equals(str)) {
                                BaseInfo mBaseInfo = JsonUtil.fromJson(str, new TypeReference<BaseInfo>() {
                                });
                                // Code 1 parses the same body a second time, as the type that
                                // matches requestType, and skips the update if that parse returns
                                // null.
                                switch (BaseInfo.codeOf(mBaseInfo)) {
                                    case 1:
                                        if (requestType == 1) {
                                            ShopInfo2 mShopInfo2 = JsonUtil.fromJson(str, new TypeReference<ShopInfo2>() {
                                            });
                                            if (mShopInfo2 != null) {
                                                setShopInfo(mShopInfo2.getData());
                                            }
                                        } else {
                                            ShopProductInfo mShopProductInfo = JsonUtil.fromJson(str, new TypeReference<ShopProductInfo>() {
                                            });
                                            if (mShopProductInfo != null) {
                                                // Product pages go through setAllProductInfo, which
                                                // merges them into mGoodInfoList according to the
                                                // current pageNumber.
                                                setAllProductInfo(mShopProductInfo.getData().getGood());
                                            }
                                        }

                                        break;
                                    case 2:
                                        toastMessage(str);

                                        break;
                                    case 3:
                                        TingLanTools.getInstance().finishAll(ShopActivity.this);
                                        break;
                                }
                                // Both list indicators are completed after every parsed response,
                                // whatever its code, so neither the bottom nor the pull-down
                                // indicator is left running.
                                listView.onBottomComplete();
                                listView.onDropDownComplete();
                            }
                        }

                        @Override
                        public void onFailure(int i, Header[] headers,
                                              byte[] bytes, Throwable throwable) {
                            LoadingDialog.dismissLoading();
                            // A failed load-more rolls the page back so that the next attempt asks
                            // for the same page. For example, if page 2 fails, pageNumber goes
                            // back to 1 and the next load-more requests page 2 again. Page 1 is
                            // never lowered to 0.
                            if (requestType == 2 && pageNumber > 1) {
                                pageNumber--;
                            }
                            listView.onBottomComplete();
                            listView.onDropDownComplete();
                            Toast.makeText(TingLanTools.getInstance().getAppContext(),
                                    R.string.network_error, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * toastMessage
     *
     * @param str
     */
    private void toastMessage(String str) {
        // The body is parsed again as BaseResultInfo, whose data field holds the message text to
        // show; nothing is shown if that parse yields null.
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(str, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {

            Toast.makeText(TingLanTools.getInstance().getAppContext(),
                    mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * setShopInfo
     * @param mShopSonInfo2
     */
    private void setShopInfo(ShopSonInfo2 mShopSonInfo2) {
        //设置头像
        if (!isFinishing() && mShopSonInfo2.getThumb() != null && !"".equals(mShopSonInfo2.getThumb())) {
            // The thumb value is a relative path appended to a fixed host and loaded with the
            // app-wide Glide options. The check around this line skips the load while the activity
            // is finishing or when the path is empty.
            Glide.with(this).load("http://shop.example/" + mShopSonInfo2.getThumb()).apply(TingLanApplication.options).into(imageview1);
        }
        //设置名称
        if (mShopSonInfo2.getName() != null && !"".equals(mShopSonInfo2.getName())) {
            textview1.setText(mShopSonInfo2.getName());
        }
        //设置是否收藏过
        if (mShopSonInfo2.getShop_collection() != null && !"".equals(mShopSonInfo2.getShop_collection())) {
            // A collection flag of 0 means not collected. Any other non-empty value shows the
            // collected label and checks the box, and a null or empty flag leaves both unchanged.
            if ("0".equals(mShopSonInfo2.getShop_collection())) {
                textview2.setText("未收藏");
                checkbox.setChecked(false);

            } else {
                textview2.setText("已收藏");
                checkbox.setChecked(true);
            }
        }
        if (mShopSonInfo2.getTel() != null && !"".equals(mShopSonInfo2.getTel())) {
            textview5.setText(mShopSonInfo2.getTel());
            // Stored for the dial button, which builds a tel URI from it.
            phoneNumber = mShopSonInfo2.getTel();
        }
        if (mShopSonInfo2.getIntro() != null && !"".equals(mShopSonInfo2.getIntro())) {
            textview7.setText(mShopSonInfo2.getIntro());
        }
    }

    /**
     * 设置数据
     */
    private void setAllProductInfo(List<GoodInfo> _mGoodInfoList) {
        // Page 1 means either the first load or a pull-down refresh, so earlier pages are dropped
        // before the new items are added.
        if (pageNumber == 1) {
            mGoodInfoList.clear();
        }

        // An empty page marks the end: load-more is turned off and the next load-more event is
        // skipped. On page 1 the list is hidden completely, because the shop has no products; a
        // later empty page keeps the items already loaded visible.
        if (_mGoodInfoList.size() == 0) {
            isLastPageEmpty = true;
            listView.setHasMore(false);
            if (pageNumber == 1) {
                listView.setVisibility(View.GONE);
            }
            Toast.makeText(TingLanTools.getInstance().getAppContext(), "没有更多数据咯", Toast.LENGTH_SHORT).show();
        } else {
            listView.setHasMore(true);
            listView.setVisibility(View.VISIBLE);
        }
        // Items are appended in both branches, and the adapter always receives the whole
        // accumulated list rather than just the new page.
        mGoodInfoList.addAll(_mGoodInfoList);
        mHomePageProductAdapter.setInfoList(mGoodInfoList);
        listView.onBottomComplete();
        listView.onDropDownComplete();
    }

    /**
     * 设置view
     */
    private void setView() {
        listView.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, if page 3 comes back empty, the next bottom event only completes
                // the indicator and clears the flag, and the event after that asks for page 4.
                if (isLastPageEmpty) {
                    listView.onBottomComplete();
                } else {
                    pageNumber++;
                    setAllProductRequest(false);
                }
                isLastPageEmpty = false;
            }
        });
        listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                // Pull-down always restarts from page 1 without showing the loading dialog;
                // setAllProductInfo then clears the old items when that page arrives.
                pageNumber = 1;
                setAllProductRequest(false);
            }
        });

        mHomePageProductAdapter = new HomePageProductAdapter(this);
        listView.setAdapter(mHomePageProductAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseView != null) {
            baseView.removeAllViews();
        }
    }

    @OnClick({R.id.back_view, R.id.relativelayout1, R.id.relativelayout2, R.id.imageview4, R.id.search_view})
    public void onViewClicked(View view) {
        // Fast repeated taps are ignored; a single Intent object is created up front and used by
        // whichever branch needs one.
        if (!TingLanTools.getInstance().isFastDoubleClick()) {
            Intent mIntent = new Intent();
            switch (view.getId()) {
                case R.id.back_view:
                    finish();
                    break;
                case R.id.relativelayout1:
                    // The two header tabs switch between the product list and the intro panel, and
                    // swap each tab's icon and text colour so that only the active tab is
                    // highlighted.
                    listView.setVisibility(View.VISIBLE);
                    relativelayout4.setVisibility(View.GONE);
                    imageview2.setBackgroundResource(R.drawable.quanbubaobei2);
                    textview3.setTextColor(getResources().getColor(R.color.color_00837c));
                    imageview3.setBackgroundResource(R.drawable.jianjie);
                    textview4.setTextColor(getResources().getColor(R.color.black));
                    break;
                case R.id.relativelayout2:
                    relativelayout4.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    imageview2.setBackgroundResource(R.drawable.quanbubaobei1);
                    textview3.setTextColor(getResources().getColor(R.color.black));
                    imageview3.setBackgroundResource(R.drawable.jianjie2);
                    textview4.setTextColor(getResources().getColor(R.color.color_00837c));
                    break;
                case R.id.imageview4:
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call; before the detail response arrives, the URI is just tel: with no
                    // number.
                    mIntent.setAction(Intent.ACTION_DIAL);
                    mIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(mIntent);
                    break;
                case R.id.search_view:
                    // Starts AllProductActivity with this shop's id and with isSearch set to the
                    // string false.
                    mIntent.putExtra("isSearch", "false");
                    mIntent.putExtra("shopid", shopid);
                    mIntent.setClass(this, AllProductActivity.class);
                    startActivity(mIntent);
                    break;
            }
        }
    }
}

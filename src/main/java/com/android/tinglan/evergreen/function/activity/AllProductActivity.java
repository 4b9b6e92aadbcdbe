/*
 * Shows a paged product list that is filtered by the partition, class and shop ids passed in the
 * intent or searched by the typed name, with optional price or sales sorting. Every load goes
 * through setAllProductRequest, which reads the shared fields pageNumber, sortPrice, sortSales,
 * partion, classid, shopid and the edit text, and sends a GET. Its response handler either appends
 * the parsed goods through setAllProductInfo or shows the server's message. Clicks on the filter
 * bar reset pageNumber to 1 before requesting, the list's pull-down reloads page 1, and the bottom
 * listener advances the page. init must run after ButterKnife.bind because it touches bound views.
 */
package com.android.tinglan.evergreen.function.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.android.tinglan.evergreen.model.AllProductInfo;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.GoodInfo;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.DropDownListView;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 全部商品/搜索
 */
public class AllProductActivity extends BaseActivity {

    @BindView(R.id.back_linearlayout)
    LinearLayout backLinearlayout;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.search_linearlayout)
    LinearLayout searchLinearlayout;
    @BindView(R.id.all_textview)
    TextView allTextview;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.price_relativelayout)
    RelativeLayout priceRelativelayout;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.imageview3)
    ImageView imageview3;
    @BindView(R.id.sale_relativelayout)
    RelativeLayout saleRelativelayout;
    @BindView(R.id.base_view)
    LinearLayout baseView;
    @BindView(R.id.search_type)
    LinearLayout searchType;
    @BindView(R.id.listView)
    DropDownListView listView;

    /**
     * Created in setView and handed mGoodInfoList again after every page arrives.
     */
    private HomePageProductAdapter mHomePageProductAdapter = null;
    /**
     * Holds every page loaded so far and is cleared only when a page 1 response arrives, so old
     * items stay visible until a reload succeeds.
     */
    private List<GoodInfo> mGoodInfoList = new ArrayList<>();
    /**
     * One-based page number sent to the server; raised before a bottom load and lowered again if
     * that load fails.
     */
    private int pageNumber = 1;
    private boolean isLastPageEmpty = false;
    /**
     * Empty means no price sort, otherwise "1" or "2" as set by the price header; after any header
     * click at most one of sortPrice and sortSales is non-empty.
     */
    private String sortPrice = "";
    private String sortSales = "";
    private String partion = "";
    private String classid = "";
    /**
     * Stays "true" unless the intent supplies another non-empty value; any other value skips the
     * initial load in init.
     */
    private String isSearch = "true";
    private String shopid = "";//商铺id
    /**
     * Set in onCreate to the most recent instance and not cleared in this class.
     */
    public static AllProductActivity mInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_product);
        mInstance = this;
        // Must follow setContentView, since the binding finds views in the window's decor view,
        // and must precede init, which uses listView and searchType.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Each extra is copied only when present and non-empty, so a missing or "" extra keeps the
        // field's default of "" (or "true" for isSearch).
        if (getIntent().getStringExtra("partion") != null && !"".equals(getIntent().getStringExtra("partion"))) {
            partion = getIntent().getStringExtra("partion");
        }
        if (getIntent().getStringExtra("classid") != null && !"".equals(getIntent().getStringExtra("classid"))) {
            classid = getIntent().getStringExtra("classid");
        }
        if (getIntent().getStringExtra("shopid") != null && !"".equals(getIntent().getStringExtra("shopid"))) {
            shopid = getIntent().getStringExtra("shopid");
        }
        // Supplying any non-empty isSearch extra hides the sort bar, whether its value is "true"
        // or not.
        if (getIntent().getStringExtra("isSearch") != null && !"".equals(getIntent().getStringExtra("isSearch"))) {
            isSearch = getIntent().getStringExtra("isSearch");
            searchType.setVisibility(View.GONE);
        }
        setView();
        // Only the "true" case loads on open; for example isSearch="false" leaves the list empty
        // until the user searches or taps a filter.
        if ("true".equals(isSearch)) {
            setAllProductRequest(true);
        }
    }

    /**
     * Neither paging path shows the loading dialog; both rely on the list's own indicators, which
     * the response handlers end.
     */
    private void setView() {
        listView.setOnBottomListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After a page comes back empty, isLastPageEmpty is set and the next bottom scroll only
                // stops the loading indicator without requesting. The flag is then reset, so the
                // scroll after that requests the next page again.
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
                // Resetting to 1 makes setAllProductInfo clear the old items once the response
                // arrives.
                pageNumber = 1;
                setAllProductRequest(false);
            }
        });
        mHomePageProductAdapter = new HomePageProductAdapter(this);
        listView.setAdapter(mHomePageProductAdapter);
    }

    /**
     * 全部商品/搜索请求
     */
    private void setAllProductRequest(boolean isShow) {
        // Only loads started from init or a header click show the modal dialog; both response
        // callbacks dismiss it.
        if (isShow)
            LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        RequestParams params = new RequestParams();
        params.put("sortPrice", sortPrice);//价格排序
        params.put("sortSales", sortSales);//销量排序
        params.put("page", String.valueOf(pageNumber));//页码
        // The current edit text is read on every request, including paging and sort clicks, so
        // text typed without pressing search still changes later pages.
        params.put("name", edittext.getText().toString());//商品名称
        params.put("partition", partion);//类别
        params.put("classid", classid);//商品分类ID
        params.put("shopid", shopid);//商品所属商铺的ID
        requestServiceGet(params, "Good/index");
    }

    private void requestServiceGet(RequestParams params, final String url) {
        Log.e("TAG", "params------" + params.toString());
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // The callbacks run later and read pageNumber at that moment, not the value it had
            // when the request was built.
            client.get("https://api.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    // An empty body skips both the switch and the indicator reset below, leaving
                    // the list's loading state unchanged.
                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        // Code 1 parses the full product payload and code 2 shows the server's
                        // data text as a toast. Any other code, or a body without a numeric code,
                        // only ends the list's indicators.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1://请求成功
                                // The same body is parsed a second time, now into the full product
                                // model.
                                AllProductInfo mAllProductInfo = JsonUtil.fromJson(response, new TypeReference<AllProductInfo>() {
                                });
                                setAllProductInfo(mAllProductInfo);
                                break;
                            case 2://请求失败
                                toastMessage(response);
                                break;
                        }
                        listView.onBottomComplete();
                        listView.onDropDownComplete();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    LoadingDialog.dismissLoading();
                    // Undoes the increment made by the bottom listener so the next scroll retries
                    // the same page: a failed page 3 leaves pageNumber at 2 and the next scroll
                    // asks for 3 again; page 1 is never lowered.
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                    listView.onBottomComplete();
                    listView.onDropDownComplete();
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error,
                            Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the body once more and shows its data field as the message; a null parse result shows
     * nothing.
     */
    private void toastMessage(String response) {
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Page 1 replaces the old items. An empty page sets isLastPageEmpty and setHasMore(false), and
     * an empty page 1 also hides the list; a non-empty page re-enables paging and shows the list
     * again.
     */
    private void setAllProductInfo(AllProductInfo mAllProductInfo) {
        if (pageNumber == 1) {
            mGoodInfoList.clear();
        }
        if (mAllProductInfo.getData().size() == 0) {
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
        // Runs for empty pages too, where it adds nothing; the adapter receives the same list
        // object each time.
        mGoodInfoList.addAll(mAllProductInfo.getData());
        mHomePageProductAdapter.setInfoList(mGoodInfoList);
        listView.onBottomComplete();
        listView.onDropDownComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseView != null) {
            baseView.removeAllViews();
        }
    }

    @OnClick({R.id.back_linearlayout, R.id.all_textview, R.id.price_relativelayout, R.id.sale_relativelayout, R.id.search_linearlayout})
    public void onViewClicked(View view) {
        // Returns early whenever TingLanTools.isFastDoubleClick() is true, so no branch below runs
        // for that click.
        if (TingLanTools.getInstance().isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_linearlayout:
                finish();
                break;
            case R.id.search_linearlayout:
                // Search needs non-empty text; it then clears both sorts and their arrows and
                // starts from page 1, keeping the intent's filter ids.
                if (edittext.getText().toString() != null && !"".equals(edittext.getText().toString())) {
                    pageNumber = 1;
                    imageview2.setBackgroundResource(R.drawable.product_normaol);
                    imageview3.setBackgroundResource(R.drawable.product_normaol);
                    sortPrice = "";
                    sortSales = "";
                    setAllProductRequest(true);
                } else {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.all_textview://全部商品
                // Keeps the typed name and the filter ids and drops only the sorts.
                pageNumber = 1;
                sortPrice = "";
                sortSales = "";
                imageview2.setBackgroundResource(R.drawable.product_normaol);
                imageview3.setBackgroundResource(R.drawable.product_normaol);
                setAllProductRequest(true);
                break;
            case R.id.price_relativelayout:
                // Price sort cycles: "" becomes "1" with the up highlight, "1" becomes "2" with
                // the down highlight, and "2" goes back to "1". Once set it only alternates and
                // returns to "" only through the all or search click. The sales sort and its arrow
                // are cleared first.
                pageNumber = 1;
                sortSales = "";
                imageview3.setBackgroundResource(R.drawable.product_normaol);
                if ("".equals(sortPrice)) {
                    sortPrice = "1";
                    imageview2.setBackgroundResource(R.drawable.top_hlight);
                } else if ("1".equals(sortPrice)) {
                    sortPrice = "2";
                    imageview2.setBackgroundResource(R.drawable.bottom_hlight);
                } else if ("2".equals(sortPrice)) {
                    sortPrice = "1";
                    imageview2.setBackgroundResource(R.drawable.top_hlight);
                }
                setAllProductRequest(true);
                break;
            case R.id.sale_relativelayout:
                // Same cycle as the price header, applied to sortSales, with the price sort
                // cleared instead.
                pageNumber = 1;
                sortPrice = "";
                imageview2.setBackgroundResource(R.drawable.product_normaol);
                if ("".equals(sortSales)) {
                    sortSales = "1";
                    imageview3.setBackgroundResource(R.drawable.top_hlight);
                } else if ("1".equals(sortSales)) {
                    sortSales = "2";
                    imageview3.setBackgroundResource(R.drawable.bottom_hlight);
                } else if ("2".equals(sortSales)) {
                    sortSales = "1";
                    imageview3.setBackgroundResource(R.drawable.top_hlight);
                }
                setAllProductRequest(true);
                break;
        }
    }
}

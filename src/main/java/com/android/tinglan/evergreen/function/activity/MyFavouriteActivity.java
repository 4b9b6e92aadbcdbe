/*
 * Shows the user's favourites in two tabs: products in listView and shops in listView2, loaded
 * page by page from the Ucenter/collection endpoint. Tab clicks, resume, pull-down and
 * bottom-reached events all go through setAllRequest. That method posts through
 * requestServicePost, and the response code then decides whether the reply is parsed into the
 * product or shop list, shown as a toast, or used to finish all activities. Both lists share
 * pageNumber, type and isLastPageEmpty, so a tab switch resets paging to page 1. Removing a shop
 * favourite goes through onHair, and a successful removal reloads the shop tab.
 */
package com.android.tinglan.evergreen.function.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.adapter.FavouriteShopAdapter;
import com.android.tinglan.evergreen.function.adapter.HomePageProductAdapter;
import com.android.tinglan.evergreen.model.AllProductInfo;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.GoodInfo;
import com.android.tinglan.evergreen.model.ShopInfo;
import com.android.tinglan.evergreen.model.ShopSonInfo;
import com.android.tinglan.evergreen.tools.Constants;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.DropDownListView;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.android.tinglan.evergreen.widget.TopMenuBar;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MyFavouriteActivity extends BaseActivity implements TopMenuBar.Listener, FavouriteShopAdapter.ItemHairListener{
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.menu_bar)
    TopMenuBar menuBar;
    @BindView(R.id.listView)
    DropDownListView listView;
    @BindView(R.id.listView2)
    DropDownListView listView2;
    @BindView(R.id.base_view)
    LinearLayout baseView;
    /**
     * Holds the most recently created instance, assigned in onCreate.
     */
    public static MyFavouriteActivity mInstance = null;
    private HomePageProductAdapter mHomePageProductAdapter = null;
    private FavouriteShopAdapter mFavouriteShopAdapter = null;

    private List<GoodInfo> mGoodInfoList = new ArrayList<>();
    private List<ShopSonInfo> mShopSonInfoList = new ArrayList<>();

    /**
     * One-based page of the visible tab. It is reset to 1 on a tab switch or pull-down,
     * incremented on a bottom pull, and decremented again if that request fails or returns a code
     * other than 1.
     */
    private int pageNumber = 1;
    /**
     * Set when a page comes back with no items. The next bottom pull then only closes the footer
     * instead of requesting, and it clears the flag, so the pull after that requests again.
     */
    private boolean isLastPageEmpty = false;
    /**
     * Collection kind sent to the server and reused as postType: 1 reads as products, 2 as shops.
     */
    private int type = 1;
    /**
     * True from a tab click until its reply arrives, so onResume does not start a second load in
     * the meantime.
     */
    private boolean isRefresh = false;
    /**
     * Id of the shop to remove; onHair sets it just before setUnCollectionRequest reads it.
     */
    private String otherid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favourite);
        mInstance = this;
        // Views must be bound before init runs, because init and setView use them right away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("收藏夹");
        // The listener is attached before item 0 is selected.
        menuBar.setInit(this, Constants.all_text_array3);
        menuBar.setListener(this);
        menuBar.setCurrentMenuItem(0);
        setView();
    }

    private void setView() {
        listView.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the end of the data, only stop the footer spinner. Otherwise advance the page
                // and load without a dialog, so the new items are appended.
                if (isLastPageEmpty) {
                    listView.onBottomComplete();
                } else {
                    pageNumber++;
                    setAllRequest(false);
                }
                isLastPageEmpty = false;
            }
        });
        // Pull-down reloads from page 1, which makes setAllProductInfo clear the list before
        // refilling it.
        listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                pageNumber = 1;
                setAllRequest(false);
            }
        });
        mHomePageProductAdapter = new HomePageProductAdapter(this);
        listView.setAdapter(mHomePageProductAdapter);

        // Same paging handlers as listView. Both lists share the paging fields, and only one list
        // is shown at a time.
        listView2.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLastPageEmpty) {
                    listView2.onBottomComplete();
                } else {
                    pageNumber++;
                    setAllRequest(false);
                }
                isLastPageEmpty = false;
            }
        });
        listView2.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                pageNumber = 1;
                setAllRequest(false);
            }
        });
        mFavouriteShopAdapter = new FavouriteShopAdapter(this);
        listView2.setAdapter(mFavouriteShopAdapter);
        // The adapter reports shop-removal clicks back through onHair.
        mFavouriteShopAdapter.setItemHairListener(this);
    }

    @Override
    public void onMenuItemClicked(int index) {
        pageNumber = 1;
        // Index 0 maps to type 1 and shows the product list; any other index shows the shop list.
        // For example, index 1 gives type 2 and makes listView2 visible.
        type = index + 1;
        if (type == 1) {
            listView.setVisibility(View.VISIBLE);
            listView2.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            listView2.setVisibility(View.VISIBLE);
        }
        isRefresh = true;
        setAllRequest(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, unless a tab click's request is still pending.
        if (!isRefresh) {
            setAllRequest(true);
        }
    }

    private void setAllRequest(boolean isShow) {
        if (isShow) {
            LoadingDialog.showLoading(this, this.getResources().getString(R.string.get_data_wait), false);
        }
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(pageNumber));
        // type doubles as postType, so the reply is parsed as products for 1 and as shops for 2.
        requestServicePost(params, "Ucenter/collection", type);
    }

    private void setUnCollectionRequest() {
        LoadingDialog.showLoading(this, this.getResources().getString(R.string.get_data_wait), false);
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("otherid", otherid);
        params.put("type", "1");
        // postType 3 marks the reply as a removal rather than a page of data.
        requestServicePost(params, "Good/unCollection", 3);
    }

    private void requestServicePost(RequestParams params, String url, final int postType) {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.post("https://api.shop.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Every reply clears isRefresh, closes the dialog and stops the spinners of
                    // both lists, whichever list made the request.
                    isRefresh = false;
                    LoadingDialog.dismissLoading();
                    listView.onBottomComplete();
                    listView.onDropDownComplete();
                    listView2.onBottomComplete();
                    listView2.onDropDownComplete();
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {});
                        // Code 1 is success, 2 shows the server's message, and 3 finishes all
                        // activities through TingLanTools; other codes do nothing here.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                                switch (postType) {
                                    case 1:
                                        AllProductInfo mAllProductInfo = JsonUtil.fromJson(response, new TypeReference<AllProductInfo>() {});
                                        if (mAllProductInfo != null) {
                                            setAllProductInfo(mAllProductInfo);
                                        }
                                        break;
                                    case 2:
                                        ShopInfo mShopInfo = JsonUtil.fromJson(response, new TypeReference<ShopInfo>() {});
                                        if (mShopInfo != null) {
                                            setFavouriteShopInfo(mShopInfo);
                                        }
                                        break;
                                    case 3:
                                        // reload the shop tab after removing a favourite
                                        onMenuItemClicked(1);
                                        break;
                                }
                                break;
                            case 2:
                                toastMessage(response);
                                break;
                            case 3:
                                TingLanTools.getInstance().finishAll(MyFavouriteActivity.this);
                                break;
                        }
                        // Rolls back a failed page load so the next bottom pull asks for the same
                        // page. For example, page 3 answered with code 2 sets pageNumber back to
                        // 2, and the next pull requests 3 again. Removals skip this because they
                        // do not page.
                        if (postType != 3 && BaseInfo.codeOf(mBaseInfo) != 1 && pageNumber > 1) {
                            pageNumber--;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    isRefresh = false;
                    LoadingDialog.dismissLoading();
                    listView.onBottomComplete();
                    listView.onDropDownComplete();
                    listView2.onBottomComplete();
                    listView2.onDropDownComplete();
                    // Same rollback for network failures. Page 1 is never decremented.
                    if (postType != 3 && pageNumber > 1) {
                        pageNumber--;
                    }
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the server's data field as the toast text; nothing is shown if the reply cannot be
     * parsed.
     */
    private void toastMessage(String response) {
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {});
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Page 1 replaces the product list and later pages append to it. An empty page marks the end
     * and turns off load-more, and on page 1 only it hides the list. For example, if page 3 is
     * empty, the first two pages stay visible and a no-more-data toast appears.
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
        // Appending an empty page adds nothing, so the adapter is refreshed in both branches.
        mGoodInfoList.addAll(mAllProductInfo.getData());
        mHomePageProductAdapter.setInfoList(mGoodInfoList);
        listView.onBottomComplete();
        listView.onDropDownComplete();
    }

    /**
     * Mirrors setAllProductInfo for shops, using listView2 and mShopSonInfoList with the same
     * page-1 clear and empty-page rules.
     */
    private void setFavouriteShopInfo(ShopInfo mShopInfo) {
        if (pageNumber == 1) {
            mShopSonInfoList.clear();
        }
        if (mShopInfo.getData().size() == 0) {
            isLastPageEmpty = true;
            listView2.setHasMore(false);
            if (pageNumber == 1) {
                listView2.setVisibility(View.GONE);
            }
            Toast.makeText(TingLanTools.getInstance().getAppContext(), "没有更多数据咯", Toast.LENGTH_SHORT).show();
        } else {
            listView2.setHasMore(true);
            listView2.setVisibility(View.VISIBLE);
        }
        mShopSonInfoList.addAll(mShopInfo.getData());
        mFavouriteShopAdapter.setInfoList(mShopSonInfoList);
        listView2.onBottomComplete();
        listView2.onDropDownComplete();
    }

    @OnClick(R.id.back_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
        }
    }

    @Override
    public void onHair(String id) {
        // Stored in a field because the request method takes no arguments.
        otherid = id;
        setUnCollectionRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the root layout's children when the activity is destroyed.
        if (baseView != null) {
            baseView.removeAllViews();
        }
    }
}

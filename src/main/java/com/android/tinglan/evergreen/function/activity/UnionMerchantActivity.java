/*
 * Shows a paged list of merchants from a remote API, filtered by an area id from the launching
 * intent and by a category picked in a side menu. On start it requests the category list (type 1),
 * whose names fill the menu, and the first merchant page (type 2). Both requests go through
 * requestServiceGet, which dispatches each response by type. Pull-down resets to page 1, and
 * reaching the bottom asks for the next page. Picking a category or the all button resets to page
 * 1 with a loading dialog. pageNumber, isLastPageEmpty, classid and the merchant list are shared
 * by these paths and read when each response arrives.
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
import com.android.tinglan.evergreen.function.adapter.UnionMerchantAdapter;
import com.android.tinglan.evergreen.model.AllMerchantClassifyInfo;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.NearShopInfo;
import com.android.tinglan.evergreen.model.UnionMerchantInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.DropDownListView;
import com.android.tinglan.evergreen.widget.LeftMenuBar;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class UnionMerchantActivity extends BaseActivity implements LeftMenuBar.Listener {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.all_textview)
    TextView allTextview;
    @BindView(R.id.classify_textview)
    TextView classifyTextview;

    public static UnionMerchantActivity mInstance = null;
    private UnionMerchantAdapter mUnionMerchantAdapter = null;
    /**
     * Accumulates merchants across pages. A page-1 response clears it, every page appends to it,
     * and the adapter receives this whole list each time.
     */
    private List<NearShopInfo> mNearShopInfoList = new ArrayList<>();
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.listView)
    DropDownListView listView;
    /**
     * 1-based page sent as the page parameter. It is read again when a response arrives to decide
     * whether to clear the list.
     */
    private int pageNumber = 1;
    /**
     * Set when a merchant page comes back empty, so the next bottom event only closes the footer
     * instead of requesting.
     */
    private boolean isLastPageEmpty = false;
    /**
     * Both filters start empty and are always sent, even when empty. classid returns to empty
     * through the all button.
     */
    private String areaid = "";
    private String classid = "";
    /**
     * Categories in the same order as the names shown in the side menu, so a menu index selects
     * the matching entry.
     */
    private List<AllMerchantClassifyInfo> mAllMerchantClassifyInfoList = new ArrayList<>();
    @BindView(R.id.left_view)
    LeftMenuBar leftView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_merchant);
        mInstance = this;
        // Binding must follow setContentView, since the views are looked up in that layout, and
        // precede init, which uses them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // A missing or empty extra leaves areaid as the empty string.
        if (getIntent().getStringExtra("areaid") != null && !"".equals(getIntent().getStringExtra("areaid"))) {
            areaid = getIntent().getStringExtra("areaid");
        }
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("联盟商家");
        setView();
        leftView.setListener(this);
        // The category and first-page requests go out together and may complete in either order.
        // Only the merchant request shows the loading dialog.
        setAllMerchantClassifyRequest();
        setUnionMerchantRequest(true);
    }

    private void setView() {
        listView.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the last page was empty, this bottom event only finishes the footer. Clearing
                // isLastPageEmpty afterwards means the next bottom event fetches again.
                if (isLastPageEmpty) {
                    listView.onBottomComplete();
                } else {
                    pageNumber += 1;
                    setUnionMerchantRequest(false);
                }
                isLastPageEmpty = false;
            }
        });
        listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                // Only resets the page. The old rows are dropped when the page-1 response reaches
                // setUnionMerchantInfo, not here.
                pageNumber = 1;
                setUnionMerchantRequest(false);
            }
        });
        // The adapter is created once, and later results replace its content through setInfoList.
        mUnionMerchantAdapter = new UnionMerchantAdapter(this);
        listView.setAdapter(mUnionMerchantAdapter);
    }

    /**
     * 向服务器请求联盟商家分类数据
     */
    private void setAllMerchantClassifyRequest() {
        RequestParams params = new RequestParams();
        requestServiceGet(params, "Alliance/category", 1);
    }

    /**
     * 向服务器请求联盟商家数据
     */
    private void setUnionMerchantRequest(boolean isShow) {
        // The dialog is shown for the first load and for filter changes, not for pull-down or
        // bottom loads. Any response or failure dismisses it.
        if (isShow) {
            LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        }
        RequestParams params = new RequestParams();
        params.put("areaid", areaid);
        params.put("classid", classid);
        params.put("lng", SharedPreferencesManager.getInstance().getLongitude());
        params.put("lat", SharedPreferencesManager.getInstance().getLatitude());
        params.put("page", String.valueOf(pageNumber));
        requestServiceGet(params, "Alliance/index", 2);
    }

    /**
     * @param type   1：联盟商家分类 2：联盟商家列表
     */
    private void requestServiceGet(RequestParams params, String url, final int type) {
        // A new client is made for each request. The try covers only building and sending it,
        // because the handlers run later as callbacks.
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get("https://api.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    // An empty body is ignored once the dialog is dismissed.
                    if (response != null && !"".equals(response)) {
                        switch (type) {
                            case 1:
                                // This local shadows the field of the same name. The field itself
                                // is updated only inside setAllMerchantClassifyInfo.
                                List<AllMerchantClassifyInfo> mAllMerchantClassifyInfoList = JsonUtil.fromJson(response, new TypeReference<List<AllMerchantClassifyInfo>>() {
                                });
                                setAllMerchantClassifyInfo(mAllMerchantClassifyInfoList);
                                break;
                            case 2:
                                BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                                });
                                // A code of "1" means success. Any other code is shown as a toast
                                // through errorMessage and ends the list's indicators.
                                if (BaseInfo.codeOf(mBaseInfo) == 1) {
                                    // The body is parsed twice: first as BaseInfo for the code,
                                    // then in full as UnionMerchantInfo.
                                    UnionMerchantInfo mUnionMerchantInfo = JsonUtil.fromJson(response, new TypeReference<UnionMerchantInfo>() {
                                    });
                                    if (mUnionMerchantInfo != null) {
                                        setUnionMerchantInfo(mUnionMerchantInfo);
                                    }
                                } else {
                                    errorMessage(response);
                                    // Ending both indicators covers whichever of pull-down or
                                    // bottom load made this request.
                                    listView.onBottomComplete();
                                    listView.onDropDownComplete();
                                }
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    // Both list indicators are ended on any failure, whichever request failed, so
                    // the list is not left loading. A failed bottom load puts the page back.
                    if (type == 2 && pageNumber > 1) {
                        pageNumber -= 1;
                    }
                    listView.onBottomComplete();
                    listView.onDropDownComplete();
                    LoadingDialog.dismissLoading();
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void errorMessage(String response) {
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setAllMerchantClassifyInfo(List<AllMerchantClassifyInfo> mList) {
        // The field is replaced even by null or an empty list, but the menu is filled only when at
        // least one category exists.
        mAllMerchantClassifyInfoList = mList;
        if (mList != null && mList.size() > 0) {
            List<String> nameList = new ArrayList<>();
            // Names are added in list order, so a menu index equals the list index used in
            // onMenuItemClicked.
            for (int i = 0; i < mList.size(); i++) {
                nameList.add(mList.get(i).getName());
            }
            leftView.setInit(this, nameList);
        }
    }

    /**
     * 展示联盟商家信息
     */
    private void setUnionMerchantInfo(UnionMerchantInfo mUnionMerchantInfo) {
        // pageNumber is read at response time. A page-1 result from pull-down, a filter change or
        // the first load therefore drops all earlier rows.
        if (pageNumber == 1) {
            mNearShopInfoList.clear();
        }
        // Example: page 3 returns no rows, so isLastPageEmpty becomes true and the existing rows
        // stay. On page 1, an empty result also hides the list until a later non-empty page shows
        // it again.
        if (mUnionMerchantInfo.getData().size() == 0) {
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
        // Appending an empty page changes nothing, but the adapter is still refreshed.
        mNearShopInfoList.addAll(mUnionMerchantInfo.getData());
        mUnionMerchantAdapter.setInfoList(mNearShopInfoList);
        // Both indicators are ended, whichever action started the load.
        listView.onBottomComplete();
        listView.onDropDownComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * classify_textview shows linearlayout. Tapping linearlayout itself, the all button or a menu
     * item hides it again.
     */
    @OnClick({R.id.back_view, R.id.all_textview, R.id.classify_textview, R.id.linearlayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.classify_textview:
                linearlayout.setVisibility(View.VISIBLE);
                break;
            case R.id.linearlayout:
                linearlayout.setVisibility(View.GONE);
                break;
            case R.id.all_textview:
                linearlayout.setVisibility(View.GONE);
                // An empty classid drops the category filter, and paging restarts at 1 with the
                // loading dialog.
                classid = "";
                pageNumber = 1;
                setUnionMerchantRequest(true);
                break;
        }
    }

    @Override
    public void onMenuItemClicked(int index) {
        linearlayout.setVisibility(View.GONE);
        // Precondition: index must lie within the category list loaded by the type 1 request.
        // Before that response the list is empty, and get would throw.
        classid = mAllMerchantClassifyInfoList.get(index).getId();
        // Restarting at page 1 makes the response clear the previous category's rows.
        pageNumber = 1;
        setUnionMerchantRequest(true);
    }
}

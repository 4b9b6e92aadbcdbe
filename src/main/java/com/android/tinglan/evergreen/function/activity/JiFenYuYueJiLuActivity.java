/*
 * Shows a paged list of records fetched from the server, with a single total in a header text
 * view. onCreate binds the views, installs the list's bottom and pull-down listeners, and fires
 * two POSTs at once. The first request's data string fills dqyyzjfTextview. The second is paged,
 * and its items go through setJiFenYuYueJiLuInfo into the adapter. Both requests go through
 * requestServicePost, which tells them apart by its type argument (1 or 2) and branches on the
 * response code. pageNumber and isLastPageEmpty are shared: the listeners move the page, and the
 * handler replaces or appends rows, flags an empty page and gives the page back when a load fails.
 */
package com.android.tinglan.evergreen.function.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.adapter.JiFenYuYueJiLuAdapter;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.JiFenYuYueJiLuInfo;
import com.android.tinglan.evergreen.model.JiFenYuYueJiLuSonInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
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
 * 积分预约记录
 */
public class JiFenYuYueJiLuActivity extends BaseActivity {

    /**
     * Holds the instance most recently created; assigned in onCreate.
     */
    public static JiFenYuYueJiLuActivity mInstance = null;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.listView)
    DropDownListView listView;
    /**
     * Shows the data string of the type 1 (Point/appointmentSum) reply; left unchanged when that
     * string is null or empty.
     */
    @BindView(R.id.dqyyzjf_textview)
    TextView dqyyzjfTextview;

    private JiFenYuYueJiLuAdapter mJiFenYuYueJiLuAdapter = null;
    /**
     * Accumulates every row received since the last page-1 reply; the adapter is handed this same
     * list after each update.
     */
    private List<JiFenYuYueJiLuSonInfo> mJiFenYuYueJiLuInfoList = new ArrayList<>();

    /**
     * The page sent as "page" starts at 1. Pull-down resets it to 1 and each bottom load adds one,
     * taken back when that page does not come. When it is 1, the next response replaces the list
     * instead of appending to it.
     */
    private int pageNumber = 1;
    /**
     * Set when a page arrives with no items. The next bottom event then only ends the loading
     * footer instead of requesting, and it clears the flag, so the bottom event after that
     * requests again.
     */
    private boolean isLastPageEmpty = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifenyuyuejilu);
        mInstance = this;
        // Binding must come before init, which reads the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("积分预约记录");
        setView();
        // Both requests are in flight together; only the paged one shows the loading dialog, but a
        // reply to either one dismisses it.
        setYuYueZongJiFenRequest();
        setJiFenYuYueJiLuRequest(true);
    }

    private void setView() {
        listView.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // E.g. page 3 comes back empty: pageNumber stays 3 and the flag is set, so this
                // event sends nothing; the flag is then cleared, and the following bottom event
                // asks for page 4.
                if (isLastPageEmpty == true) {
                    listView.onBottomComplete();
                } else {
                    pageNumber = pageNumber + 1;
                    setJiFenYuYueJiLuRequest(false);
                }
                isLastPageEmpty = false;
            }
        });

        listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                // Page 1 makes setJiFenYuYueJiLuInfo clear the list when the reply arrives, so the
                // current rows stay visible until then.
                pageNumber = 1;
                setJiFenYuYueJiLuRequest(false);
            }
        });
        mJiFenYuYueJiLuAdapter = new JiFenYuYueJiLuAdapter(JiFenYuYueJiLuActivity.this);
        listView.setAdapter(mJiFenYuYueJiLuAdapter);
    }

    /**
     * 当前预约总积分
     */
    private void setYuYueZongJiFenRequest() {
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        // Type 1 routes the reply to the header text view in the shared handler and never touches
        // pageNumber.
        requestServicePost(params, "Point/appointmentSum", 1);
    }

    /**
     * 积分预约记录
     */
    private void setJiFenYuYueJiLuRequest(boolean isShow) {
        // isShow is true only for the first load from init; the list's pull and bottom events pass
        // false.
        if (isShow) {
            LoadingDialog.showLoading(JiFenYuYueJiLuActivity.this, getResources().getString(R.string.get_data_wait), false);
        }
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        // Sent as the decimal string of the current page, which the listeners adjust before
        // calling.
        params.put("page", String.valueOf(pageNumber));
        requestServicePost(params, "Point/appointmentLog", 2);
    }

    /**
     * 封装请求方式
     *
     * @param params
     * @param url
     */
    private void requestServicePost(RequestParams params, String url, final int type) {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // A new client is made per call, and the url path is appended to a fixed API base.
            client.post("https://api.service.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The list indicators and the dialog are ended first, for either type and
                    // before the body is checked, so an empty reply still stops them.
                    listView.onBottomComplete();
                    listView.onDropDownComplete();
                    LoadingDialog.dismissLoading();
                    // Decoded with the platform default charset.
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        // Code 1 parses the body again into the model for this request type. Code
                        // 2 shows the body's data string as a toast. Code 3 hands the activity to
                        // TingLanTools.finishAll. Other codes reach only the page rollback below.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                                switch (type) {
                                    case 1:
                                        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
                                        });
                                        if (mBaseResultInfo.getData() != null && !"".equals(mBaseResultInfo.getData())) {
                                            dqyyzjfTextview.setText(mBaseResultInfo.getData());
                                        }
                                        break;
                                    case 2:
                                        JiFenYuYueJiLuInfo mJiFenYuYueJiLuInfo = JsonUtil.fromJson(response, new TypeReference<JiFenYuYueJiLuInfo>() {
                                        });
                                        setJiFenYuYueJiLuInfo(mJiFenYuYueJiLuInfo);
                                        break;
                                }
                                break;
                            case 2:
                                toastMessage(response);
                                break;
                            case 3:
                                TingLanTools.getInstance().finishAll(JiFenYuYueJiLuActivity.this);
                                break;
                        }
                        // A paged load that did not get code 1 gives its page back: asking for
                        // page 4 and receiving code 2 leaves pageNumber at 3, so the next bottom
                        // event asks for 4 again.
                        if (type == 2 && BaseInfo.codeOf(mBaseInfo) != 1 && pageNumber > 1) {
                            pageNumber = pageNumber - 1;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    listView.onBottomComplete();
                    listView.onDropDownComplete();
                    // Same rollback on network failure. Page 1 is never decremented, so a failed
                    // pull-down stays at 1.
                    if (type == 2 && pageNumber > 1) {
                        pageNumber = pageNumber - 1;
                    }
                    LoadingDialog.dismissLoading();
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 积分预约记录吐司提示信息
     */
    private void toastMessage(String response) {
        // Parses the whole body a second time as BaseResultInfo to reach its data string; nothing
        // is shown if parsing yields null.
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 积分预约记录信息
     */
    private void setJiFenYuYueJiLuInfo(JiFenYuYueJiLuInfo mJiFenYuYueJiLuInfo) {
        // Clearing before the emptiness check means an empty page 1 also empties the list before
        // hiding it.
        if (pageNumber == 1) {
            mJiFenYuYueJiLuInfoList.clear();
        }
        // Assumes getData() is non-null. An empty page ends paging with setHasMore(false), and
        // only on page 1 is the list hidden.
        if (mJiFenYuYueJiLuInfo.getData().size() == 0) {
            isLastPageEmpty = true;
            listView.setHasMore(false);
            if (pageNumber == 1) {
                listView.setVisibility(View.GONE);
            }
            Toast.makeText(TingLanTools.getInstance().getAppContext(), "没有更多数据咯", Toast.LENGTH_SHORT).show();
        } else {
            listView.setHasMore(true);
            // A non-empty page shows the list again, undoing a GONE left by an earlier empty first
            // page.
            listView.setVisibility(View.VISIBLE);
        }
        mJiFenYuYueJiLuInfoList.addAll(mJiFenYuYueJiLuInfo.getData());
        // The adapter receives the same list object each time, so it always holds all accumulated
        // rows.
        mJiFenYuYueJiLuAdapter.setInfoList(mJiFenYuYueJiLuInfoList);
        listView.onBottomComplete();// 加载更多完毕
        listView.onDropDownComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
        }
    }
}

/*
 * Shows a paged list of records from one server endpoint, with a header text button that opens
 * JiFenYuYueJiLuActivity. onCreate binds the views, installs the list's bottom and pull-down
 * listeners, and makes the first request with the loading dialog. Every request passes through
 * requestServicePost, whose handler branches on the response code and feeds code 1 pages into
 * setJiaoYiJiLuInfo. pageNumber and isLastPageEmpty are shared by the listeners and that handler:
 * the listeners move the page, and the handler replaces or appends rows, flags an empty page and
 * gives the page back when a load fails.
 */
package com.android.tinglan.evergreen.function.activity;

import android.content.Intent;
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
import com.android.tinglan.evergreen.function.adapter.JiaoYiJiLuAdapter;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.JiaoYiJiLuInfo;
import com.android.tinglan.evergreen.model.JiaoYiJiLuSonInfo;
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
 * 交易记录
 */
public class JiaoYiJiLuActivity extends BaseActivity {

    public static JiaoYiJiLuActivity mInstance = null;

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.right_textview)
    TextView rightTextview;
    /**
     * Read only in onDestroy, where its children are removed.
     */
    @BindView(R.id.base_view)
    LinearLayout baseView;
    @BindView(R.id.listView)
    DropDownListView listView;

    private JiaoYiJiLuAdapter mJiaoYiJiLuAdapter = null;
    /**
     * Holds every row received since the last page-1 reply; the adapter is given this same list
     * after each update.
     */
    private List<JiaoYiJiLuSonInfo> mJiaoYiJiLuSonInfoList = new ArrayList<>();

    /**
     * The page sent as "page" starts at 1. Pull-down resets it and each bottom load adds one, taken
     * back when that page does not come. When it is 1, the list is replaced rather than appended to.
     */
    private int pageNumber = 1;
    /**
     * Set by an empty page. It makes the next bottom event skip its request and just end the
     * footer, and that event clears it again.
     */
    private boolean isLastPageEmpty = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoyijilu);
        mInstance = this;
        // Binding must come before init, which reads the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("交易记录");
        rightTextview.setVisibility(View.VISIBLE);
        rightTextview.setText("预约记录");
        setView();
        // Only this first request shows the dialog; the list's pull and bottom events pass false.
        setJiaoYiJiLuRequest(true);
    }

    private void setView() {
        listView.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // E.g. page 2 arrives empty: the flag is set and pageNumber stays 2. The next
                // bottom event sends nothing, and the one after asks for page 3.
                if (isLastPageEmpty == true) {
                    listView.onBottomComplete();
                } else {
                    pageNumber = pageNumber + 1;
                    setJiaoYiJiLuRequest(false);
                }
                isLastPageEmpty = false;
            }
        });

        listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                // Page 1 makes setJiaoYiJiLuInfo replace the list when the reply arrives, so the
                // current rows remain until then.
                pageNumber = 1;
                setJiaoYiJiLuRequest(false);
            }
        });
        mJiaoYiJiLuAdapter = new JiaoYiJiLuAdapter(JiaoYiJiLuActivity.this);
        listView.setAdapter(mJiaoYiJiLuAdapter);
    }

    /**
     * 交易记录
     */
    private void setJiaoYiJiLuRequest(boolean isShow) {
        if (isShow) {
            LoadingDialog.showLoading(JiaoYiJiLuActivity.this, getResources().getString(R.string.get_data_wait), false);
        }
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("page", String.valueOf(pageNumber));
        requestServicePost(params, "Point/log");
    }

    /**
     * 封装请求方式
     *
     * @param params
     * @param url
     */
    private void requestServicePost(RequestParams params, String url) {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.post("https://api.service.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The indicators and the dialog end before the body is looked at, so even an
                    // empty reply stops them.
                    listView.onBottomComplete();
                    listView.onDropDownComplete();
                    LoadingDialog.dismissLoading();
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        // Code 1 reparses the body as JiaoYiJiLuInfo. Code 2 toasts the body's
                        // data string. Code 3 hands the activity to TingLanTools.finishAll. Other
                        // codes only reach the rollback below.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                                JiaoYiJiLuInfo mJiaoYiJiLuInfo = JsonUtil.fromJson(response, new TypeReference<JiaoYiJiLuInfo>() {
                                });
                                setJiaoYiJiLuInfo(mJiaoYiJiLuInfo);
                                break;
                            case 2:
                                toastMessage(response);
                                break;
                            case 3:
                                TingLanTools.getInstance().finishAll(JiaoYiJiLuActivity.this);
                                break;
                        }
                        // Any code other than 1 returns the page a bottom load took: a request for
                        // page 3 answered with code 2 leaves pageNumber at 2.
                        if (BaseInfo.codeOf(mBaseInfo) != 1 && pageNumber > 1) {
                            pageNumber = pageNumber - 1;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    listView.onBottomComplete();
                    listView.onDropDownComplete();
                    // A network failure gives the page back too, while page 1 stays 1.
                    if (pageNumber > 1) {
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
     * 交易记录吐司提示信息
     */
    private void toastMessage(String response) {
        // Reparses the whole body to read its data string as the toast text; nothing is shown if
        // parsing yields null.
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 交易记录信息
     */
    private void setJiaoYiJiLuInfo(JiaoYiJiLuInfo mJiaoYiJiLuInfo) {
        // Cleared before the emptiness check, so an empty first page leaves an empty list that is
        // then hidden.
        if (pageNumber == 1) {
            mJiaoYiJiLuSonInfoList.clear();
        }
        // Assumes getData() is non-null. An empty page ends paging with setHasMore(false), and
        // only on page 1 is the list hidden.
        if (mJiaoYiJiLuInfo.getData().size() == 0) {
            isLastPageEmpty = true;
            listView.setHasMore(false);
            if (pageNumber == 1) {
                listView.setVisibility(View.GONE);
            }
            Toast.makeText(TingLanTools.getInstance().getAppContext(), "没有更多数据咯", Toast.LENGTH_SHORT).show();
        } else {
            listView.setHasMore(true);
            // Shows the list again after an earlier empty first page hid it.
            listView.setVisibility(View.VISIBLE);
        }
        mJiaoYiJiLuSonInfoList.addAll(mJiaoYiJiLuInfo.getData());
        mJiaoYiJiLuAdapter.setInfoList(mJiaoYiJiLuSonInfoList);
        listView.onBottomComplete();// 加载更多完毕
        listView.onDropDownComplete();
    }

    @OnClick({R.id.back_view, R.id.right_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.right_textview:
                // Opens the other record screen on top of this one; this activity stays open.
                startActivity(new Intent(JiaoYiJiLuActivity.this, JiFenYuYueJiLuActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets this run even when baseView is already null; afterwards the
        // container is emptied and the reference dropped.
        if (baseView != null) {
            baseView.removeAllViews();
            baseView = null;
        }
    }
}

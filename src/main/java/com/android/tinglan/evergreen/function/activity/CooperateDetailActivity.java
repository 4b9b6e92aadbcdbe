/*
 * Shows one category of the user's cooperation partners, chosen by the type and title extras the
 * caller passes. For type "1" it requests a single record and shows its mobile and avatar in a
 * header. Any other type requests a list and shows it through CooperateDetailAdapter inside a
 * pull-to-refresh view. Both paths post to the same cooperate endpoint via requestServicePost,
 * whose int argument tells the callback which model to parse and whether to feed setInfo1 or
 * setInfo2. A pull gesture repeats the request for the current type.
 */
package com.android.tinglan.evergreen.function.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.adapter.CooperateDetailAdapter;
import com.android.tinglan.evergreen.management.application.TingLanApplication;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.CooperateDetailInfo;
import com.android.tinglan.evergreen.model.CooperateDetailInfo2;
import com.android.tinglan.evergreen.model.CooperateDetailSonInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.android.tinglan.evergreen.widget.PullToRefreshNoFooterView;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * @Class name CooperateDetailActivity
 * @Thr description 我的合作
 */

public class CooperateDetailActivity extends BaseActivity implements PullToRefreshNoFooterView.OnHeaderRefreshListener {
    public static CooperateDetailActivity mInstance = null;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.pull_to_refresh_view)
    PullToRefreshNoFooterView pullToRefreshView;
    @BindView(R.id.head_image)
    CircleImageView headImage;
    @BindView(R.id.top_view)
    LinearLayout topView;
    /**
     * The category comes from the caller's intent extra and decides the layout, the request
     * parameters and the refresh path. A missing extra is not "1", so it takes the list path.
     */
    private String type;
    private String title;
    private CooperateDetailAdapter mCooperateDetailAdapter = null;
    /**
     * This backing list belongs to the activity. Every list reply refills it in place, and it is
     * then handed to the adapter.
     */
    private List<CooperateDetailSonInfo> mCooperateDetailSonInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperate_detail);
        mInstance = CooperateDetailActivity.this;
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Registers this activity for pull gestures before any request is made, so onHeaderRefresh
        // can reach the type read just below.
        pullToRefreshView.setOnHeaderRefreshListener(this);
        mCooperateDetailAdapter = new CooperateDetailAdapter(CooperateDetailActivity.this);
        listview.setAdapter(mCooperateDetailAdapter);
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText(title);
        // Type "1" shows the header and hides the list container, and any other type does the
        // reverse, so only one of the two is visible.
        if ("1".equals(type)) {
            setCooperateRequest(true);
            topView.setVisibility(View.VISIBLE);
            pullToRefreshView.setVisibility(View.GONE);
        } else {
            setCooperateRequest2(true);
            topView.setVisibility(View.GONE);
            pullToRefreshView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the single-record form: the type parameter is fixed at "1" and the callback mode is
     * 1.
     */
    private void setCooperateRequest(boolean isShow) {
        if (isShow) {
            LoadingDialog.showLoading(CooperateDetailActivity.this, getResources().getString(R.string.get_data_wait),false);
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("userid", SharedPreferencesManager.getInstance().getUserid());
        requestParams.put("token", SharedPreferencesManager.getInstance().getToken());
        requestParams.put("type", "1");
        requestServicePost(requestParams, "ucenter/cooperate", 1);
    }

    /**
     * Requests the list form. It passes the intent's type through and tags the reply with mode 2,
     * so it is parsed as a list.
     */
    private void setCooperateRequest2(boolean isShow) {
        if (isShow) {
            LoadingDialog.showLoading(CooperateDetailActivity.this, getResources().getString(R.string.get_data_wait),false);
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("userid", SharedPreferencesManager.getInstance().getUserid());
        requestParams.put("token", SharedPreferencesManager.getInstance().getToken());
        requestParams.put("type", type);
        requestServicePost(requestParams, "ucenter/cooperate", 2);
    }

    /**
     * Inside the callback this int parameter shadows the type field. Here it is the parse mode (1
     * for a single record, 2 for a list), not the category string.
     */
    private void requestServicePost(RequestParams requestParams, final String url, final int type) {
        LoadingDialog.showLoading(CooperateDetailActivity.this, getResources().getString(R.string.get_data_wait),false);
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            httpClient.post("https://api.example/Api/" + url, requestParams, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    // Ends the pull-to-refresh animation on every reply, including replies to the
                    // initial load where no pull was made.
                    pullToRefreshView.onHeaderRefreshComplete();
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                                // The mode, not the category, picks the model. Mode 1 parses
                                // CooperateDetailInfo, holding one record, and mode 2 parses
                                // CooperateDetailInfo2, holding a list.
                                switch (type) {
                                    case 1:
                                        CooperateDetailInfo mCooperateDetailInfo = JsonUtil.fromJson(response, new TypeReference<CooperateDetailInfo>() {
                                        });
                                        setInfo1(mCooperateDetailInfo.getData());
                                        break;
                                    case 2:
                                        CooperateDetailInfo2 mCooperateDetailInfo2 = JsonUtil.fromJson(response, new TypeReference<CooperateDetailInfo2>() {
                                        });
                                        setInfo2(mCooperateDetailInfo2.getData());
                                        break;
                                }
                                break;
                            case 2:
                                toastMessage(response);
                                break;
                            case 3:
                                TingLanTools.getInstance().finishAll(CooperateDetailActivity.this);
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    LoadingDialog.dismissLoading();
                    // Failure also stops the refresh animation, so a failed pull does not leave
                    // the header spinning.
                    pullToRefreshView.onHeaderRefreshComplete();
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reparses the body as BaseResultInfo and toasts its data field; a null parse shows nothing.
     */
    private void toastMessage(String response) {
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The header is filled only when the mobile number is non-empty, and the avatar view becomes
     * visible at that point. The image loads only if the activity is not finishing and an avatar
     * path exists, which keeps Glide from being started on an activity being torn down.
     */
    private void setInfo1(CooperateDetailSonInfo mCooperateDetailSonInfo) {
        if(mCooperateDetailSonInfo.getMobile() != null && !"".equals(mCooperateDetailSonInfo.getMobile())){
            textview1.setText(mCooperateDetailSonInfo.getMobile());
            headImage.setVisibility(View.VISIBLE);
            if(!isFinishing() && mCooperateDetailSonInfo.getAvatar() != null && !"".equals(mCooperateDetailSonInfo.getAvatar())){
                Glide.with(CooperateDetailActivity.this).load("http://api.example/" + mCooperateDetailSonInfo.getAvatar()).apply(TingLanApplication.options).into(headImage);
            }
        }
    }

    /**
     * Replaces the contents rather than appending. A refresh that returns three rows after five
     * shows exactly three.
     */
    private void setInfo2(List<CooperateDetailSonInfo> mList) {
        mCooperateDetailSonInfoList.clear();
        mCooperateDetailSonInfoList.addAll(mList);
        mCooperateDetailAdapter.setInfoList(mCooperateDetailSonInfoList);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshNoFooterView view) {
        if ("1".equals(type)) {
            setCooperateRequest(false);
        } else {
            setCooperateRequest2(false);
        }
    }

    @OnClick(R.id.back_view)
    public void onViewClicked(View view) {
        // Back closes the screen unless isFastDoubleClick reports a repeated tap.
        if (!TingLanTools.getInstance().isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.back_view:
                    finish();
                    break;
            }
        }
    }
}

/*
 * Shows the mall notice list in a list that reloads on pull-down and loads more at the bottom.
 * pageNumber sets the page each GET asks for: resume and pull-down reset it to 1, and a bottom
 * event increments it unless the last page came back empty. Successful replies go to
 * setMallPublicInfo, which clears the list on page 1, appends the page, and gives the whole list
 * to the adapter. Replies and failures alike stop the list's loading indicators.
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
import com.android.tinglan.evergreen.function.adapter.MallPublicAdapter;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.MallPublicInfo;
import com.android.tinglan.evergreen.model.MallPublicSonInfo;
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
 * 类说明：商城公告
 *
 */
public class MallPublicActivity extends BaseActivity {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.listView)
    DropDownListView listView;

    private MallPublicAdapter mMallPublicAdapter = null;//商城公告适配器
    /**
     * The accumulated notices across all loaded pages, passed whole to the adapter after each
     * page.
     */
    private List<MallPublicSonInfo> mMallPublicSonInfoList = new ArrayList<MallPublicSonInfo>();//商城公告集合
    private int pageNumber = 1;//当前页数
    /**
     * Set true only when a page comes back empty, and reset to false after every bottom event.
     */
    private boolean isLastPageEmpty = false;//是否已无更多数据
    /**
     * Assigned in onCreate to the instance being created, so a later instance replaces it.
     */
    public static MallPublicActivity mInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_public);
        mInstance = this;
        ButterKnife.bind(this);

        init();
    }

    /**
     * 方法功能说明：初始化布局并设置相对应属性
     * 参数要求：</br>
     */
    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("商城公告");

        setView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads from page 1, which clears the existing list.
        pageNumber = 1;
        setMallPublicRequest(true);
    }

    /**
     * 方法功能说明：设置相对应布局内容
     * 参数要求：</br>
     */
    private void setView() {
        //设置listview的滚动监听事件
        listView.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After an empty page, the next bottom event only stops the indicator. The flag is
                // then cleared, so the event after that requests again. Example: page 3 comes back
                // empty, the next bottom event sends nothing, and the one after asks for page 4.
                if (isLastPageEmpty) {
                    listView.onBottomComplete();
                } else {
                    pageNumber++;
                    setMallPublicRequest(false);
                }
                isLastPageEmpty = false;
            }

        });
        listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                // A pull-down reloads from page 1 without the loading dialog, and
                // setMallPublicInfo clears the old entries.
                pageNumber = 1;
                setMallPublicRequest(false);
            }
        });
        mMallPublicAdapter = new MallPublicAdapter(this);
        listView.setAdapter(mMallPublicAdapter);
    }

    /**
     * 方法功能说明：获取商城公告请求
     * 参数要求：</br>
     */
    private void setMallPublicRequest(boolean isShow) {
        // Only the resume load passes true, so only it shows the blocking dialog.
        if (isShow) {
            LoadingDialog.showLoading(this, getResources()
                    .getString(R.string.get_data_wait), false);
        }

        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());//userid
        // The page is sent as a decimal string, for example "2" for the second page.
        params.put("page", String.valueOf(pageNumber));//页数
        requestServiceGet(params, "Notice/index");
    }

    /**
     * 方法功能说明：Get服务请求
     * 参数要求：</br>
     */
    private void requestServiceGet(RequestParams params, String url) {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Log.e("TAG", params.toString());
            client.get("https://api.example/Api/" + url, params,
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            LoadingDialog.dismissLoading();
                            String response = new String(responseBody);
                            Log.e("TAG", response);
                            if (response != null && !"".equals(response)) {
                                BaseInfo mBaseInfo = JsonUtil.fromJson(response,
                                        new TypeReference<BaseInfo>() {
                                        });
                                //1正确，2错误，3登录失效
                                switch (BaseInfo.codeOf(mBaseInfo)) {
                                    case 1:
                                        // A code-1 reply is parsed again as MallPublicInfo to read
                                        // its notice list.
                                        MallPublicInfo mMallPublicInfo = JsonUtil.fromJson(response, new TypeReference<MallPublicInfo>() {
                                        });
                                        setMallPublicInfo(mMallPublicInfo);
                                        break;
                                    case 2:
                                        toastMessage(response);
                                        break;
                                    case 3:
                                        TingLanTools.getInstance().finishAll(
                                                MallPublicActivity.this);
                                        break;
                                }
                                // Whatever the code, the load that asked has ended.
                                listView.onBottomComplete();
                                listView.onDropDownComplete();

                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            // Both indicators are stopped so neither keeps spinning after a failed
                            // request. A failed bottom load puts pageNumber back, so the next one asks
                            // for the same page again.
                            if (pageNumber > 1) {
                                // Page 1 is never lowered. Example: a failed page 3 sets
                                // pageNumber to 2, and the next bottom event asks for 3 again.
                                pageNumber--;
                            }
                            listView.onBottomComplete();
                            listView.onDropDownComplete();
                            LoadingDialog.dismissLoading();
                            Toast.makeText(
                                    TingLanTools.getInstance().getAppContext(),
                                    R.string.network_error, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 方法功能说明：提示操作消息
     * 参数要求：</br>
     */
    private void toastMessage(String response) {
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 方法功能说明：将返回的结果添加到适配器中
     * 参数要求：</br>
     */
    private void setMallPublicInfo(MallPublicInfo mMallPublicInfo) {
        // On page 1 the old entries are dropped, so a reload replaces the list instead of
        // appending to it.
        if (pageNumber == 1) {
            mMallPublicSonInfoList.clear();
        }
        // getData() is used without a null check, so a code-1 reply is expected to carry a list,
        // even an empty one.
        if (mMallPublicInfo.getData().size() == 0) {
            isLastPageEmpty = true;
            listView.setHasMore(false);
            if (pageNumber == 1) {
                // An empty first page hides the list entirely. A later non-empty page makes it
                // visible again.
                listView.setVisibility(View.GONE);
            }
            Toast.makeText(TingLanTools.getInstance().getAppContext(), "没有更多数据咯", Toast.LENGTH_SHORT)
                    .show();
        } else {
            listView.setHasMore(true);
            listView.setVisibility(View.VISIBLE);
        }

        // Adding an empty page changes nothing, but the adapter is still refreshed.
        mMallPublicSonInfoList.addAll(mMallPublicInfo.getData());
        // The adapter always gets the same list object with every loaded page, not just the new
        // one.
        mMallPublicAdapter.setInfoList(mMallPublicSonInfoList, 1);

        listView.onBottomComplete();
        listView.onDropDownComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.back_view)
    public void onViewClicked(View view) {
        // Only the back view is bound, and it closes this screen.
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
        }
    }

}

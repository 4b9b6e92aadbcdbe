/*
 * Shows a paged list of news items fetched with a GET request that carries only the page number.
 * The first page loads with a blocking dialog on create, bottom events append further pages, and
 * pull-down reloads page one without the dialog. A server code of 1 is parsed into MallPublicInfo
 * and merged into the list by setMallPublicInfo, 2 shows the server's message and 3 closes the
 * activities through finishAll. pageNumber and isLastPageEmpty carry the paging state between the
 * listeners and the response handler.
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
 * 消息界面--最新资讯
 */

public class NewMessageActivity extends BaseActivity {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.listView)
    DropDownListView listView;

    private MallPublicAdapter mMallPublicAdapter = null;

    /**
     * Items gathered across loaded pages. It is cleared when a page-1 response arrives.
     */
    private List<MallPublicSonInfo> mMallPublicSonInfoList = new ArrayList<MallPublicSonInfo>();

    private int pageNumber = 1;
    /**
     * Set when a page comes back empty, so the following bottom event only stops the spinner, and
     * cleared after that event.
     */
    private boolean isLastPageEmpty = false;
    /**
     * Assigned in onCreate to the newest instance.
     */
    public static NewMessageActivity mInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_public);

        mInstance = this;



        ButterKnife.bind(this);
        init();
    }

    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("最新资讯");

        setView();

        // Runs after setView so the adapter exists before any response can reach
        // setMallPublicInfo.
        setNewMessageRequest(true);
    }

    private void setView() {
        listView.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: after page 2 comes back empty, one bottom event is skipped, and the
                // next one raises pageNumber to 3 and requests it.
                if (isLastPageEmpty) {
                    listView.onBottomComplete();
                } else {
                    pageNumber++;
                    setNewMessageRequest(false);
                }
                isLastPageEmpty = false;
            }
        });

        listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                // Pull-down starts again at page 1, and the response then replaces the whole list.
                pageNumber = 1;
                setNewMessageRequest(false);
            }
        });
        mMallPublicAdapter = new MallPublicAdapter(this);
        listView.setAdapter(mMallPublicAdapter);

    }

    private void setNewMessageRequest(boolean isShow) {
        if (isShow) {
            LoadingDialog.showLoading(NewMessageActivity.this, getResources().getString(R.string.get_data_wait), false);
        }

        RequestParams params = new RequestParams();
        // No user id or token is sent, so this list does not depend on being logged in.
        params.put("page", String.valueOf(pageNumber));

        requestServiceGet(params, "News/index");
    }

    /**
     * 通过get方式向服务器请求数据
     *
     * @param params 请求参数
     * @param url    请求的url
     */
    private void requestServiceGet(RequestParams params, String url) {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get("https://shop.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The dialog is dismissed first, so it closes even when the body is empty or
                    // the code is not handled.
                    LoadingDialog.dismissLoading();
                    String response = new String(responseBody);
                    Log.e("TAG", response);

                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });

                        // Codes other than 1, 2 and 3 fall through, and the list spinners still
                        // end below.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1://成功
                                MallPublicInfo mMallPublicInfo = JsonUtil.fromJson(response, new TypeReference<MallPublicInfo>() {
                                });
                                setMallPublicInfo(mMallPublicInfo);
                                break;

                            case 2://失败------------------------提示弹窗
                                toastMessage(response);
                                break;

                            case 3://验证失败，需要重新登录
                                TingLanTools.getInstance().finishAll(NewMessageActivity.this);
                                break;
                        }
                        // Whatever the code, the load that asked has ended.
                        listView.onBottomComplete();
                        listView.onDropDownComplete();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    // A failed bottom load puts pageNumber back, so the next one asks for the same page again.
                    if (pageNumber > 1) {
                        pageNumber--;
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

    private void toastMessage(String response) {
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setMallPublicInfo(MallPublicInfo mMallPublicInfo) {

        // Only page 1 clears the stored items, and later pages append to them.
        if(pageNumber == 1){
            mMallPublicSonInfoList.clear();
        }

        // An empty page stops further loading, and the list is hidden only when page 1 is empty. A
        // non-empty page shows the list again.
        if (mMallPublicInfo.getData().size() == 0) {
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

        // The adapter always gets the whole accumulated list.
        mMallPublicSonInfoList.addAll(mMallPublicInfo.getData());

        mMallPublicAdapter.setInfoList(mMallPublicSonInfoList, 2);
        listView.onBottomComplete();
        listView.onDropDownComplete();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.back_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
        }
    }
}

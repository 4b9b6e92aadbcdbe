/*
 * Shows paged reviews for the item whose id arrives in the intent extra "id", filtered by four tab
 * views and refreshed by pull-down or by reaching the list bottom. onCreate binds the views and
 * calls init, which reads the id, wires the list listeners and adapter in setView, then sends the
 * first request. Every load goes through setCommentListRequest and requestServiceGet, which GETs
 * the comment endpoint with id, page and type. A code-1 reply reaches setInfo, which updates the
 * tab counts and replaces or extends the shown rows. pageNumber, type and isLastPageEmpty are
 * shared by the list listeners, the tab clicks and the response handlers, and all of these change
 * them.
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
import com.android.tinglan.evergreen.function.adapter.CommentListAdapter;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.CommentListInfo;
import com.android.tinglan.evergreen.model.CommentListSonInfo;
import com.android.tinglan.evergreen.model.CommentListSonSonInfo;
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

/** 评价列表 */
public class CommentListActivity extends BaseActivity {

    /**
     * Static handle to the latest created instance, set in onCreate and not cleared anywhere in
     * this class.
     */
    public static CommentListActivity mInstance = null;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.textview3)
    TextView textview3;
    @BindView(R.id.textview4)
    TextView textview4;
    @BindView(R.id.listView)
    DropDownListView listView;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    /**
     * Item id sent with every request; stays null when the launching intent has no "id" extra.
     */
    private String id;
    private CommentListAdapter mCommentListAdapter = null;
    /**
     * Rows of all pages loaded so far; cleared when page 1 arrives and handed to the adapter after
     * every successful load.
     */
    private List<CommentListSonSonInfo> mCommentListSonSonInfoList = new ArrayList<>();
    /**
     * 1-based page sent as "page": a bottom event adds one, pull-down and tab clicks reset it to
     * 1, and a failed load above page 1 subtracts one.
     */
    private int pageNumber = 1;
    // set once a page came back empty, so the next bottom event only completes the list
    private boolean isLastPageEmpty = false;
    /**
     * Filter sent as "type": "0" to "3" follow the tabs textview1 to textview4, and "0" is the
     * starting tab.
     */
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before init, because init
        // uses backView, titleTextview and listView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        mInstance = this;
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }

        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("评价");

        setView();
        // Only this first load and the tab clicks pass true.
        setCommentListRequest(true);
    }

    private void setView() {
        listView.setOnBottomListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Example: page 3 comes back empty, so the flag is set and pageNumber stays 3; the
                // next bottom event only completes the list and clears the flag, and a bottom
                // event after that asks for page 4.
                if (isLastPageEmpty) {
                    listView.onBottomComplete();
                } else {
                    pageNumber = pageNumber + 1;

                    setCommentListRequest(false);
                }

                isLastPageEmpty = false;
            }
        });

        listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {

            @Override
            public void onDropDown() {
                // Pull-down restarts from page 1 without the dialog flag; setInfo then clears the
                // old rows before adding the new page.
                pageNumber = 1;
                setCommentListRequest(false);
            }
        });

        // The adapter is created before init sends the first request, so setInfo always finds it.
        mCommentListAdapter = new CommentListAdapter(this);
        listView.setAdapter(mCommentListAdapter);
    }

    /**
     * Reads id, pageNumber and type at call time, so callers must update them before calling, as
     * the tab and list handlers do.
     */
    private void setCommentListRequest(boolean isShow) {
        if (isShow) {
            LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        }

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("page", String.valueOf(pageNumber));
        params.put("type", type);

        requestServiceGet(params, "Good/comment");
    }

    /**
     * The url argument is a path appended to the fixed API base, so callers pass a relative
     * endpoint.
     */
    private void requestServiceGet(RequestParams params, String url) {
        LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        final String serviceUrl = "https://shop.example/Api/";

        try {
            // A new client per request; the call returns at once, and one of the two callbacks
            // below runs when the reply or the failure comes in.
            AsyncHttpClient client = new AsyncHttpClient();
            Log.e("TAG", "params-----" + params.toString());
            client.get(serviceUrl + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    // Decoded with the platform default charset.
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    // An empty body returns here, before the list indicators are completed below.
                    if (response == null || "".equals(response)) {
                        return;
                    }

                    // This first pass reads only the status code through BaseInfo.codeOf; the same
                    // text is parsed again below into the type that the code calls for.
                    BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                    });
                    // Code 1 carries data, 2 carries a message to show, and 3 goes to finishAll.
                    // Whatever the code, the load that asked has ended.
                    switch (BaseInfo.codeOf(mBaseInfo)) {
                        case 1:
                            CommentListInfo mCommentListInfo = JsonUtil.fromJson(response, new TypeReference<CommentListInfo>() {
                            });
                            // A reply that does not parse into CommentListInfo leaves the list
                            // untouched.
                            if (mCommentListInfo != null) {
                                setInfo(mCommentListInfo.getData());
                            }
                            break;
                        case 2:
                            toastMessage(response);
                            break;
                        case 3:
                            TingLanTools.getInstance().finishAll(CommentListActivity.this);
                            break;
                    }
                    listView.onBottomComplete();
                    listView.onDropDownComplete();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Closes both indicators so the list can start a new bottom or pull-down
                    // event. A failed bottom load puts the page back, so the next one asks for it again.
                    if (pageNumber > 1) {
                        pageNumber = pageNumber - 1;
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

    /**
     * Parses the reply again as BaseResultInfo and shows its data as the toast text; a failed
     * parse shows nothing.
     */
    private void toastMessage(String response) {

        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each count label is rewritten only when its value is non-empty, so a missing count keeps the
     * previous text.
     */
    private void setInfo(CommentListSonInfo mCommentListSonInfo) {
        if (mCommentListSonInfo.getAll() != null && !"".equals(mCommentListSonInfo.getAll())) {
            textview1.setText("全部（" + mCommentListSonInfo.getAll() + "）");
        }

        if (mCommentListSonInfo.getGood() != null && !"".equals(mCommentListSonInfo.getGood())) {
            textview2.setText("好评（" + mCommentListSonInfo.getGood() + "）");
        }

        if (mCommentListSonInfo.getNormal() != null && !"".equals(mCommentListSonInfo.getNormal())) {
            textview3.setText("中评（" + mCommentListSonInfo.getNormal() + "）");
        }

        if (mCommentListSonInfo.getBad() != null && !"".equals(mCommentListSonInfo.getBad())) {
            textview4.setText("差评（" + mCommentListSonInfo.getBad() + "）");
        }

        // Page 1 replaces instead of appending: with 10 rows on page 1 and 10 on page 2 the list
        // holds 20, and a pull-down then brings it back to the 10 rows of the new page 1.
        if (pageNumber == 1) {
            mCommentListSonSonInfoList.clear();
        }

        // An empty page sets isLastPageEmpty and stops further loading. The list is hidden only when page 1
        // itself is empty.
        if (mCommentListSonInfo.getList().size() == 0) {
            isLastPageEmpty = true;
            listView.setHasMore(false);
            if (pageNumber == 1) {
                listView.setVisibility(View.GONE);
            }
            Toast.makeText(TingLanTools.getInstance().getAppContext(), "没有更多数据咯", Toast.LENGTH_SHORT).show();
        } else {
            // Any non-empty page turns loading back on and shows the list again, undoing the
            // hiding done for an empty first page.
            listView.setHasMore(true);
            listView.setVisibility(View.VISIBLE);
        }

        // Added after the empty check, so an empty page adds nothing but the adapter is still
        // refreshed.
        mCommentListSonSonInfoList.addAll(mCommentListSonInfo.getList());

        // The adapter receives the same list object each time.
        mCommentListAdapter.setInfoList(mCommentListSonSonInfoList);

        listView.onBottomComplete();
        listView.onDropDownComplete();
    }


    @OnClick({
            R.id.back_view, R.id.textview1, R.id.textview2, R.id.textview3, R.id.textview4})
    public void onViewClicked(View view) {
        // Each tab sets type, resets to page 1 and reloads with the dialog, then restyles all four
        // tabs so only the chosen one has color_00837c text and the focus background.
        switch (view.getId()) {
            case R.id.back_view:
                // Back only closes this screen.
                finish();
                break;
            case R.id.textview1:
                type = "0";
                pageNumber = 1;
                // The request is sent before the restyle; its reply is handled later, after these
                // style changes.
                setCommentListRequest(true);

                textview1.setTextColor(getResources().getColor(R.color.color_00837c));
                textview1.setBackgroundResource(R.drawable.comment_bg_focus);

                textview2.setTextColor(getResources().getColor(R.color.black));
                textview2.setBackgroundResource(R.drawable.comment_bg_nomal);
                textview3.setTextColor(getResources().getColor(R.color.black));
                textview3.setBackgroundResource(R.drawable.comment_bg_nomal);
                textview4.setTextColor(getResources().getColor(R.color.black));
                textview4.setBackgroundResource(R.drawable.comment_bg_nomal);
                break;
            case R.id.textview2:
                type = "1";
                pageNumber = 1;
                setCommentListRequest(true);

                textview1.setTextColor(getResources().getColor(R.color.black));
                textview1.setBackgroundResource(R.drawable.comment_bg_nomal);

                textview2.setTextColor(getResources().getColor(R.color.color_00837c));
                textview2.setBackgroundResource(R.drawable.comment_bg_focus);

                textview3.setTextColor(getResources().getColor(R.color.black));
                textview3.setBackgroundResource(R.drawable.comment_bg_nomal);
                textview4.setTextColor(getResources().getColor(R.color.black));
                textview4.setBackgroundResource(R.drawable.comment_bg_nomal);
                break;
            case R.id.textview3:
                type = "2";
                pageNumber = 1;
                setCommentListRequest(true);

                textview1.setTextColor(getResources().getColor(R.color.black));
                textview1.setBackgroundResource(R.drawable.comment_bg_nomal);
                textview2.setTextColor(getResources().getColor(R.color.black));
                textview2.setBackgroundResource(R.drawable.comment_bg_nomal);

                textview3.setTextColor(getResources().getColor(R.color.color_00837c));
                textview3.setBackgroundResource(R.drawable.comment_bg_focus);
                textview4.setTextColor(getResources().getColor(R.color.black));
                textview4.setBackgroundResource(R.drawable.comment_bg_nomal);
                break;
            case R.id.textview4:
                // The last tab uses type "3".
                type = "3";
                pageNumber = 1;
                setCommentListRequest(true);

                textview1.setTextColor(getResources().getColor(R.color.black));
                textview1.setBackgroundResource(R.drawable.comment_bg_nomal);
                textview2.setTextColor(getResources().getColor(R.color.black));
                textview2.setBackgroundResource(R.drawable.comment_bg_nomal);
                textview3.setTextColor(getResources().getColor(R.color.black));
                textview3.setBackgroundResource(R.drawable.comment_bg_nomal);
                textview4.setTextColor(getResources().getColor(R.color.color_00837c));
                textview4.setBackgroundResource(R.drawable.comment_bg_focus);
                break;
        }
    }
}

/*
 * Shows the signed-in user's orders one page at a time, filtered by a status tab, and lets the
 * user pay for an order after typing a password, confirm receipt, open an order's details or go on
 * to comment on it. Tab clicks, resume, pull-down and bottom-of-list events all lead to
 * setMyOrderRequest, which posts through requestServicePost. Its handler branches first on the
 * server code and then on the request type (1 list, 2 pay, 3 receive). pageNumber and status
 * choose what is fetched, and orderid, set in onHair, carries the chosen order into the pay and
 * receive requests. Pay and receive successes both call refresh, which reloads page one.
 */
package com.android.tinglan.evergreen.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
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
import com.android.tinglan.evergreen.function.adapter.MyOrderAdapter;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.MyOrderInfo;
import com.android.tinglan.evergreen.model.MyOrderSonInfo;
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

/**
 * 我的订单
 */

public class MyOrderActivity extends BaseActivity implements TopMenuBar.Listener, MyOrderAdapter.ItemHairListener {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.menu_bar)
    TopMenuBar menuBar;
    @BindView(R.id.listView)
    DropDownListView listView;
    @BindView(R.id.cancel_textview)
    TextView cancelTextview;
    @BindView(R.id.sure_textview)
    TextView sureTextview;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.password_linearlayout)
    LinearLayout passwordLinearlayout;
    @BindView(R.id.password_relativelayout)
    RelativeLayout passwordRelativelayout;
    @BindView(R.id.base_view)
    RelativeLayout baseRelative;

    /**
     * Points at the most recently created instance and is assigned in onCreate.
     */
    public static MyOrderActivity mInstance = null;

    private MyOrderAdapter mMyOrderAdapter;
    /**
     * Tab to select at start, read from the launching intent in onCreate.
     */
    private int currentTabIndex = 0;
    private String orderid;
    /**
     * Sent as the "status" request parameter. onCreate overwrites it from the intent extra
     * (default 0), and each tab click replaces it with the tab index.
     */
    private int status = 5;
    /**
     * 1-based page of the next list request. It is raised before a bottom load, set back to 1 by
     * pull-down, tab change and refresh, and lowered again when a later page's list request fails.
     */
    private int pageNumber = 1;
    /**
     * True after a list response came back with no items, so the next bottom event ends the
     * spinner without asking for another page.
     */
    private boolean isLastPageEmpty = false;
    /**
     * Orders gathered across all loaded pages. It is emptied only when a page-1 response arrives,
     * so later pages append to it.
     */
    private List<MyOrderSonInfo> mMyOrderSonInfoList = new ArrayList<MyOrderSonInfo>();
    /**
     * True while a request started by a tab click is pending. It blocks onResume's refresh, and
     * both response callbacks clear it.
     */
    private boolean isInit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        mInstance = this;


        currentTabIndex = getIntent().getIntExtra("currentTabIndex", 0);
        status = getIntent().getIntExtra("status", 0) ;
        Log.e("TAG", "currentTabIndex=" + currentTabIndex + "----status=" + status);

        // Views must be bound before init, because init and setView use them straight away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("我的订单");
        menuBar.setInit(this, Constants.all_text_array2);
        menuBar.setListener(this);
        menuBar.setCurrentMenuItem(currentTabIndex);

        setView();
    }

    private void setView() {
        listView.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: page 3 comes back empty, which sets the flag. The next bottom event
                // only ends the spinner, and the flag is then cleared, so the bottom event after
                // that raises pageNumber to 4 and requests it.
                if (isLastPageEmpty) {
                    listView.onBottomComplete();
                } else {
                    pageNumber++;
                    setMyOrderRequest(false);
                }
                isLastPageEmpty = false;
            }
        });

        listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                // Pull-down reloads from page 1 without the blocking dialog. setMyOrderInfo then
                // clears the list when the answer arrives.
                pageNumber = 1;
                setMyOrderRequest(false);
            }
        });

        mMyOrderAdapter = new MyOrderAdapter(this);
        listView.setAdapter(mMyOrderAdapter);
        mMyOrderAdapter.setItemHairListener(this);
    }

    @Override
    public void onMenuItemClicked(int index) {
        // The tab index itself becomes the status filter sent to the server.
        status = index;
        pageNumber = 1;
        isInit = true;
        setMyOrderRequest(true);
    }

    //没有正在进行的标签切换请求时，回到界面刷新整个列表
    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1 with a dialog, unless a tab-switch request is
        // still pending.
        if (!isInit) {
            refresh();
        }

    }

    //我的订单列表 请求
    private void setMyOrderRequest(boolean isShow) {
        // Only tab changes and refresh show the dialog. Both response callbacks dismiss it in any
        // case.
        if (isShow) {
            LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        }
        RequestParams params = new RequestParams();
        // Every order request carries the stored user id and token. A server code of 3 ends the
        // session through finishAll.
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("page", String.valueOf(pageNumber));
        params.put("status", String.valueOf(status));
        requestServicePost(params, "Order/index", 1);
    }


    //请求 去付款
    private void setMyOrderPayRequest() {
        LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("orderids", orderid);
        // The password typed into the panel's field. onViewClicked sends this only when the field
        // is non-empty.
        params.put("pwd2", edittext.getText().toString());
        requestServicePost(params, "Order/pay", 2);
    }

    //请求 收到商品
    private void setMyOrderReceiveRequest() {
        LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("orderid", orderid);
        requestServicePost(params, "Order/receive", 3);
    }

    /**
     * 通过post方式向服务器请求数据
     *
     * @param params 请求参数
     * @param url    请求的url
     * @param type   请求类型：1 订单列表，2 付款，3 收货
     */
    private void requestServicePost(RequestParams params, String url, final int type) {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.post("https://shop.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The flag and both list spinners are reset before the body is parsed, so they
                    // end whatever the server code turns out to be.
                    isInit = false;
                    listView.onBottomComplete();
                    listView.onDropDownComplete();
                    LoadingDialog.dismissLoading();
                    String response = new String(responseBody);
                    Log.e("TAG", response);

                    if (response != null && !"".equals(response)) {

                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });

                        // Code 1 is handled per request type, 2 shows the server's message and 3
                        // closes the activities through finishAll. Any other code only reaches the
                        // page rollback below.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1://成功
                                switch (type) {
                                    case 1:
                                        MyOrderInfo mMyOrderInfo = JsonUtil.fromJson(response, new TypeReference<MyOrderInfo>() {
                                        });
                                        setMyOrderInfo(mMyOrderInfo);
                                        break;
                                    case 2:
                                        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
                                        });
                                        // A successful payment reloads page 1 and hides the
                                        // password panel. The field keeps its text.
                                        refresh();
                                        passwordRelativelayout.setVisibility(View.GONE);
                                        Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
                                        break;
                                    case 3:
                                        BaseResultInfo mBaseResultInfo2 = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
                                        });
                                        refresh();
                                        Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo2.getData(), Toast.LENGTH_SHORT).show();
                                        break;
                                }

                                break;
                            case 2://失败------------------------提示弹窗
                                toastMessage(response);
                                break;

                            case 3://验证失败，需要重新登录
                                TingLanTools.getInstance().finishAll(MyOrderActivity.this);
                                break;
                        }
                        // Example: a bottom load of page 3 returns code 2, so pageNumber goes back
                        // to 2 and the next bottom event asks for page 3 again. Page 1 is never
                        // lowered.
                        if (type == 1 && BaseInfo.codeOf(mBaseInfo) != 1 && pageNumber > 1) {
                            pageNumber--;
                        }
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    isInit = false;
                    listView.onBottomComplete();
                    listView.onDropDownComplete();
                    // Only list requests roll the page back. Pay and receive failures just end the
                    // dialog and show the network error.
                    if (type == 1 && pageNumber > 1) {
                        pageNumber--;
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
     * Reads the body as a BaseResultInfo and toasts its data text. Nothing is shown if parsing
     * yields null.
     */
    private void toastMessage(String response) {
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }


    private void refresh() {
        // Always restarts from page 1 with the dialog, so the list is rebuilt rather than appended
        // to.
        pageNumber = 1;
        setMyOrderRequest(true);
    }

    /**
     * 赋值
     */
    private void setMyOrderInfo(MyOrderInfo mMyOrderInfo) {
        // Page 1 replaces the whole list, and any later page is appended to it.
        if(pageNumber == 1){
            mMyOrderSonInfoList.clear();
        }

        // An empty page stops further loading, and the list is hidden only when page 1 itself is
        // empty. A non-empty page re-enables loading and shows the list again.
        if (mMyOrderInfo.getData().size() == 0) {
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

        // The adapter always receives the full accumulated list, not just the new page.
        mMyOrderSonInfoList.addAll(mMyOrderInfo.getData());
        mMyOrderAdapter.setInfoList(mMyOrderSonInfoList);
        listView.onBottomComplete();
        listView.onDropDownComplete();
    }

    /**
     * Clicks on the two password layouts match no case and do nothing.
     */
    @OnClick({R.id.back_view, R.id.cancel_textview, R.id.sure_textview, R.id.password_relativelayout, R.id.password_linearlayout})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored before any branch runs.
        if (TingLanTools.getInstance().isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.sure_textview://确定
                // The panel stays open until a payment succeeds, so a failed payment can be
                // retried straight away.
                if (edittext.getText().toString() != null && !"".equals(edittext.getText().toString())) {
                    setMyOrderPayRequest();
                } else {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请输入密码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cancel_textview://取消
                passwordRelativelayout.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onHair(String id, int type, String thumb) {
        // Stored for the later pay or receive request. Type 1 opens the password panel, 2 confirms
        // receipt at once, 3 opens the order detail and 4 opens the comment screen.
        orderid = id;   //请求时要用到的订单id
        String order_good_id = id;  //跳转的订单详情，或者 去评价要用到的订单id（这个订单id里面包含要评价商品的好的id）
        Intent mIntent = new Intent();

        switch (type) {
            case 1://去支付
                Log.e("======================", "去支付：" + id);
                // Paying only shows the panel. The request is sent later from the confirm button,
                // using the stored orderid.
                passwordRelativelayout.setVisibility(View.VISIBLE);
                break;

            case 2://确认收货
                Log.e("======================", "确认收货：" + id);
                setMyOrderReceiveRequest();
                break;

            case 3://点击item
                mIntent.setClass(this, OrderDetailActivity.class);
                mIntent.putExtra("orderid", order_good_id);

                startActivity(mIntent);
                break;

            case 4://去评价
                Log.e("======================", "去评价：" + id);
                mIntent.setClass(this, CommentActivity.class);
                mIntent.putExtra("order_good_id", order_good_id);
                mIntent.putExtra("thumb",thumb);

                startActivity(mIntent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;

        // Back first closes an open password panel, and only finishes the activity when the panel
        // is hidden.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (passwordRelativelayout.getVisibility() == View.VISIBLE) {
                passwordRelativelayout.setVisibility(View.GONE);
            } else {
                finish();
            }
            returnValue = true; // 表示App捕捉了该事件 ，具体是什么事件消息，可以通过event得到
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }

        return returnValue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing, empties the root layout and releases the adapter.
        LoadingDialog.dismissLoading();
        if (baseRelative != null) {
            baseRelative.removeAllViews();
            baseRelative = null;
        }
        if (mMyOrderAdapter != null) {
            mMyOrderAdapter.destroy();
        }
    }
}

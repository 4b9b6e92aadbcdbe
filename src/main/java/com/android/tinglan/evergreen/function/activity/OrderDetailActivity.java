/*
 * Shows one order fetched from the server and lets the user act on it: delete or pay when it is
 * unpaid, confirm receipt when it is shipped, and open a review screen per item. onCreate reads
 * the order id from the launching Intent and asks for the detail. Every request goes through
 * requestServicePost, which shows a loading dialog and routes the JSON reply by its result code
 * and by a numeric request type. Rendering the detail sets the order id, fills the header views,
 * inflates one row per item, sums the item amounts into two totals, and wires the bottom buttons
 * for the order's status. Paying needs a second password typed into an overlay panel, which the
 * back key closes before it closes the screen.
 */
package com.android.tinglan.evergreen.function.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.android.tinglan.evergreen.management.application.TingLanApplication;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.MyOrderDetailInfo;
import com.android.tinglan.evergreen.model.MyOrderSonSonInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * The views below are bound by ButterKnife in onCreate, so they are null until ButterKnife.bind
 * has run; baseView is nulled again in onDestroy.
 */
public class OrderDetailActivity extends Activity {

    /**
     * Static reference to the most recently created instance, set in onCreate; nothing in this
     * file reads it.
     */
    public static OrderDetailActivity mInstance = null;

    @BindView(R.id.base_view)
    RelativeLayout baseView;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.textview3)
    TextView textview3;
    @BindView(R.id.textview4)
    TextView textview4;
    @BindView(R.id.textview5)
    TextView textview5;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.textview7)
    TextView textview7;
    @BindView(R.id.textview8)
    TextView textview8;
    @BindView(R.id.textview9)
    TextView textview9;
    @BindView(R.id.textview10)
    TextView textview10;
    @BindView(R.id.textview11)
    TextView textview11;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottom_layout;
    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.password_linearlayout)
    LinearLayout passwordLinearlayout;
    @BindView(R.id.cancel_textview)
    TextView cancelTextview;
    @BindView(R.id.sure_textview)
    TextView sureTextview;
    @BindView(R.id.count_textview1)
    TextView countTextview1;
    @BindView(R.id.count_textview2)
    TextView countTextview2;
    @BindView(R.id.password_relativelayout)
    RelativeLayout passwordRelativelayout;
    @BindView(R.id.edittext)
    EditText edittext;

    /**
     * Starts as the Intent extra "orderid" and is replaced by the id in the detail reply, so the
     * pay, receive and delete requests use the server's id once the detail has loaded.
     */
    private String orderid;
    /**
     * Running totals of every item's amount and amount_plus, built up in setMyOrderDetailInfo.
     * Java fields start at 0, so an order with no items shows 0.0.
     */
    private float amount,amount_plus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        mInstance = this;
        ButterKnife.bind(this);

        // If the extra is missing, orderid stays null and is sent as the detail request's orderid
        // parameter.
        orderid = getIntent().getStringExtra("orderid");
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("订单详情");

        // Only the detail request is sent at startup; the other three requests are sent only from
        // button clicks, which are wired after the detail arrives.
        setOrderDetailRequest();
    }

    /**
     * Request type 1: the reply is parsed as MyOrderDetailInfo and rendered. The userid and token
     * come from SharedPreferencesManager and go with every request.
     */
    private void setOrderDetailRequest() {
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("orderid", orderid);
        requestServicePost(params, "Order/detail", 1);
    }

    /**
     * Request type 2: pays the order. The key is "orderids", not "orderid", and pwd2 is whatever
     * is typed in the password EditText at the moment of the call; a success closes the activity.
     */
    private void setMyOrderPayRequest() {
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("orderids", orderid);
        params.put("pwd2", edittext.getText().toString());
        requestServicePost(params, "Order/pay", 2);
    }

    /**
     * Request type 3: confirms receipt using the same "orderid" key as the detail request; a
     * success closes the activity.
     */
    private void setMyOrderReceiveRequest() {
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("orderid", orderid);
        requestServicePost(params, "Order/receive", 3);
    }

    /**
     * Request type 4: deletes the order, using the "orderids" key like the pay request; a success
     * closes the activity.
     */
    private void setDeleteOrderRequest() {
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("orderids", orderid);
        requestServicePost(params, "Order/del", 4);
    }

    /**
     * The type argument tells the shared response handler what to do after a result code of 1.
     * Example: 1 renders the detail, while 2, 3 and 4 all just call finish().
     */
    private void requestServicePost(RequestParams params, String url, final int type) {//请求数据
        // The dialog is shown before the request and dismissed first thing in both onSuccess and
        // onFailure, so every finished request clears it.
        LoadingDialog.showLoading(OrderDetailActivity.this, getResources().getString(R.string.get_data_wait), false);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Log.e("TAG", "request----" + url);
            // The path is appended to a fixed API base, so each caller passes only its endpoint
            // name, such as "Order/detail".
            client.post("https://shop.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    // An empty body has no case; the dialog is already gone, so nothing visible
                    // happens.
                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        // The envelope is parsed first only to read its code; the full body is
                        // parsed again below into the type that fits the request. Codes other than
                        // 1, 2 and 3 are ignored silently.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            // Code 2 shows the reply's data field as a toast through toastMessage.
                            case 2:
                                toastMessage(response);
                                break;

                            // Code 1 is success; what happens next depends on which request sent
                            // it.
                            case 1:
                                switch (type) {
                                    case 1:
                                        MyOrderDetailInfo mMyOrderDetailInfo = JsonUtil.fromJson(response, new TypeReference<MyOrderDetailInfo>() {
                                        });
                                        if (mMyOrderDetailInfo != null) {
                                            setMyOrderDetailInfo(mMyOrderDetailInfo);
                                        }
                                        break;
                                    case 2:
                                        finish();
                                        break;
                                    case 3:
                                        finish();
                                        break;
                                    case 4:
                                        finish();
                                        break;
                                }
                                break;

                            // Code 3 closes every activity through TingLanTools.finishAll, not
                            // only this one.
                            case 3:
                                TingLanTools.getInstance().finishAll(OrderDetailActivity.this);
                                break;
                        }
                    }
                }

                // Any transport failure gives the same generic network-error toast, whatever the
                // status code or Throwable.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    LoadingDialog.dismissLoading();
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the reply again as BaseResultInfo and toasts its data string; if parsing returns
     * null, no toast is shown.
     */
    private void toastMessage(String response) {
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the screen from a detail reply. Each header field is set only when it is non-null and
     * non-empty, so missing values leave the layout's own text in place.
     */
    private void setMyOrderDetailInfo(final MyOrderDetailInfo mMyOrderDetailInfo) {
        if (mMyOrderDetailInfo.getData().getUsername() != null && !"".equals(mMyOrderDetailInfo.getData().getUsername())) {
            textview1.setText(mMyOrderDetailInfo.getData().getUsername());
        }
        if (mMyOrderDetailInfo.getData().getUser_mobile() != null && !"".equals(mMyOrderDetailInfo.getData().getUser_mobile())) {
            textview2.setText(mMyOrderDetailInfo.getData().getUser_mobile());
        }
        if (mMyOrderDetailInfo.getData().getUser_address() != null && !"".equals(mMyOrderDetailInfo.getData().getUser_address())) {
            // The address is shown with a fixed bracketed label put in front of it.
            textview3.setText("【默认地址】 " + mMyOrderDetailInfo.getData().getUser_address());
        }
        if (mMyOrderDetailInfo.getData().getShop_name() != null && !"".equals(mMyOrderDetailInfo.getData().getShop_name())) {
            textview4.setText(mMyOrderDetailInfo.getData().getShop_name());
        }
        // The shop phone number is not displayed here; it only makes textview5 open the dialer
        // with a "tel:" URI. The listener is not set when the number is empty.
        if (mMyOrderDetailInfo.getData().getShop_tel() != null && !"".equals(mMyOrderDetailInfo.getData().getShop_tel())) {
            textview5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + mMyOrderDetailInfo.getData().getShop_tel()));
                    startActivity(intent);
                }
            });
        }
        if (mMyOrderDetailInfo.getData().getRemark() != null && !"".equals(mMyOrderDetailInfo.getData().getRemark())) {
            textview7.setText(mMyOrderDetailInfo.getData().getRemark());
        }
        // Overwrites the id from the Intent, so later pay, receive and delete requests use this
        // value.
        if (mMyOrderDetailInfo.getData().getId() != null && !"".equals(mMyOrderDetailInfo.getData().getId())) {
            orderid = mMyOrderDetailInfo.getData().getId();
        }
        if (mMyOrderDetailInfo.getData().getOrder_sn() != null && !"".equals(mMyOrderDetailInfo.getData().getOrder_sn())) {
            textview10.setText(mMyOrderDetailInfo.getData().getOrder_sn());
        }
        if (mMyOrderDetailInfo.getData().getAddtime() != null && !"".equals(mMyOrderDetailInfo.getData().getAddtime())) {
            // addtime must be a whole number string; it is parsed as a long and formatted by
            // TingLanTools.dateToStrLong.
            textview11.setText(TingLanTools.getInstance().dateToStrLong(Long.parseLong(mMyOrderDetailInfo.getData().getAddtime())));
        }
        // Rows are appended to linearlayout without clearing it first, one inflated item view per
        // entry in the good list.
        if (mMyOrderDetailInfo.getData().getGood() != null && mMyOrderDetailInfo.getData().getGood().size() > 0) {
            for (int i = 0; i < mMyOrderDetailInfo.getData().getGood().size(); i++) {

                View view = View.inflate(OrderDetailActivity.this, R.layout.layout_my_order_detail_item, null);

                ImageView imageView = view.findViewById(R.id.imageview);
                TextView mTextView1 = view.findViewById(R.id.textview1);
                TextView mTextView2 = view.findViewById(R.id.textview2);
                TextView mTextView3 = view.findViewById(R.id.textview3);
                TextView mTextView4 = view.findViewById(R.id.textview4);
                TextView mTextView5 = view.findViewById(R.id.textview5);
                TextView mTypeTextView1 = view.findViewById(R.id.type_textview1);
                TextView mTypeTextView2 = view.findViewById(R.id.type_textview2);
                TextView mTypeTextView = view.findViewById(R.id.textview_type);
                Button mButton = view.findViewById(R.id.button);
                TextView mStatusTextview = view.findViewById(R.id.status);
                // The row is added before it is filled, so each later step updates views that are
                // already on screen.
                linearlayout.addView(view);

                // Declared final so the click listener below can capture this item's id and thumb.
                final MyOrderSonSonInfo mMyOrderSonSonInfo = mMyOrderDetailInfo.getData().getGood().get(i);

                // Opens CommentActivity for this item with its order_good_id and thumb. The button
                // is only shown in the order-status-4 case below.
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent mIntent = new Intent(OrderDetailActivity.this, CommentActivity.class);
                        mIntent.putExtra("order_good_id", mMyOrderSonSonInfo.getId());
                        mIntent.putExtra("thumb", mMyOrderSonSonInfo.getThumb());
                        startActivity(mIntent);
                    }
                });

                // Both statuses must be present or the row keeps its layout defaults. When the
                // order status is "4", an item status of "0" shows the review button and the "to
                // review" label, and any other item status shows the "reviewed" label. Any other
                // order status hides both.
                if (mMyOrderSonSonInfo.getStatus() != null && !"".equals(mMyOrderSonSonInfo.getStatus()) && mMyOrderDetailInfo.getData().getStatus() != null && !"".equals(mMyOrderDetailInfo.getData().getStatus())) {
                    if ("4".equals(mMyOrderDetailInfo.getData().getStatus())) {
                        if ("0".equals(mMyOrderSonSonInfo.getStatus())) {
                            mButton.setVisibility(View.VISIBLE);
                            mButton.setText("去评价");
                            mStatusTextview.setVisibility(View.VISIBLE);
                            mStatusTextview.setText("待评价");
                        } else {
                            mStatusTextview.setVisibility(View.VISIBLE);
                            mStatusTextview.setText("已评价");
                            mButton.setVisibility(View.GONE);
                        }
                    } else {
                        mStatusTextview.setVisibility(View.GONE);
                        mButton.setVisibility(View.GONE);
                    }
                }
                // Skipped once the activity is finishing, since Glide.with rejects an activity
                // that has already been destroyed. The thumb is a relative path joined to the
                // image host.
                if (!isFinishing() && mMyOrderSonSonInfo.getThumb() != null && !"".equals(mMyOrderSonSonInfo.getThumb())) {
                    Glide.with(OrderDetailActivity.this).load("http://shop.example/" + mMyOrderSonSonInfo.getThumb()).apply(TingLanApplication.options).into(imageView);
                }
                if (mMyOrderSonSonInfo.getGood_name() != null && !"".equals(mMyOrderSonSonInfo.getGood_name())) {
                    mTextView1.setText(mMyOrderSonSonInfo.getGood_name());
                }

                // The type picks the label text. Types 1 to 4 show one value column and hide the
                // second, while type 5 shows both a cash column and an available column. Unknown
                // types leave the row unchanged.
                if (mMyOrderSonSonInfo.getType() != null && !"".equals(mMyOrderSonSonInfo.getType())) {
                    switch (Integer.parseInt(mMyOrderSonSonInfo.getType())) {
                        case 1:
                            mTypeTextView.setText("可用积分");
                            mTypeTextView1.setText("可用积分");
                            // countTextview1, countTextview2 and textview9 belong to the whole
                            // screen, not the row, so the last item with a type decides the
                            // summary labels and whether the second total is visible.
                            countTextview1.setText("可用积分");
                            countTextview2.setVisibility(View.INVISIBLE);
                            textview9.setVisibility(View.INVISIBLE);
                            if (mMyOrderSonSonInfo.getAmount() != null && !"".equals(mMyOrderSonSonInfo.getAmount())) {
                                // Unit price is amount divided by num. Example: amount "30" and
                                // num "3" give 30.0 / 3.0 = 10.0, shown as "10.0". This step needs
                                // num to be a parsable number whenever amount is set.
                                mTextView2.setText(String.valueOf(Float.parseFloat(mMyOrderSonSonInfo.getAmount()) / Float.parseFloat(mMyOrderSonSonInfo.getNum())));
                            }
                            mTypeTextView2.setVisibility(View.INVISIBLE);
                            mTextView3.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            mTypeTextView.setText("可转积分");
                            mTypeTextView1.setText("可转积分");
                            countTextview1.setText("可转积分");
                            countTextview2.setVisibility(View.INVISIBLE);
                            textview9.setVisibility(View.INVISIBLE);
                            if (mMyOrderSonSonInfo.getAmount() != null && !"".equals(mMyOrderSonSonInfo.getAmount())) {
                                mTextView2.setText(String.valueOf(Float.parseFloat(mMyOrderSonSonInfo.getAmount()) / Float.parseFloat(mMyOrderSonSonInfo.getNum())));
                            }
                            mTypeTextView2.setVisibility(View.INVISIBLE);
                            mTextView3.setVisibility(View.INVISIBLE);
                            break;
                        case 3:
                            mTypeTextView.setText("旅游积分");
                            mTypeTextView1.setText("旅游积分");
                            countTextview1.setText("旅游积分");
                            countTextview2.setVisibility(View.INVISIBLE);
                            textview9.setVisibility(View.INVISIBLE);
                            if (mMyOrderSonSonInfo.getAmount() != null && !"".equals(mMyOrderSonSonInfo.getAmount())) {
                                mTextView2.setText(String.valueOf(Float.parseFloat(mMyOrderSonSonInfo.getAmount()) / Float.parseFloat(mMyOrderSonSonInfo.getNum())));
                            }
                            mTypeTextView2.setVisibility(View.INVISIBLE);
                            mTextView3.setVisibility(View.INVISIBLE);
                            break;
                        case 4:
                            mTypeTextView.setText("消费积分");
                            mTypeTextView1.setText("消费积分");
                            countTextview1.setText("消费积分");
                            countTextview2.setVisibility(View.INVISIBLE);
                            textview9.setVisibility(View.INVISIBLE);
                            if (mMyOrderSonSonInfo.getAmount() != null && !"".equals(mMyOrderSonSonInfo.getAmount())) {
                                mTextView2.setText(String.valueOf(Float.parseFloat(mMyOrderSonSonInfo.getAmount()) / Float.parseFloat(mMyOrderSonSonInfo.getNum())));
                            }
                            mTypeTextView2.setVisibility(View.INVISIBLE);
                            mTextView3.setVisibility(View.INVISIBLE);
                            break;
                        // Type 5 is the only case that shows the second columns and textview9, and
                        // it fills mTextView3 with amount_plus divided by num. Example:
                        // amount_plus "8" and num "2" show "4.0".
                        case 5:
                            mTypeTextView.setText("现金+可用");
                            mTypeTextView1.setText("现金积分");
                            mTypeTextView2.setText("可用积分");
                            countTextview1.setText("现金积分");
                            countTextview2.setText("可用积分");
                            countTextview2.setVisibility(View.VISIBLE);
                            textview9.setVisibility(View.VISIBLE);
                            mTypeTextView2.setVisibility(View.VISIBLE);
                            mTextView3.setVisibility(View.VISIBLE);
                            if (mMyOrderSonSonInfo.getAmount() != null && !"".equals(mMyOrderSonSonInfo.getAmount())) {
                                mTextView2.setText(String.valueOf(Float.parseFloat(mMyOrderSonSonInfo.getAmount()) / Float.parseFloat(mMyOrderSonSonInfo.getNum())));
                            }
                            // amount_plus is divided by num the same way as amount; if amount_plus
                            // is empty, mTextView3 keeps its layout text.
                            if (mMyOrderSonSonInfo.getAmount_plus() != null && !"".equals(mMyOrderSonSonInfo.getAmount_plus())) {
                                mTextView3.setText(String.valueOf(Float.parseFloat(mMyOrderSonSonInfo.getAmount_plus()) / Float.parseFloat(mMyOrderSonSonInfo.getNum())));
                            }
                            break;
                    }
                }

                if (mMyOrderSonSonInfo.getSize() != null && !"".equals(mMyOrderSonSonInfo.getSize())) {
                    mTextView4.setText(mMyOrderSonSonInfo.getSize());
                }
                if (mMyOrderSonSonInfo.getNum() != null && !"".equals(mMyOrderSonSonInfo.getNum())) {
                    mTextView5.setText("x" + mMyOrderSonSonInfo.getNum());
                }
                // Line amounts are summed whole, not divided by num. Example: items with amounts
                // "30" and "12.5" add up to 42.5.
                if (mMyOrderSonSonInfo.getAmount() != null && !"".equals(mMyOrderSonSonInfo.getAmount())) {
                    amount += Float.parseFloat(mMyOrderSonSonInfo.getAmount());
                }
                if (mMyOrderSonSonInfo.getAmount_plus() != null && !"".equals(mMyOrderSonSonInfo.getAmount_plus())) {
                    amount_plus += Float.parseFloat(mMyOrderSonSonInfo.getAmount_plus());
                }
            }
        }
        // Written once after the loop; String.valueOf on a float always prints a decimal point, so
        // 42.5 shows "42.5" and 0 shows "0.0".
        textview8.setText(String.valueOf(amount));
        textview9.setText(String.valueOf(amount_plus));

        // The order status decides the bottom bar. 1 gives delete plus pay, 3 gives confirm
        // receipt, and 2, 4 and 5 hide the bar. Any other value leaves the bar as the layout sets
        // it.
        if (mMyOrderDetailInfo.getData().getStatus() != null && !"".equals(mMyOrderDetailInfo.getData().getStatus())) {
            switch (Integer.parseInt(mMyOrderDetailInfo.getData().getStatus())) {
                // These setOnClickListener calls replace the listener ButterKnife gave button1 and
                // button2, so from now on the buttons act here and not in onViewClicked.
                case 1:
                    bottom_layout.setVisibility(View.VISIBLE);
                    button1.setVisibility(View.VISIBLE);
                    button2.setVisibility(View.VISIBLE);
                    button2.setText("去支付");

                    // button1 deletes straight away, with no confirmation step.
                    button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setDeleteOrderRequest();
                        }
                    });
                    // Pay does not send a request yet; it only opens the password overlay, and
                    // sure_textview sends the payment.
                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            passwordRelativelayout.setVisibility(View.VISIBLE);
                        }
                    });
                    break;
                case 2:
                    bottom_layout.setVisibility(View.GONE);
                    break;
                // button1 is hidden, so only the confirm-receipt action can be reached.
                case 3:
                    bottom_layout.setVisibility(View.VISIBLE);
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.VISIBLE);
                    button2.setText("确认收货");
                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setMyOrderReceiveRequest();
                        }
                    });
                    break;
                case 4:
                    bottom_layout.setVisibility(View.GONE);
                    break;
                case 5:
                    bottom_layout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * back_view, cancel_textview and sure_textview have cases. button1, button2 and the two
     * password layouts have none, so clicking them does nothing here, but being registered still
     * makes them clickable.
     */
    @OnClick({R.id.back_view, R.id.button1, R.id.button2, R.id.cancel_textview, R.id.sure_textview, R.id.password_relativelayout, R.id.password_linearlayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view://返回
                finish();
                break;
            case R.id.cancel_textview:
                passwordRelativelayout.setVisibility(View.GONE);
                break;
            // An empty password shows a toast and returns without a request; otherwise the typed
            // text goes out as pwd2. The overlay is not hidden here; a successful payment closes
            // the activity.
            case R.id.sure_textview:
                if (edittext.getText().toString() == null || "".equals(edittext.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                setMyOrderPayRequest();
                break;
        }
    }

    /**
     * Takes over the back key on key-down and returns true, so the default back handling never
     * runs for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//按返回键 返回箭头事件
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // When the password overlay is open, the first back press only hides it and a second
            // press closes the screen.
            if(passwordRelativelayout.getVisibility()==View.VISIBLE){
                passwordRelativelayout.setVisibility(View.GONE);
            }else{
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the root's children and drops the reference after super.onDestroy; the null
        // check covers a destroy that happens before binding set the field.
        if (baseView != null) {
            baseView.removeAllViews();
            baseView = null;
        }
    }
}

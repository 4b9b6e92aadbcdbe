/*
 * Collects the shop-opening deposit. It shows the amount passed in the launching Intent and lets
 * the user pick a payment method with two mutually exclusive checkboxes. The button posts that
 * choice to the server. A successful reply is parsed again according to payType: it becomes either
 * an Alipay order string, paid on a worker thread and reported back through mHandler, or a set of
 * WeChat pay fields, sent as a PayReq through the IWXAPI created in onCreate. payType is the
 * shared state that links the checkboxes, the request parameter and the reply parsing.
 */
package com.android.tinglan.evergreen.function.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.WeiXinPayInfo;
import com.android.tinglan.evergreen.model.WeiXinPaySonInfo;
import com.android.tinglan.evergreen.pay.PayResult;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.http.Header;

public class ApplyShopMoneyActivity extends BaseActivity {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.base_view)
    LinearLayout baseView;
    @BindView(R.id.yajin_textview)
    TextView yaJinTextView;
    @BindView(R.id.checkbox1)
    CheckBox checkbox1;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.button)
    Button button;
    /**
     * WeChat API handle created in onCreate. weixinPay depends on it, so it exists before any
     * server reply can arrive.
     */
    private IWXAPI api;
    /**
     * Deposit amount read from the Intent extra in init. It is only displayed and is never sent
     * with the request.
     */
    private String apply_money = "";
    /**
     * Selected method, "1" or "2". It starts as "1", so pressing the button without touching a
     * checkbox pays by Alipay. Only checking a box changes it, so unchecking a box keeps the last
     * choice.
     */
    private String payType = "1";

    /**
     * Set to the live activity in onCreate and not cleared in onDestroy.
     */
    public static ApplyShopMoneyActivity mInstance = null;

    /**
     * Message what-code that tags Alipay results sent from pay's worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built on the main thread with the no-argument constructor, so handleMessage runs on the main
     * looper, where toasts and activity starts are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay. PayResult splits it so
                    // the status can be compared.
                    PayResult payResult = new PayResult((String) msg.obj);
                    Log.i("TAG", "payresult:" + payResult.toString());
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        // finish only schedules closing, so the following startActivity still
                        // launches ShangJiaVersionActivity from this context.
                        finish();
                        startActivity(new Intent(ApplyShopMoneyActivity.this, ShangJiaVersionActivity.class));
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "支付取消", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.i("TAG", "错误码：" + resultStatus);
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_shop_money);
        mInstance = this;
        ButterKnife.bind(this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        init();
    }

    private void init() {
        // A missing extra gives null, which the concatenation below displays as the text "null".
        apply_money = getIntent().getStringExtra("apply_money");
        yaJinTextView.setText("开店需交付押金：" + apply_money);

        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("交付押金");

        // Together the two listeners make the boxes act like radio buttons. Checking one unchecks
        // the other and sets its own code. The unchecked callback fired by setChecked(false) is
        // skipped by the isChecked test, so payType is not overwritten.
        checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkbox2.setChecked(false);
                    payType = "1";
                }
            }
        });
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkbox1.setChecked(false);
                    payType = "2";
                }
            }
        });
    }

    /**
     * 申请商家版接口
     */
    private void setApplyShopMoneyRequest() {
        // Only identity and the method are sent; the displayed amount is not part of the form.
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("pay_type", payType);//支付方式:1:支付宝2:微信

        String url = "Ucenter/applyPay";
        requestServicePost(params, url);
    }

    /**
     * 網絡請求(post)
     *
     * @param params 參數
     * @param url    地址
     */
    private void requestServicePost(RequestParams params, String url) {
        // Non-cancelable loading dialog. Both callbacks dismiss it first, so it stays up until the
        // server answers or the request fails.
        LoadingDialog.showLoading(ApplyShopMoneyActivity.this, getResources().getString(R.string.get_data_wait), false);

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            String url1 = "https://shop.example/Api/" + url;
            client.post(url1, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    LoadingDialog.dismissLoading();
                    // Decoded with the platform default charset.
                    String string = new String(bytes);
                    Log.e("TAG", string);

                    if (string != null && !"".equals(string)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(string, new TypeReference<BaseInfo>() {
                        });
                        // Code 1 starts payment, 2 shows the server's message and 3 calls
                        // finishAll. Any other code leaves the screen as it is, with only the
                        // dialog dismissed.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                                // The same body is parsed a second time into a type that matches
                                // payType as it stands when the reply arrives. Alipay uses
                                // BaseResultInfo via Jackson to get the order string; WeChat uses
                                // WeiXinPayInfo via Gson to get the pay fields.
                                if ("1".equals(payType)) {
                                    BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(string, new TypeReference<BaseResultInfo>() {
                                    });
                                    pay(mBaseResultInfo.getData());
                                } else if ("2".equals(payType)) {
                                    Gson gson = new Gson();
                                    WeiXinPayInfo mWeiXinPayInfo = gson.fromJson(string, WeiXinPayInfo.class);
                                    weixinPay(mWeiXinPayInfo.getData());
                                }
                                break;
                            case 2:
                                toastMessage(string);
                                break;
                            case 3:
                                TingLanTools.getInstance().finishAll(ApplyShopMoneyActivity.this);
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    LoadingDialog.dismissLoading();
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回為2的時候直接toast提示返回的數據
     *
     * @param string 返回的字符串
     */
    private void toastMessage(String string) {
        // For code 2 the data field carries the message text. If parsing returns null, nothing is
        // shown.
        BaseResultInfo baseResultInfo = JsonUtil.fromJson(string, new TypeReference<BaseResultInfo>() {
        });

        if (baseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), baseResultInfo.getData(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 微信支付
     *
     * @param data 返回的数据
     */
    private void weixinPay(WeiXinPaySonInfo data) {
        // Copies the server-provided fields into a PayReq, using the same app id string passed to
        // createWXAPI. sendReq only hands the request to WeChat; no result is handled in this
        // class.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid().getPrepayidKey();
        request.packageValue = data.getPackageName();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        request.extData = "app data";
        api.sendReq(request);
    }

    /**
     * 支付宝支付
     *
     * @param payInfo 订单信息
     */
    private void pay(final String payInfo) {
        // PayTask.pay blocks until the payment ends, so it runs on a new thread. The result string
        // then goes back to the main thread through mHandler as an SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ApplyShopMoneyActivity.this);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips a view that was never bound. Removing the children and clearing the
        // field drops the view references when the screen closes.
        if (baseView != null) {
            baseView.removeAllViews();
            baseView = null;
        }
    }

    @OnClick({R.id.back_view, R.id.button})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped, so a single press cannot start two pay requests.
        if (TingLanTools.getInstance().isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.button:
                setApplyShopMoneyRequest();
                break;
        }
    }
}

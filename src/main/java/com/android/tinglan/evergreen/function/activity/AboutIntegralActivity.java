/*
 * A points screen lets a user enter a point amount and a second password, and choose Alipay or
 * WeChat with two checkboxes that uncheck each other. It then posts the request to the server's
 * Point/change endpoint. The intent extra "type" picks the input hint and is sent with the
 * request. When the server answers with code 1, the payment data it returns goes either to the
 * Alipay SDK on a worker thread, whose result comes back through mHandler, or to the WeChat SDK
 * through the IWXAPI created in onCreate. Code 2 shows the server's message, and code 3 calls
 * TingLanTools.finishAll.
 */
package com.android.tinglan.evergreen.function.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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

/**
 * 关于积分
 */

public class AboutIntegralActivity extends BaseActivity {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.base_view)
    LinearLayout baseView;
    @BindView(R.id.edittext1)
    EditText edittext1;
    @BindView(R.id.edittext2)
    EditText edittext2;
    @BindView(R.id.checkbox1)
    CheckBox checkbox1;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.button)
    Button button;

    /**
     * Copied from the intent extra in init(). It picks the hint, is sent as the "type" parameter,
     * and is parsed as an int when the amount field is empty.
     */
    private String type = "";
    /**
     * "1" means Alipay and "2" means WeChat. It starts at "1" and changes only when a checkbox
     * becomes checked.
     */
    private String payType = "1";
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Holds the most recently created instance, assigned in onCreate.
     */
    public static AboutIntegralActivity mInstance = null;

    //微信支付
    private IWXAPI api;

    /**
     * Created on the thread that builds the activity, so results posted from the Alipay worker
     * thread are handled there, where toasts and finish() can run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay, and PayResult pulls out
                    // the status compared below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    Log.i("TAG", "payresult:" + payResult.toString());
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        // Only status "9000" closes the screen; cancel and failure leave it open.
                        AboutIntegralActivity.this.finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "支付取消", Toast.LENGTH_SHORT).show();
                    }else {
                        // Any other status, null included, is logged and shown as a failure.
                        Log.i("TAG", ""+resultStatus);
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
        // The layout is set before ButterKnife.bind, which finds the annotated views in it. init()
        // runs after binding because it uses those views.
        setContentView(R.layout.activity_pay);
        mInstance = this;
        ButterKnife.bind(this);
        // weixinPay later sends the payment request through this same IWXAPI.
        api = WXAPIFactory.createWXAPI(this, "");
        init();

    }

    private void init() {
        type = getIntent().getStringExtra("type");
        backView.setVisibility(View.VISIBLE);
        // Types 1, 3 and 4 set a hint text, and 5 and 6 set empty texts. Any other value, a
        // missing extra included, leaves the layout as it is.
        if ("1".equals(type)) {
            titleTextview.setText("");
            edittext1.setHint("请输入可用积分");
        } else if ("3".equals(type)) {
            edittext1.setHint("请输入可用积分");
            titleTextview.setText("");
        } else if ("4".equals(type)) {
            edittext1.setHint("请输入可转积分");
            titleTextview.setText("");
        } else if ("5".equals(type)) {
            edittext1.setHint("");
            titleTextview.setText("");
        } else if ("6".equals(type)) {
            edittext1.setHint("");
            titleTextview.setText("");
            button.setText("");
        }
        // The submit button is shown only when a non-empty user id is stored.
        if (SharedPreferencesManager.getInstance().getUserid() != null && !"".equals(SharedPreferencesManager.getInstance().getUserid())) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
        checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking a box changes payType; unchecking does nothing. For example,
                // checking box 2 sets "2" and unchecks box 1, whose listener then sees false and
                // leaves "2" in place.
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
     * 关于积分接口
     */
    private void setAboutJiFenRequest() {
        // The amount and the second password are sent as typed; onViewClicked has already rejected
        // empty values.
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("point", edittext1.getText().toString());
        params.put("type", type);
        params.put("pay_type", payType);
        params.put("pwd2", edittext2.getText().toString());
        requestServicePost(params, "Point/change");
    }

    private void requestServicePost(RequestParams params, String url) {
        // The loading dialog stays up until onSuccess or onFailure dismisses it.
        LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        AsyncHttpClient client;
        try {
            client = new AsyncHttpClient();
            // The endpoint path is appended to the fixed base address.
            client.post("https://server.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    // The body is decoded with the platform default charset.
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        // The status code comes from a generic BaseInfo parse, and each branch
                        // then parses the body again into the type it needs.
                        int code = BaseInfo.codeOf(mBaseInfo);
                        switch (code) {
                            case 1:

                                // payType is read when the response arrives, so it reflects the
                                // checkbox state at that moment, not at the time the request was
                                // sent.
                                if ("1".equals(payType)) {
                                    BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
                                    });
                                    pay(mBaseResultInfo.getData());
                                } else if ("2".equals(payType)) {//微信充值

                                    // WeChat data is parsed with Gson into WeiXinPayInfo, while
                                    // the other branches use JsonUtil with Jackson type
                                    // references.
                                    Gson gson = new Gson();
                                    WeiXinPayInfo mWeiXinPayInfo = gson.fromJson(response, WeiXinPayInfo.class);

                                    weixinPay(mWeiXinPayInfo.getData());

                                }
                                break;
                            case 2:
                                toastMessage(response);
                                break;
                            case 3:
                                TingLanTools.getInstance().finishAll(AboutIntegralActivity.this);
                                break;
                            default:
                                break;
                        }

                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // Any HTTP failure dismisses the dialog and shows the generic network error.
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
        // If the parse yields null, nothing is shown; otherwise the data field becomes the toast
        // text.
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 调用微信支付
     */
    private void weixinPay(WeiXinPaySonInfo mWeiXinPaySonInfo) {
        // Every PayReq field except appId and extData is copied from the server's
        // WeiXinPaySonInfo; the prepay id comes from a nested object through getPrepayidKey.
        PayReq req = new PayReq();
        req.appId = "";

        req.partnerId = mWeiXinPaySonInfo.getPartnerid();
        req.prepayId = mWeiXinPaySonInfo.getPrepayid().getPrepayidKey();
        req.packageValue = mWeiXinPaySonInfo.getPackageName();
        req.nonceStr = mWeiXinPaySonInfo.getNoncestr();
        req.timeStamp = mWeiXinPaySonInfo.getTimestamp();
        req.sign = mWeiXinPaySonInfo.getSign();
        req.extData = "app data";

        // sendReq only hands the request to WeChat; the payment outcome is not handled in this
        // class.
        api.sendReq(req);

    }

    /**
     * 支付宝支付
     */
    private void pay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread
                // instead of the main one.
                PayTask alipay = new PayTask(AboutIntegralActivity.this);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;

                msg.obj = result;
                // The result returns to the handler's thread through mHandler under SDK_PAY_FLAG.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @OnClick({R.id.back_view, R.id.button})
    public void onViewClicked(View view) {
        // Clicks that isFastDoubleClick flags are ignored, so one quick double tap cannot send the
        // request twice.
        if (!TingLanTools.getInstance().isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.back_view:
                    finish();
                    break;
                case R.id.button:
                    if (edittext1.getText().toString() == null || "".equals(edittext1.getText().toString())) {
                        String toastStr = "";
                        // Chooses the toast for an empty amount from the same type values init()
                        // checks. Unmatched types keep the initial text.
                        switch (Integer.parseInt(type)) {
                            case 1:
                                toastStr = "请输入可用积分";
                                break;
                            case 3:
                                toastStr = "请输入可用积分";
                                break;
                            case 4:
                                toastStr = "请输入可转积分";
                                break;
                            case 5:
                                toastStr = "";
                                break;
                            case 6:
                                toastStr = "";
                                break;
                            default:
                                break;
                        }
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), toastStr, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The second password is checked only after an amount is present.
                    if (edittext2.getText().toString() == null || "".equals(edittext2.getText().toString())) {
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "请输入二级密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    setAboutJiFenRequest();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the child views and drops the reference once the screen is destroyed.
        if (baseView != null) {
            baseView.removeAllViews();
            baseView = null;
        }
    }
}

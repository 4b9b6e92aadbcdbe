/*
 * Lets a user enter a mobile number and posts it, with the stored user id and token, to the
 * Point/checkMobile endpoint. onViewClicked checks that the field is not empty,
 * setXiaoFeiJiFenZhuanZengRequest builds the parameters, and requestServicePost shows a loading
 * dialog, sends the post and acts on the response code. On code 1 the screen closes and opens
 * either a product detail screen or a product list, depending on the id read from the launching
 * intent in init. A separate NetworkListener callback handles results delivered as
 * XiaoFeiJiFenZhuanZengRequest objects.
 */
package com.android.tinglan.evergreen.function.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.request.XiaoFeiJiFenZhuanZengRequest;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import network.NetworkListener;
import network.NetworkRequest;

import org.apache.http.Header;

public class XiaoFeiZhuanZengActivity extends Activity implements NetworkListener {

    /**
     * Static handle to the most recently created instance, assigned in onCreate and never cleared
     * in this class.
     */
    public static XiaoFeiZhuanZengActivity mInstance = null;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.edittext1)
    EditText edittext1;
    @BindView(R.id.button)
    Button button;

    /**
     * Product id from the launching intent's "id" extra; null or empty makes a successful check
     * open the product list instead of a product detail screen.
     */
    private String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaofeizhuanzeng);
        mInstance = this;
        // Binding must follow setContentView so the views exist, and must precede init, which
        // reads backView and titleTextview.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("消费积分转赠");
        id = getIntent().getStringExtra("id");

    }

    /**
     * Sends the phone number exactly as typed, with no trimming or format check; the click handler
     * has already rejected an empty field.
     */
    private void setXiaoFeiJiFenZhuanZengRequest() {
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("give_mobile", edittext1.getText().toString());
        requestServicePost(params, "Point/checkMobile");

    }

    private void requestServicePost(RequestParams params, String url) {
        // The dialog is not cancelable, and both callbacks dismiss it first, so it stays up until
        // the server answers or the post fails.
        LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.post("https://shop.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    // The body is decoded with the platform default charset; an empty body skips
                    // parsing and leaves the screen unchanged.
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        // Codes other than 1, 2 and 3 match no case, so nothing happens beyond the
                        // dialog already being dismissed.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                                finish();
                                Intent mIntent = new Intent();
                                // Example: launched with id "42", success opens
                                // ProductDetailActivity with id "42"; launched without an id,
                                // success opens AllProductActivity with partion "6".
                                if (id != null && !"".equals(id)) {
                                    mIntent.setClass(XiaoFeiZhuanZengActivity.this, ProductDetailActivity.class);
                                    mIntent.putExtra("id", id);
                                    startActivity(mIntent);
                                } else {
                                    mIntent.setClass(XiaoFeiZhuanZengActivity.this, AllProductActivity.class);
                                    mIntent.putExtra("partion", "6");
                                    startActivity(mIntent);
                                }
                                break;
                            case 2:
                                // Code 2 parses the same body again as BaseResultInfo and shows
                                // its data field as the message.
                                toastMessage(response);
                                break;
                            case 3:
                                // Code 3 hands this activity to TingLanTools.finishAll instead of
                                // opening another screen.
                                TingLanTools.getInstance().finishAll(XiaoFeiZhuanZengActivity.this);
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                    LoadingDialog.dismissLoading();
                    // Any HTTP or transport failure shows the generic network error toast; the
                    // status code and body are ignored.
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while creating the client or starting the post are caught
            // here, and they are just printed.
            e.printStackTrace();
        }
    }

    /**
     * Shows the server's data text; if parsing yields null, no toast appears.
     */
    private void toastMessage(String response) {
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetworkCallback(NetworkRequest request) {
        // The dialog is dismissed for every callback, even when the request is not a
        // XiaoFeiJiFenZhuanZengRequest and is otherwise ignored.
        LoadingDialog.dismissLoading();
        if (request instanceof XiaoFeiJiFenZhuanZengRequest) {
            if (request.isNetworkException()) {
                Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                XiaoFeiJiFenZhuanZengRequest mXiaoFeiJiFenZhuanZengRequest = (XiaoFeiJiFenZhuanZengRequest) request;
                BaseResultInfo mBaseResultInfo = mXiaoFeiJiFenZhuanZengRequest.mBaseResultInfo;
                // Success needs a non-null result whose code is the string "1"; a null result or
                // any other code shows the generic network error, not the server's message.
                if (mBaseResultInfo != null && "1".equals(mBaseResultInfo.getCode())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @OnClick({R.id.back_view, R.id.button})
    public void onViewClicked(View view) {
        // Repeated taps that TingLanTools reports as too fast are dropped, so one tap cannot send
        // the request twice.
        if (TingLanTools.getInstance().isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.button:
                // Only emptiness is checked; a field holding only spaces passes.
                if (edittext1.getText().toString() != null && !"".equals(edittext1.getText().toString())) {
                    setXiaoFeiJiFenZhuanZengRequest();
                } else {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "转赠手机号不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}

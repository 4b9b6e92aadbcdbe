/*
 * Collects a points transfer, namely two point amounts, a secondary password, a recipient name and
 * a recipient mobile number, and posts them with the stored user id and token to the Point/give
 * endpoint. init hides the submit button when no user id is stored and prefills the mobile field
 * from the "phoneNumber" intent extra. onViewClicked validates the fields in order,
 * setZhuanZengRequest maps them to request parameters, and requestServicePost sends the post
 * behind a loading dialog and acts on the response code. A success code closes the screen without
 * any message.
 */
package com.android.tinglan.evergreen.function.activity;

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

import org.apache.http.Header;

public class ZhuanZengActivity extends BaseActivity {

    /**
     * Static handle to the most recently created instance, assigned in onCreate and never cleared
     * in this class.
     */
    public static ZhuanZengActivity mInstance = null;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.edittext1)
    EditText edittext1;
    @BindView(R.id.edittext2)
    EditText edittext2;
    @BindView(R.id.edittext3)
    EditText edittext3;
    @BindView(R.id.edittext4)
    EditText edittext4;
    @BindView(R.id.edittext5)
    EditText edittext5;
    @BindView(R.id.button)
    Button button;

    /**
     * Recipient mobile number from the launching intent, used only to prefill edittext5.
     */
    private String phoneNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kezhuanxianjin);
        mInstance = this;
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        phoneNumber =getIntent().getStringExtra("phoneNumber");
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("可转现金积分转赠");
        // The submit button appears only when a non-empty user id is stored, so the transfer
        // cannot be sent without one.
        if(SharedPreferencesManager.getInstance().getUserid()!=null && !"".equals(SharedPreferencesManager.getInstance().getUserid())){
            button.setVisibility(View.VISIBLE);
        }else {
             button.setVisibility(View.GONE);
        }

        // A null or empty extra leaves the field as the layout defines it.
        if(phoneNumber!=null && !"".equals(phoneNumber)){
            edittext5.setText(phoneNumber);
        }

    }
    /**
     * Parameters map edittext1 to kzjf, edittext2 to xjjf, edittext3 to pwd2 and edittext5 to
     * give_mobile; edittext4 is validated but not sent, and all values go as raw text with no
     * numeric parsing.
     */
    private void setZhuanZengRequest() {
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("kzjf",edittext1.getText().toString());
        params.put("xjjf",edittext2.getText().toString());
        params.put("pwd2",edittext3.getText().toString());
        params.put("give_mobile",edittext5.getText().toString());
        requestServicePost(params, "Point/give");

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
                    // parsing and leaves the form as it is.
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        // Codes other than 1, 2 and 3 match no case, so the form stays open with
                        // no feedback.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                               // Code 1 only closes the screen; the user is shown no confirmation
                               // here.
                               finish();
                                break;
                            case 2:
                                // Code 2 parses the same body again as BaseResultInfo and shows
                                // its data field as the message.
                                toastMessage(response);
                                break;
                            case 3:
                                // Code 3 hands this activity to TingLanTools.finishAll instead of
                                // just closing this screen.
                                TingLanTools.getInstance().finishAll(ZhuanZengActivity.this);
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                    LoadingDialog.dismissLoading();
                    // Any HTTP or transport failure shows the generic network error toast; the
                    // status code and body are ignored.
                    Toast.makeText( TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while creating the client or starting the post are caught
            // here, and they are just printed.
            e.printStackTrace();
        }
    }


    private void toastMessage(String response) {
        // Shows the server's data text; if parsing yields null, no toast appears.
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the superclass teardown.
        super.onDestroy();
    }

    @OnClick({R.id.back_view, R.id.button})
    public void onViewClicked(View view) {
        // Repeated taps that TingLanTools reports as too fast are dropped, so one tap cannot
        // submit the transfer twice.
        if (TingLanTools.getInstance().isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.button:
                // Fields are checked in order from edittext1 to edittext5, and the first empty one
                // stops submission with its own toast; for example, amounts and password filled
                // but the name empty shows only the name message. Only emptiness is checked.
                if (edittext1.getText().toString() != null && !"".equals(edittext1.getText().toString())) {
                    if (edittext2.getText().toString() != null && !"".equals(edittext2.getText().toString())) {
                        if (edittext3.getText().toString() != null && !"".equals(edittext3.getText().toString())) {
                            if (edittext4.getText().toString() != null && !"".equals(edittext4.getText().toString())) {
                                if (edittext5.getText().toString() != null && !"".equals(edittext5.getText().toString())) {
                                    setZhuanZengRequest();
                                } else {
                                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "转赠手机号不能为空", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(TingLanTools.getInstance().getAppContext(), "转赠用户名不能为空", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(TingLanTools.getInstance().getAppContext(), "二级密码不能为空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "现金积分不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "可转积分不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}

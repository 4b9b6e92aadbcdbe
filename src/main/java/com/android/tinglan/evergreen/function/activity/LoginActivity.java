/*
 * Handles phone-number and password login. Tapping the login button checks that both fields are
 * non-empty, then setLoginRequest posts them to "User/login" via requestServicePost. The JSON
 * response is routed by its code: on success, setUserInfo stores the user id, token and mobile
 * number, other activities are finished and MainActivity starts. On failure, toastMessage shows
 * the server's data text. Separate buttons open password recovery and registration.
 */
package com.android.tinglan.evergreen.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.LoginResultInfo;
import com.android.tinglan.evergreen.model.LoginResultInfoBean;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class LoginActivity extends BaseActivity {
    /**
     * Static handle to the latest instance, assigned in onCreate.
     */
    public static LoginActivity mInstance = null;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.right_view)
    ImageView rightView;
    @BindView(R.id.title_relative)
    RelativeLayout titleRelative;
    @BindView(R.id.phone_number_edittext)
    EditText phoneNumberEdittext;
    @BindView(R.id.password_edittext)
    EditText passwordEdittext;
    @BindView(R.id.forget_password_textview)
    TextView forgetPasswordTextview;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.phone_fast_register_textview)
    TextView phoneFastRegisterTextview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mInstance = this;
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText(R.string.login);
        // Keeps the soft keyboard hidden when the screen opens, until a field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    /**
     * 用户登录请求
     */
    private void setLoginRequest() {
        LoadingDialog.showLoading(LoginActivity.this, getResources().getString(R.string.login_wait), false);
        RequestParams params = new RequestParams();
        params.put("mobile", phoneNumberEdittext.getText().toString());
        params.put("pwd", passwordEdittext.getText().toString());
        // The path is appended to the base URL inside requestServicePost.
        requestServicePost(params, "User/login");
    }
    /**
     * post请求
     */
    private void requestServicePost(RequestParams params, String url) {
        // Each branch of the response handler dismisses the loading dialog.
        LoadingDialog.showLoading(LoginActivity.this, getResources().getString(R.string.get_data_wait), false);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // The request runs asynchronously. The handler receives the raw body on a success
            // status and calls onFailure for errors and non-success statuses.
            client.post("https://api.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // called when response HTTP status is "200 OK"
                    LoadingDialog.dismissLoading();
                    // The body is decoded with the platform default charset. An empty body skips
                    // all parsing and leaves the screen as it is.
                    String response = new String(responseBody);
                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        // Code 1 is a successful login and code 2 a rejection. Any other code is
                        // ignored silently.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1://登录成功
                                LoginResultInfo mLoginResultInfo = JsonUtil.fromJson(response, new TypeReference<LoginResultInfo>() {
                                });
                                // If the body cannot be parsed as a login result, nothing happens
                                // and the user stays on this screen.
                                if (mLoginResultInfo != null) {
                                    setUserInfo(mLoginResultInfo);
                                    // Session data is saved before the other activities are
                                    // finished and MainActivity is launched, so the next screen
                                    // can read it.
                                    TingLanTools.getInstance().finishAllActivity(LoginActivity.this, true);
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    finish();
                                }
                                break;
                            case 2://登录失败
                                // The body is parsed a second time as a BaseResultInfo to read its
                                // message.
                                toastMessage(response);
                                break;
                            default:
                                break;
                        }

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    // Network or status failures show only a generic error toast; the response
                    // bytes are not read.
                    LoadingDialog.dismissLoading();
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }


            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the response's data field as the toast text; if the body does not parse, nothing is
     * shown.
     */
    private void toastMessage(String response) {
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 存储用户基本信息
     */
    private void setUserInfo(LoginResultInfo mLoginResultInfo) {
        // The user id and token come from the server response, but the mobile number is taken from
        // the input field as typed.
        LoginResultInfoBean mLoginResultInfoBean = mLoginResultInfo.getData();
        SharedPreferencesManager.getInstance().setUserid(mLoginResultInfoBean.getUserid());
        SharedPreferencesManager.getInstance().setToken(mLoginResultInfoBean.getToken());
        SharedPreferencesManager.getInstance().setUserMobile(phoneNumberEdittext.getText().toString());


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back_view, R.id.forget_password_textview, R.id.login_button, R.id.phone_fast_register_textview})
    public void onViewClicked(View view) {
        if (TingLanTools.getInstance().isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.forget_password_textview:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.login_button:
                // Both fields must hold at least one character; no format or length check is made
                // here.
                if (phoneNumberEdittext.getText().toString().length() < 1 || passwordEdittext.getText().toString().length() < 1) {
                    Toast.makeText(this, R.string.phone_number_or_password_not_null, Toast.LENGTH_SHORT).show();
                } else {
                    setLoginRequest();
                }

                break;
            case R.id.phone_fast_register_textview:
                startActivity(new Intent(this, PhoneFastRegisterActivity.class));
                break;
        }
    }
}

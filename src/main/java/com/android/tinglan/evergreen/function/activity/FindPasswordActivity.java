/*
 * Drives a password-recovery screen: it checks the form fields, then posts either a
 * verification-code request or a reset request through one shared requestService method and reacts
 * to the code parsed from the server's reply. A successful code request starts a one-second
 * countdown run by the handler field, which rewrites the code button's label from the shared time
 * field until it reaches zero and then restores the button. A successful reset closes the screen.
 * The view fields are usable only after ButterKnife.bind in onCreate, so init and every request
 * method depend on that call having run first.
 */
package com.android.tinglan.evergreen.function.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class FindPasswordActivity extends BaseActivity {
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.phone_number_edittext)
    EditText phoneNumberEdittext;
    @BindView(R.id.get_verification_code_textview)
    TextView getVerificationCodeTextview;
    @BindView(R.id.sms_verification_code_edittext)
    EditText smsVerificationCodeEdittext;
    @BindView(R.id.setting_login_password_edittext)
    EditText settingLoginPasswordEdittext;
    @BindView(R.id.confirm_login_password_edittext)
    EditText confirmLoginPasswordEdittext;
    @BindView(R.id.the_secondary_password_edittext)
    EditText theSecondaryPasswordEdittext;
    @BindView(R.id.confirm_the_secondary_password_edittext)
    EditText confirmTheSecondaryPasswordEdittext;
    @BindView(R.id.complete_button)
    Button completeButton;

    /**
     * Static handle set to the most recently created instance in onCreate.
     */
    public static FindPasswordActivity mInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        mInstance = this;
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and init must follow binding because it dereferences the bound fields.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText(R.string.find_password);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 不自动弹出键盘
    }

    /**
     * 获取验证码
     */
    private void getVerificationCodeRequest() {
        RequestParams params = new RequestParams();
        // The phone text is sent as typed; onViewClicked calls this only after checking that the
        // field is non-empty, and no format check is made.
        params.put("mobile", phoneNumberEdittext.getText().toString());
        params.put("type", "1");
        // The final argument 1 tells requestService that a success code should start the resend
        // countdown.
        requestService(params, "SendSMS/index", 1);
    }

    /**
     * 找回密码
     */
    private void getFindPasswordRequest() {
        RequestParams params = new RequestParams();
        params.put("mobile", phoneNumberEdittext.getText().toString());
        params.put("code", smsVerificationCodeEdittext.getText().toString());
        params.put("pwd", settingLoginPasswordEdittext.getText().toString());
        // Only the new login password and the new secondary password are sent; the two
        // confirmation fields are compared locally in onViewClicked and are not included in the
        // request.
        params.put("pwd2", theSecondaryPasswordEdittext.getText().toString());
        // Type 2 makes a success code close this screen.
        requestService(params, "User/resetPwd", 2);
    }

    /**
     * Seconds left on the resend countdown; set by updataData and decremented only by the handler.
     */
    private int time; // 倒计时时间

    /**
     * 更新显示倒计时
     */
    private void updataData() {
        // Disabling the label blocks another code request until initBtn re-enables it when the
        // countdown ends.
        getVerificationCodeTextview.setEnabled(false);
        time = 59;
        // The first tick is sent with no delay, so the label changes at once: time 59 becomes 58
        // and 58 is shown.
        Message message = handler.obtainMessage(1);
        handler.sendMessage(message);
    }

    /**
     * Each message with what 1 is one countdown tick, handled on the thread that created this
     * handler.
     */
    Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    boolean isContinue = false;
                    int miao = time;
                    // Trace from 59: ticks show 58, 57 and so on down to 0, one per second; the
                    // tick after 0 finds time at 0, restores the button and schedules nothing
                    // more, so the button comes back about 59 seconds after the request succeeded.
                    if (miao > 0) {
                        isContinue = true;
                        miao = time - 1;
                        time = miao;
                        updataTime(miao);
                    } else {
                        initBtn();
                    }
                    // Rescheduling only while time was still positive is what ends the loop.
                    if (isContinue) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 更新时间
     */
    @SuppressLint("SetTextI18n")
    private void updataTime(int miao) {
        getVerificationCodeTextview.setText(miao + "秒后重新获取");
        getVerificationCodeTextview.setTextColor(getResources().getColor(R.color.loginEditCor));
    }

    /**
     * 更新显示的默认按钮
     */
    @SuppressLint("SetTextI18n")
    private void initBtn() {
        getVerificationCodeTextview.setText("获取验证码");
        getVerificationCodeTextview.setTextColor(getResources().getColor(R.color.colorPrimary));
        getVerificationCodeTextview.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back_view, R.id.get_verification_code_textview, R.id.complete_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.get_verification_code_textview:
                // Only an empty phone field is rejected here; any non-empty text is sent.
                if (phoneNumberEdittext.getText().toString() != null && !"".equals(phoneNumberEdittext.getText().toString())) {
                    getVerificationCodeRequest();
                } else {
                    Toast.makeText(this, R.string.phone_number_not_null, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.complete_button:
                // Fields are checked in screen order, and the first failure shows its toast and
                // breaks out of the switch, so at most one message appears and no request is sent;
                // for example, matching login passwords with an empty secondary password stop at
                // that check.
                if (phoneNumberEdittext.getText().toString() == null || "".equals(phoneNumberEdittext.getText().toString())) {
                    Toast.makeText(this, R.string.phone_number_not_null, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (smsVerificationCodeEdittext.getText().toString() == null || "".equals(smsVerificationCodeEdittext.getText().toString())) {
                    Toast.makeText(this, R.string.verification_code_not_null, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (settingLoginPasswordEdittext.getText().toString() == null || "".equals(settingLoginPasswordEdittext.getText().toString())) {
                    Toast.makeText(this, R.string.password_not_null, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (confirmLoginPasswordEdittext.getText().toString() == null || "".equals(confirmLoginPasswordEdittext.getText().toString())) {
                    Toast.makeText(this, R.string.confirm_password_not_null, Toast.LENGTH_SHORT).show();
                    break;
                }
                // The comparison is exact, including spaces and case, and runs only after both
                // fields are known to be non-empty.
                if (!settingLoginPasswordEdittext.getText().toString().equals(confirmLoginPasswordEdittext.getText().toString())) {
                    Toast.makeText(this, "两次输入登录密码不一致", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (theSecondaryPasswordEdittext.getText().toString() == null || "".equals(theSecondaryPasswordEdittext.getText().toString())) {
                    Toast.makeText(this, R.string.the_secondary_password_not_null, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (confirmTheSecondaryPasswordEdittext.getText().toString() == null || "".equals(confirmTheSecondaryPasswordEdittext.getText().toString())) {
                    Toast.makeText(this, R.string.confirm_the_secondary_password_not_null, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!theSecondaryPasswordEdittext.getText().toString().equals(confirmTheSecondaryPasswordEdittext.getText().toString())) {
                    Toast.makeText(this, "两次输入二级密码不一致", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Reached only when all eight checks above pass.
                getFindPasswordRequest();
                break;
        }
    }

    /**
     * type=1 获取验证码
     * type=2 确认按钮
     */
    private void requestService(RequestParams params, String url, final int type) {
        // The loading dialog is shown before the post and is dismissed by whichever of the two
        // callbacks runs.
        LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.post("https://api.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    // Decodes the body with the platform default charset before JSON parsing.
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        // Only codes 1, 2 and 3 lead to an action; any other code leaves the
                        // screen as it is, with the dialog already dismissed.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                                // The type argument chooses the follow-up to a success code: 1
                                // starts the countdown and 2 closes the screen.
                                switch (type) {
                                    case 1:
                                        updataData();
                                        break;
                                    case 2:
                                        finish();
                                        break;
                                }
                                break;
                            case 2:
                                // The raw response is parsed a second time, as BaseResultInfo, so
                                // that its data text can be shown.
                                toastMessage(response);
                                break;
                            case 3:
                                // Code 3 passes this activity to the shared tools' finishAll.
                                TingLanTools.getInstance().finishAll(FindPasswordActivity.this);
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    LoadingDialog.dismissLoading();
                    // The application context is used for the toast, so the message does not
                    // depend on this activity still being shown.
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印信息
     */
    private void toastMessage(String response) {
        // Nothing is shown if parsing yields null.
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }
}

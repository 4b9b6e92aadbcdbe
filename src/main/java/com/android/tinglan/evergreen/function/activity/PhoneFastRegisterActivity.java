/*
 * Runs the phone-number registration screen: the user requests an SMS code, fills in the form and
 * submits it, and on success the returned user id and token are saved and MainActivity opens.
 * Clicks arrive through onViewClicked, which validates input and calls one of two request
 * builders. Both builders funnel into requestServicePost, which posts to the server and branches
 * on the type number passed in: 1 for the SMS code and 2 for registration. A successful code
 * request starts a countdown driven by the Handler, which decrements the shared time field once
 * per second and re-enables the code button when it reaches zero. ButterKnife fills the annotated
 * view fields in onCreate, so they must not be used before bind() returns.
 */
package com.android.tinglan.evergreen.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

/**
 * 手机快速注册
 */
public class PhoneFastRegisterActivity extends BaseActivity
{

    /**
     * Set to the most recently created instance in onCreate; being public and static, it lets
     * other classes reach the running screen.
     */
    public static PhoneFastRegisterActivity mInstance = null;

    // 标题左边的按钮
    @BindView(R.id.back_view)
    ImageView backView;
    // 标题文字
    @BindView(R.id.title_textview)
    TextView titleTextview;
    // 标题右边的按钮
    @BindView(R.id.right_view)
    ImageView rightView;
    // 标题栏
    @BindView(R.id.title_relative)
    RelativeLayout titleRelative;
    // 手机号码
    @BindView(R.id.phone_number_edittext)
    EditText phoneNumberEdittext;
    // 获取短信验证码
    @BindView(R.id.get_verification_code_textview)
    TextView getVerificationCodeTextview;
    // 短信验证码
    @BindView(R.id.sms_verification_code_edittext)
    EditText smsVerificationCodeEdittext;
    // 登录密码(设置)
    @BindView(R.id.setting_login_password_edittext)
    EditText settingLoginPasswordEdittext;
    // 登录密码(确认)
    @BindView(R.id.confirm_login_password_edittext)
    EditText confirmLoginPasswordEdittext;
    // 二级密码(设置)
    @BindView(R.id.the_secondary_password_edittext)
    EditText theSecondaryPasswordEdittext;
    // 二级密码(确认)
    @BindView(R.id.confirm_the_secondary_password_edittext)
    EditText confirmTheSecondaryPasswordEdittext;
    // 推荐人手机号
    @BindView(R.id.referees_phone_numbe_edittext)
    EditText refereesPhoneNumbeEdittext;
    // 快速注册
    @BindView(R.id.fast_register_button)
    Button fastRegisterButton;
    // 快速登录
    @BindView(R.id.fast_login_relativelayout)
    RelativeLayout fastLoginRelativelayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks the views up
        // in the window's decor view; init then runs last because it uses the bound fields.
        setContentView(R.layout.activity_phone_fast_register);
        mInstance = this;
        ButterKnife.bind(this);
        init();
    }

    private void init()
    {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText(R.string.phone_fast_register);

        // Keeps the soft keyboard hidden when the screen opens, even though the form starts with
        // text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 获取验证码接口请求
     */
    private void getVerificationCodeRequest()
    {
        RequestParams params = new RequestParams();
        // Sends the number exactly as typed; the only check on the client, in onViewClicked, is
        // that the field is not empty.
        params.put("mobile", phoneNumberEdittext.getText().toString());
        requestServicePost(params, "SendSMS/index", 1);
    }

    /**
     * 手机快速注册接口请求
     */
    private void phoneFastRegisterRequest()
    {
        RequestParams params = new RequestParams();
        params.put("mobile", phoneNumberEdittext.getText().toString());
        params.put("code", smsVerificationCodeEdittext.getText().toString());
        params.put("pwd", settingLoginPasswordEdittext.getText().toString());
        params.put("pwd2", theSecondaryPasswordEdittext.getText().toString());
        params.put("recommend_mobile", refereesPhoneNumbeEdittext.getText().toString());
        // Type 2 makes the success path parse the response as a login result; the two confirmation
        // fields are not sent and are only compared locally before this call.
        requestServicePost(params, "User/register", 2);
    }

    /**
     * Shows the loading dialog and posts params to the service path given by url. On a response
     * with code 1 it dispatches on type: 1 starts the resend countdown and 2 completes
     * registration. Any other code shows the server's message, a transport failure shows the
     * generic network-error toast, and both callbacks dismiss the dialog.
     */
    private void requestServicePost(RequestParams params, String url, int type)
    {
        LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        try
        {
            AsyncHttpClient client = new AsyncHttpClient();
            client.post("https://api.service.example/Api/" + url, params, new AsyncHttpResponseHandler()
            {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes)
                {
                    LoadingDialog.dismissLoading();
                    // Decodes the body with the platform default charset; an empty body skips all
                    // further handling, leaving the screen unchanged apart from the dismissed
                    // dialog.
                    String str = new String(bytes);

                    if (str != null && !"".equals(str))
                    {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(str, new TypeReference<BaseInfo>()
                        {
                        });
                        // The body is parsed twice: first as BaseInfo only to read the status
                        // code, then by the chosen branch or by errorMessage as the more specific
                        // type.
                        if (BaseInfo.codeOf(mBaseInfo) == 1)
                        {
                            switch (type)
                            {
                                case 1:
                                    updataData();
                                    break;
                                case 2:
                                    LoginResultInfo mLoginResultInfo = JsonUtil.fromJson(str, new TypeReference<LoginResultInfo>()
                                    {
                                    });


                                    // Closes the login screen if one is still registered, so the
                                    // user does not land back on it.
                                    if (LoginActivity.mInstance != null)
                                    {
                                        LoginActivity.mInstance.finish();
                                    }

                                    // finish() only schedules the close, so the phone field read
                                    // inside setUserInfo below still holds the typed number.
                                    PhoneFastRegisterActivity.this.finish();

                                    setUserInfo(mLoginResultInfo);
                                    TingLanTools.getInstance().finishAllActivity(PhoneFastRegisterActivity.this, true);

                                    Intent mIntent = new Intent(PhoneFastRegisterActivity.this, MainActivity.class);
                                    mIntent.putExtra("currentMenuIndex", 3);
                                    startActivity(mIntent);
                                    break;
                            }
                        }
                        else
                        {
                            errorMessage(str);
                        }
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable )
                {
                    // The dialog is dismissed here too, so a failed request does not leave the
                    // loading dialog on screen.
                    LoadingDialog.dismissLoading();
                    Toast.makeText(TingLanTools.getInstance().getAppContext(),
                            R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Parses the raw body as BaseResultInfo and shows its data field as the toast text; if the
     * parse yields null, no message appears.
     */
    private void errorMessage(String msg)
    {
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(msg, new TypeReference<BaseResultInfo>()
        {
        });
        if (mBaseResultInfo != null)
        {
            Toast.makeText(TingLanTools.getInstance().getAppContext(),
                    mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Seconds left before a new code can be requested; updataData writes it and the handler
     * decrements it, both on the UI thread.
     */
    private int time;
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // 验证码倒计时
                case 1:
                {
                    // With time at 59, the first message shows 58 at once, then one value per
                    // second down to 0. The message after that finds time at 0 and calls initBtn
                    // without rescheduling, so the button comes back about 59 seconds after the
                    // request succeeded.
                    boolean isContinue = false;
                    int miao = time;
                    if (miao > 0)
                    {
                        isContinue = true;
                        time = --miao;
                        updataTime(miao);
                    }
                    else
                    {
                        initBtn();
                    }
                    if (isContinue)
                    {
                        // Each tick schedules just the next one, one second later; disabling the
                        // button in updataData keeps a second chain from starting while this one
                        // runs.
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    }
                }
                break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    private void updataData()
    {
        // The code button stays disabled during the countdown so no new request can be sent;
        // initBtn re-enables it at zero.
        getVerificationCodeTextview.setEnabled(false);
        time = 59;
        Message message = handler.obtainMessage(1);
        handler.sendMessage(message);
    }

    /**
     * 修改时间
     */
    private void updataTime(int i)
    {
        // Shows the remaining seconds followed by a fixed suffix telling the user to request again
        // after that time, in the muted login colour.
        getVerificationCodeTextview.setText(i
                + "秒后重新获取");
        getVerificationCodeTextview
                .setTextColor(getResources().getColor(R.color.loginEditCor));
    }

    private void initBtn()
    {
        // Restores the original label, the primary colour and the enabled state once the countdown
        // ends.
        getVerificationCodeTextview.setText("获取验证码");
        getVerificationCodeTextview.setTextColor(getResources().getColor(R.color.colorPrimary));
        getVerificationCodeTextview.setEnabled(true);
    }

    /**
     * 快速注册成功后设置登录后得到的相关数据
     */
    private void setUserInfo(LoginResultInfo mLoginResultInfo)
    {
        // Only the user id and token come from the response; the stored mobile number is taken
        // from the form field.
        LoginResultInfoBean mLoginResultInfoBean = mLoginResultInfo.getData();
        SharedPreferencesManager.getInstance().setUserid(mLoginResultInfoBean.getUserid());
        SharedPreferencesManager.getInstance().setToken(mLoginResultInfoBean.getToken());
        SharedPreferencesManager.getInstance().setUserMobile(phoneNumberEdittext.getText().toString());
    }

    /**
     * 与点击事件绑定
     */
    @OnClick({R.id.back_view, R.id.get_verification_code_textview, R.id.fast_register_button, R.id.fast_login_relativelayout})
    public void onViewClicked(View view)
    {
        // 防止快速点击多次
        if(TingLanTools.getInstance().isFastDoubleClick())
        {
            return;
        }
        // Back and quick-login both just finish this screen, returning to the activity beneath it.
        switch (view.getId())
        {
            // 标题左边的返回按钮
            case R.id.back_view:
                finish();
                break;
            // 获取验证码
            case R.id.get_verification_code_textview:
                // Only an empty field is rejected; a value made only of spaces, such as "   ",
                // passes through to the server.
                if((phoneNumberEdittext.getText().toString() == null) || "".equals(phoneNumberEdittext.getText().toString()))
                {
                    Toast.makeText(this, R.string.phone_number_not_null, Toast.LENGTH_SHORT).show();
                    return ;
                }
                getVerificationCodeRequest();
                break;
            // 快速注册
            case R.id.fast_register_button:
                // Checks run in form order and stop at the first empty field or differing
                // confirmation, so at most one toast appears per tap.
                if((phoneNumberEdittext.getText().toString() == null) || "".equals(phoneNumberEdittext.getText().toString()))
                {
                    Toast.makeText(this, R.string.phone_number_not_null, Toast.LENGTH_SHORT).show();
                    return ;
                }

                if((smsVerificationCodeEdittext.getText().toString() == null) || "".equals(smsVerificationCodeEdittext.getText().toString()))
                {
                    Toast.makeText(this, R.string.verification_code_not_null, Toast.LENGTH_SHORT).show();
                    return ;
                }

                if((settingLoginPasswordEdittext.getText().toString() == null) || "".equals(settingLoginPasswordEdittext.getText().toString()))
                {
                    Toast.makeText(this, R.string.password_not_null, Toast.LENGTH_SHORT).show();
                    return ;
                }

                if((confirmLoginPasswordEdittext.getText().toString() == null) || "".equals(confirmLoginPasswordEdittext.getText().toString()))
                {
                    Toast.makeText(this, R.string.confirm_password_not_null, Toast.LENGTH_SHORT).show();
                    return ;
                }

                // The confirmation must match the password exactly, including case and spaces:
                // "abc" against "abc " is rejected.
                if(!settingLoginPasswordEdittext.getText().toString().equals(confirmLoginPasswordEdittext.getText().toString()))
                {
                    Toast.makeText(this, "两次输入登录密码不一致", Toast.LENGTH_SHORT).show();
                    return ;
                }

                if((theSecondaryPasswordEdittext.getText().toString() == null) || "".equals(theSecondaryPasswordEdittext.getText().toString()))
                {
                    Toast.makeText(this, R.string.the_secondary_password_not_null, Toast.LENGTH_SHORT).show();
                    return ;
                }

                if((confirmTheSecondaryPasswordEdittext.getText().toString() == null) || "".equals(confirmTheSecondaryPasswordEdittext.getText().toString()))
                {
                    Toast.makeText(this, R.string.confirm_the_secondary_password_not_null, Toast.LENGTH_SHORT).show();
                    return ;
                }

                if(!theSecondaryPasswordEdittext.getText().toString().equals(confirmTheSecondaryPasswordEdittext.getText().toString()))
                {
                    Toast.makeText(this, "两次输入二级密码不一致", Toast.LENGTH_SHORT).show();
                    return ;
                }

                // The referee's number is required as well; once every check passes, the request
                // sends five fields.
                if((refereesPhoneNumbeEdittext.getText().toString() == null) || "".equals(refereesPhoneNumbeEdittext.getText().toString()))
                {
                    Toast.makeText(this, R.string.referees_phone_number_not_null, Toast.LENGTH_SHORT).show();
                    return ;
                }

                phoneFastRegisterRequest();
                break;
            // 快速登录
            case R.id.fast_login_relativelayout:
                finish();
                break;
        }
    }

    /**
     * Adds nothing to the base class's teardown.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}

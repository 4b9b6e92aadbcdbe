/*
 * Lets the user change two passwords at once, each entered as old value, new value and
 * confirmation in six text fields. A tap on the button runs onViewClicked, which validates the
 * fields and only then calls setUpdatePasswordRequest. That method builds a form with the stored
 * userid and token and hands it to requestServicePost, which posts it asynchronously behind a
 * loading dialog. BaseInfo.codeOf turns the server's JSON reply into a code: codes 1 and 3 pass
 * this activity to TingLanTools.finishAll, code 2 shows the server's message, and any other code
 * does nothing beyond closing the dialog.
 */
package com.android.tinglan.evergreen.function.activity;

import android.os.Bundle;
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
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class UpdatePasswordActivity extends BaseActivity {
    /**
     * Assigned in onCreate to the newest instance of this screen; nothing in this class reads it.
     */
    public static UpdatePasswordActivity mInstance = null;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    /**
     * edittext1 is sent as old_pwd and edittext2 as pwd; edittext3 is only compared with edittext2
     * before sending and is never posted.
     */
    @BindView(R.id.edittext1)
    EditText edittext1;
    @BindView(R.id.edittext2)
    EditText edittext2;
    @BindView(R.id.edittext3)
    EditText edittext3;
    /**
     * The second-level set mirrors the first: edittext4 goes out as old_pwd2, edittext5 as pwd2,
     * and edittext6 is only the confirmation checked against edittext5.
     */
    @BindView(R.id.edittext4)
    EditText edittext4;
    @BindView(R.id.edittext5)
    EditText edittext5;
    @BindView(R.id.edittext6)
    EditText edittext6;
    @BindView(R.id.button)
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        mInstance = this;
        // Binding must come after setContentView so the annotated views exist, and before init,
        // which dereferences backView and titleTextview.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("修改密码");
        //设置软键盘不自动弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Reads the field texts at call time, so it relies on onViewClicked having already checked
     * them; the two confirmation fields are not part of the form.
     */
    private void setUpdatePasswordRequest() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userid", SharedPreferencesManager.getInstance().getUserid());
        requestParams.put("token", SharedPreferencesManager.getInstance().getToken());
        requestParams.put("old_pwd", edittext1.getText().toString());
        requestParams.put("pwd", edittext2.getText().toString());
        requestParams.put("old_pwd2", edittext4.getText().toString());
        requestParams.put("pwd2", edittext5.getText().toString());
        requestServicePost(requestParams, "Ucenter/editPwd");
    }

    private void requestServicePost(RequestParams requestParams, final String URL) {
        // Shown before the post and dismissed first in both callbacks, so the dialog closes
        // whether the server answers or the request fails.
        LoadingDialog.showLoading(UpdatePasswordActivity.this, getResources().getString(R.string.get_data_wait), false);
        try {
            AsyncHttpClient client = new AsyncHttpClient();//创建一个httpclient，用于提交数据
            // The endpoint is the fixed base path plus the URL argument, here "Ucenter/editPwd".
            client.post("https://api.service.example/Api/" + URL, requestParams, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    // An empty body skips parsing entirely, so the only visible effect is the
                    // closed dialog.
                    String responseStr = new String(responseBody);
                    Log.e("TAG", responseStr);
                    if (responseStr != null && !"".equals(responseStr)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(responseStr, new TypeReference<BaseInfo>() {
                        });
                        // Success (1) and an expired token (3) take the same path here; the
                        // reply's data is not read in either case.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1://成功
                                TingLanTools.getInstance().finishAll(UpdatePasswordActivity.this);
                                break;
                            case 2://提示信息
                                // Passes the raw body rather than mBaseInfo, because toastMessage
                                // parses it again as BaseResultInfo to get the message text.
                                toastMessage(responseStr);
                                break;
                            case 3://token失效
                                TingLanTools.getInstance().finishAll(UpdatePasswordActivity.this);
                                break;

                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    LoadingDialog.dismissLoading();
                    // Every failure, whatever the status code, gives the same network_error toast;
                    // the status and the error are not shown.
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            // Only exceptions thrown while setting up the post land here; failures of the request
            // itself arrive through onFailure.
            e.printStackTrace();
        }
    }

    private void toastMessage(String result) {
        // Parses the same reply a second time; when parsing yields null no toast is shown,
        // otherwise getData supplies the toast text.
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(result, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back_view, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.button:
                // Fields are checked in screen order and the chain stops at the first empty one or
                // the first confirmation that differs from its new password, so one tap shows at
                // most one toast. The request goes out only when all six fields are filled and
                // both confirmations match.
                if (edittext1.getText().toString() == null || "".equals(edittext1.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "登录旧密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (edittext2.getText().toString() == null || "".equals(edittext2.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "登录新密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (edittext3.getText().toString() == null || "".equals(edittext3.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "确认登录新密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!edittext2.getText().toString().equals(edittext3.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "两次输入登录密码不一致", Toast.LENGTH_SHORT).show();
                } else if (edittext4.getText().toString() == null || "".equals(edittext4.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "二级旧密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (edittext5.getText().toString() == null || "".equals(edittext5.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "二级新密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (edittext6.getText().toString() == null || "".equals(edittext6.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "确认二级新密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!edittext5.getText().toString().equals(edittext6.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "两次输入二级密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    setUpdatePasswordRequest();
                }
                break;
        }
    }
}

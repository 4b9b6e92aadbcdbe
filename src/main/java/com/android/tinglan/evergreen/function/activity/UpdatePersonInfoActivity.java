/*
 * Loads and edits the user's profile: name, email, bank, branch and card number, with the stored
 * mobile number shown in textview1. On creation, init starts a profile load, and the reply fills
 * the edit fields through setInfo; the button validates the five fields and sends them back as a
 * save. Both requests share requestServicePost, whose type argument decides what a success code of
 * 1 means, while codes 2 and 3 are handled the same way for both. The userid and token from
 * SharedPreferencesManager go with every request.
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
import com.android.tinglan.evergreen.model.PersonProfileInfo;
import com.android.tinglan.evergreen.model.PersonProfileSonInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class UpdatePersonInfoActivity extends BaseActivity {
    /**
     * Assigned in onCreate to the newest instance; nothing in this class reads it.
     */
    public static UpdatePersonInfoActivity mInstance = null;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    /**
     * textview1 holds the mobile number from SharedPreferencesManager and is never sent; there is
     * no edittext2 here, so the edit fields run 1, 3, 4, 5, 6.
     */
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.edittext1)
    EditText edittext1;
    @BindView(R.id.edittext3)
    EditText edittext3;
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
        setContentView(R.layout.activity_update_person_info);
        mInstance = this;
        ButterKnife.bind(this);
        init();
    }

    /**
     * The profile request is only started here; its reply fills the fields later, when onSuccess
     * runs.
     */
    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("个人资料");
        textview1.setText(SharedPreferencesManager.getInstance().getUserMobile());
        setPersonProfileRequest();
        //设置软键盘不自动弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Sends only the credentials; type 1 tells the shared handler to parse a success reply as a
     * profile.
     */
    private void setPersonProfileRequest() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userid", SharedPreferencesManager.getInstance().getUserid());
        requestParams.put("token", SharedPreferencesManager.getInstance().getToken());
        requestServicePost(requestParams, "Ucenter/profile", 1);
    }

    /**
     * Maps edittext1 to name, edittext3 to email, edittext4 to bank, edittext5 to bank_branch and
     * edittext6 to bank_card; type 2 makes a success reply show the server's message instead of
     * refilling the form.
     */
    private void setUpdatePersonInfoRequest() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userid", SharedPreferencesManager.getInstance().getUserid());
        requestParams.put("token", SharedPreferencesManager.getInstance().getToken());
        requestParams.put("name", edittext1.getText().toString());
        requestParams.put("email", edittext3.getText().toString());
        requestParams.put("bank", edittext4.getText().toString());
        requestParams.put("bank_branch", edittext5.getText().toString());
        requestParams.put("bank_card", edittext6.getText().toString());
        requestServicePost(requestParams, "Ucenter/profileEdit", 2);
    }

    // type 1: load profile, type 2: save profile
    private void requestServicePost(RequestParams requestParams, final String URL, final int type) {
        LoadingDialog.showLoading(UpdatePersonInfoActivity.this, getResources().getString(R.string.get_data_wait), false);
        try {
            AsyncHttpClient client = new AsyncHttpClient();//创建一个httpclient，用于提交数据
            client.post("https://api.service.example/Api/" + URL, requestParams, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    String responseStr = new String(responseBody);
                    // Logs only the endpoint and HTTP status, e.g. "Ucenter/profile answered 200",
                    // not the reply body.
                    Log.e("TAG", URL + " answered " + statusCode);
                    if (responseStr != null && !"".equals(responseStr)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(responseStr, new TypeReference<BaseInfo>() {
                        });
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1://成功
                                // This switch runs only for code 1; a type other than 1 or 2
                                // matches no case, and the success is ignored.
                                switch (type) {
                                    case 1:
                                        // The body is parsed a second time into the profile type;
                                        // a null result leaves the fields untouched.
                                        PersonProfileInfo mPersonProfileInfo = JsonUtil.fromJson(responseStr, new TypeReference<PersonProfileInfo>() {
                                        });
                                        if (mPersonProfileInfo != null) {
                                            setInfo(mPersonProfileInfo.getData());
                                        }
                                        break;
                                    case 2:
                                        toastMessage(responseStr);
                                        break;
                                }
                                break;
                            case 2://提示信息
                                // Code 2 shows the server message for either type, so a failed
                                // load and a rejected save look alike to the user.
                                toastMessage(responseStr);
                                break;
                            case 3://token失效
                                // An expired token goes through TingLanTools.finishAll for both
                                // the load and the save.
                                TingLanTools.getInstance().finishAll(UpdatePersonInfoActivity.this);
                                break;

                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    LoadingDialog.dismissLoading();
                    // Any failure produces the same generic toast; the form keeps whatever the
                    // user typed.
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toastMessage(String result) {
        // Shared by a successful save and by code 2: parses the reply as BaseResultInfo and toasts
        // getData, or shows nothing when parsing returns null.
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(result, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies only non-null, non-empty values, so a missing server field leaves the matching box as
     * it was; for example, a profile with name "" and an email set changes edittext3 only.
     */
    private void setInfo(PersonProfileSonInfo mPersonProfileSonInfo) {
        if (mPersonProfileSonInfo != null) {
            if (mPersonProfileSonInfo.getName() != null && !"".equals(mPersonProfileSonInfo.getName())) {
                edittext1.setText(mPersonProfileSonInfo.getName());
            }
            if (mPersonProfileSonInfo.getEmail() != null && !"".equals(mPersonProfileSonInfo.getEmail())) {
                edittext3.setText(mPersonProfileSonInfo.getEmail());
            }
            if (mPersonProfileSonInfo.getBank() != null && !"".equals(mPersonProfileSonInfo.getBank())) {
                edittext4.setText(mPersonProfileSonInfo.getBank());
            }
            if (mPersonProfileSonInfo.getBank_branch() != null && !"".equals(mPersonProfileSonInfo.getBank_branch())) {
                edittext5.setText(mPersonProfileSonInfo.getBank_branch());
            }
            if (mPersonProfileSonInfo.getBank_card() != null && !"".equals(mPersonProfileSonInfo.getBank_card())) {
                edittext6.setText(mPersonProfileSonInfo.getBank_card());
            }
        }
    }

    @OnClick({R.id.back_view, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.button:
                // Checked in screen order, the first empty field stops the chain with its own
                // toast, and the save is sent only when all five hold text; nothing here checks
                // the format of the email or the card number.
                if (edittext1.getText().toString() == null || "".equals(edittext1.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
                } else if (edittext3.getText().toString() == null || "".equals(edittext3.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请输入邮箱", Toast.LENGTH_SHORT).show();
                } else if (edittext4.getText().toString() == null || "".equals(edittext4.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请输入开户行", Toast.LENGTH_SHORT).show();
                } else if (edittext5.getText().toString() == null || "".equals(edittext5.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请输入支行", Toast.LENGTH_SHORT).show();
                } else if (edittext6.getText().toString() == null || "".equals(edittext6.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请输入卡号", Toast.LENGTH_SHORT).show();
                } else {
                    setUpdatePersonInfoRequest();
                }
                break;
        }
    }
}

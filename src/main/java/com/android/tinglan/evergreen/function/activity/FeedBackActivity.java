/*
 * Lets the user type feedback and send it to the server. A button tap first checks that the text
 * box is not empty, then setFeedBackRequest posts userid, token and the text through
 * requestServicePost. A reply with code 1 closes the screen, code 2 shows the returned text, and
 * code 3 closes screens via finishAll. A network failure shows a toast and keeps the typed text,
 * so it can be sent again.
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

/**
 * @Class name FeedBackActivity
 * @Thr description 意见反馈
 */

public class FeedBackActivity extends BaseActivity {
    /**
     * Public static handle that onCreate sets to each newly created instance.
     */
    public static FeedBackActivity mInstance = null;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.button)
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mInstance = FeedBackActivity.this;
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("意见反馈");
    }

    private void setFeedBackRequest() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userid", SharedPreferencesManager.getInstance().getUserid());
        requestParams.put("token", SharedPreferencesManager.getInstance().getToken());
        // The box is read at send time, and the text is sent exactly as typed, including any
        // surrounding spaces.
        requestParams.put("content",  edittext.getText().toString());
        requestServicePost(requestParams, "Ucenter/feedback");
    }

    private void requestServicePost(RequestParams requestParams, final String url) {
        // The dialog is shown before posting, and both callbacks dismiss it before doing anything
        // else.
        LoadingDialog.showLoading(FeedBackActivity.this, getResources().getString(R.string.get_data_wait),false);
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            httpClient.post("https://api.example/Api/" + url, requestParams, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    // Decodes the body with the platform default charset.
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                                // Success closes the screen without a confirmation toast.
                                finish();
                                break;
                            case 2:
                                toastMessage(response);
                                break;
                            case 3:
                                TingLanTools.getInstance().finishAll(FeedBackActivity.this);
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    LoadingDialog.dismissLoading();
                    // The user sees a generic network-error toast, and the screen stays open with
                    // its text.
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toastMessage(String response) {
        // Reparses the body as BaseResultInfo and toasts its data field; a null parse shows
        // nothing.
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.back_view, R.id.button})
    public void onViewClicked(View view) {
        if (!TingLanTools.getInstance().isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.back_view:
                    finish();
                    break;
                case R.id.button:
                    // Only a completely empty box is rejected. For example, "" shows the prompt,
                    // while a box holding just spaces passes and is sent.
                    if(edittext.getText().toString() == null || "".equals(edittext.getText().toString())){
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "请输入反馈内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    setFeedBackRequest();
                    break;
            }
        }
    }
}

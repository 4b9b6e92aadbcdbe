/*
 * Converts a user-entered number of points, authorised by the second password. onViewClicked
 * checks that both fields are filled, setAboutJiFenRequest builds the form, and requestServicePost
 * posts it and acts on the reply code. Code 1 closes the screen, 2 shows the server's message as a
 * toast and 3 calls finishAll.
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

//可用转易物
public class BarteActivity extends BaseActivity {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.edittext1)
    EditText edittext1;
    @BindView(R.id.edittext2)
    EditText edittext2;
    @BindView(R.id.button)
    Button button;

    /**
     * Set to the live activity in onCreate and not cleared in onDestroy.
     */
    public static BarteActivity mInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barte);
        mInstance = this;
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("可用转易物");
    }

    /**
     * 关于积分
     */
    private void setAboutJiFenRequest() {
        // The point text is sent exactly as typed, with no numeric or range check on the client.
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        // The same fixed type value is sent by every request from this screen.
        params.put("type", "2");
        params.put("point", edittext1.getText().toString());//转积分数目
        params.put("pwd2", edittext2.getText().toString());//密码

        String url = "Point/change";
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
        LoadingDialog.showLoading(BarteActivity.this, getResources().getString(R.string.get_data_wait), false);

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
                        // Code 1 closes the screen without a toast. Codes other than 1 to 3 leave
                        // it open with no feedback.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                                finish();
                                break;
                            case 2:
                                toastMessage(string);
                                break;
                            case 3:
                                TingLanTools.getInstance().finishAll(BarteActivity.this);
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // A network or HTTP failure only shows a toast and keeps the entered values,
                    // so the user can retry.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back_view, R.id.button})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored, so one press cannot send the conversion twice.
        if (TingLanTools.getInstance().isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.button:
                // The checks run in order, so with both fields empty only the points prompt
                // appears. The text is not trimmed, so spaces count as input.
                if (edittext1.getText().toString() == null || "".equals(edittext1.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请输入可用积分", Toast
                            .LENGTH_SHORT).show();
                    return;
                }
                if (edittext2.getText().toString() == null || "".equals(edittext2.getText().toString
                        ())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请输入二级密码", Toast
                            .LENGTH_SHORT).show();
                    return;
                }
                setAboutJiFenRequest();
                break;
        }
    }
}

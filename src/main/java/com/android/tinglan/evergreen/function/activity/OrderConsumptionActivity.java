/*
 * A screen where the user books a consumption: they enter a points amount and a secondary
 * password, which are checked and then posted to the "Point/appointment" endpoint along with the
 * stored userid and token. Tapping submit runs the checks in onViewClicked.
 * setOrderConsumptionRequest then builds the parameters, and requestServicePost shows a loading
 * dialog and sends them asynchronously. The reply is parsed into BaseInfo, and its code decides
 * the outcome: close the screen, show the server's text, or hand this activity to finishAll. The
 * success and failure callbacks both dismiss the loading dialog.
 */
package com.android.tinglan.evergreen.function.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class OrderConsumptionActivity extends BaseActivity {

    /**
     * Set in onCreate to the most recently created instance, so other code can reach this screen
     * through the class.
     */
    public static OrderConsumptionActivity mInstance = null;

    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.edittext1)
    EditText edittext1;
    @BindView(R.id.edittext2)
    EditText edittext2;
    @BindView(R.id.submit_button)
    Button submitButton;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.base_view)
    LinearLayout baseView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_consumption);
        mInstance = this;
        // Binding must come after setContentView so the annotated views can be found, and init
        // depends on the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText(R.string.order_consumption);
        // Keeps the soft keyboard hidden when the screen opens, even though it holds two text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 预约消费
     */
    private void setOrderConsumptionRequest() {
        // kyjf carries the points typed in edittext1 and pwd2 the password typed in edittext2,
        // while userid and token come from stored preferences.
        RequestParams mParams = new RequestParams();
        mParams.put("userid", SharedPreferencesManager.getInstance().getUserid());
        mParams.put("token", SharedPreferencesManager.getInstance().getToken());
        mParams.put("kyjf", edittext1.getText().toString());
        mParams.put("pwd2", edittext2.getText().toString());
        requestServicePost(mParams, "Point/appointment");
    }

    private void requestServicePost(RequestParams params, String path) {
        // The dialog cannot be cancelled by the user and stays up until one of the two callbacks
        // dismisses it.
        LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // The path is appended to a fixed base, so "Point/appointment" is posted to the base
            // URL followed by "Point/appointment".
            client.post("https://app.example/Api/" + path, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    // The bytes are decoded with the platform's default charset.
                    String mResult = new String(responseBody);
                    Log.e("TAG", mResult);
                    if (mResult != null && !"".equals(mResult)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(mResult, new TypeReference<BaseInfo>() {
                        });
                        // Only codes 1, 2 and 3 are handled, and any other code leaves the screen
                        // open with no message. Code 1 closes this screen, code 2 shows the
                        // server's text, and code 3 passes this activity to finishAll.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                                finish();
                                break;
                            case 2:
                                // The same body is parsed a second time, as BaseResultInfo, to
                                // read its data text.
                                toastMessage(mResult);
                                break;
                            case 3:
                                TingLanTools.getInstance().finishAll(OrderConsumptionActivity.this);
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    LoadingDialog.dismissLoading();
                    // The application context is used, so the toast does not depend on this
                    // activity still being alive.
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toastMessage(String result) {
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(result, new TypeReference<BaseResultInfo>() {
        });
        // If parsing yields null, no toast is shown.
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.back_view, R.id.submit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.submit_button:
                // The checks run in order and stop at the first failure: empty points, then empty
                // password, then points below 100. For example "99" is rejected, while "100" goes
                // on to the request.
                if (edittext1.getText().toString() == null || "".equals(edittext1.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "预约消费积分不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (edittext2.getText().toString() == null || "".equals(edittext2.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "二级密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Integer.parseInt(edittext1.getText().toString()) < 100) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "预约消费积分不能小于100", Toast.LENGTH_SHORT).show();
                    return;
                }
                setOrderConsumptionRequest();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the root layout's children and drops the reference on destroy, and the null
        // check skips this when the field is already null.
        if (baseView != null) {
            baseView.removeAllViews();
            baseView = null;
        }
    }
}

/*
 * Shows the merchant-edition download screen. On creation it posts an update query with type 2,
 * keeps the parsed UpdateInfo, and lets the button start a download through the AllenChecker
 * version-check library. The async success callback stores the response in mUpdateInfo, so the
 * button works only after that request has succeeded. Before then, or after a failed or empty
 * response, a tap does nothing.
 */
package com.android.tinglan.evergreen.function.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.model.UpdateInfo;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 商家版
 */

public class ShangJiaVersionActivity extends BaseActivity {
    public static ShangJiaVersionActivity mInstance = null;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    /**
     * Set only by a non-empty successful response; it stays null after a failure, which leaves the
     * download button inert.
     */
    private UpdateInfo mUpdateInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangjia_version);
        mInstance = this;
        ButterKnife.bind(this);
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("四季常青商家版");
        // The request starts straight from onCreate, so the update data is fetched each time the
        // screen is created.
        updateApk();
    }

    /**
     * 更新app
     */
    private void updateApk() {
        RequestParams params = new RequestParams();
        // Only one form field is posted to the Shop/update endpoint: type, sent as the string 2.
        params.put("type", "2");
        requestService(params, "Shop/update");
    }

    /**
     * 接口请求
     *
     * @param params
     * @param url
     */
    private void requestService(RequestParams params, String url) {
        // The loading dialog cannot be cancelled by the user and is dismissed in both the success
        // and the failure callback, so each request must reach one of them to hide it.
        LoadingDialog.showLoading(this, getResources().getString(
                R.string.get_data_wait), false);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.post("https://shop.example/Api/" + url, params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int i, Header[] headers,
                                              byte[] bytes) {
                            LoadingDialog.dismissLoading();
                            // The body is decoded with the platform default charset, and a
                            // non-empty body is parsed as UpdateInfo without checking any result
                            // code.
                            String str = new String(bytes);
                            Log.e("TAG", str);
                            if (str != null && !"".equals(str)) {
                                mUpdateInfo = JsonUtil.fromJson(str, new TypeReference<UpdateInfo>() {
                                });
                            }
                        }

                        @Override
                        public void onFailure(int i, Header[] headers,
                                              byte[] bytes, Throwable throwable) {
                            LoadingDialog.dismissLoading();
                            Toast.makeText(TingLanTools.getInstance().getAppContext(),
                                    R.string.network_error, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.back_view, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.button:
                // Guards against taps that arrive before a response has been parsed; both the
                // download URL and the message come from that response's data object.
                if (mUpdateInfo != null) {
                    VersionParams.Builder builder = new VersionParams.Builder();
                    // The builder is set to a non-silent, download-only mode and is given the
                    // fetched URL, a fixed title and the fetched description as its message.
                    builder.setSilentDownload(false);
                    builder.setOnlyDownload(true);
                    builder.setDownloadUrl(mUpdateInfo.getData().getUrl())
                            .setTitle("更新版本")
                            .setUpdateMsg(mUpdateInfo.getData().getDes());
                    AllenChecker.startVersionCheck(this, builder.build());
                }
                break;
        }
    }
}

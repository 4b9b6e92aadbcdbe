/*
 * Shows the installed version name and, below it, a description fetched from the server. onCreate
 * fills the title and current version, then calls updateApk, which posts a fixed type parameter to
 * User/update through requestService. A reply that parses into UpdateInfo with a non-empty
 * description sets textview2, and the back arrow closes the screen.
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

public class VersionActivity extends BaseActivity {
    /**
     * Assigned in onCreate to the newest instance; nothing in this class reads it.
     */
    public static VersionActivity mInstance = null;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview2)
    TextView textview2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        mInstance = this;
        // Binding must come after setContentView and before the bound views are used on the lines
        // below.
        ButterKnife.bind(this);
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("版本信息");
        // The version name comes from TingLanTools, not from the server reply, so it shows even if
        // the request fails.
        textview1.setText("当前版本：" + TingLanTools.getInstance().getVersionName());
        updateApk();
    }

    private void updateApk() {
        RequestParams requestParams = new RequestParams();
        // Sends a fixed "2" as a string under type; this request carries no userid or token.
        requestParams.put("type", "2");
        requestService(requestParams, "User/update");
    }

    private void requestService(RequestParams requestParams, final String URL) {
        // Shown before the post and closed first in both callbacks.
        LoadingDialog.showLoading(VersionActivity.this, getResources().getString(R.string.get_data_wait), false);
        try {
            AsyncHttpClient client = new AsyncHttpClient();//创建一个httpclient，用于提交数据
            client.post("https://api.service.example/Api/" + URL, requestParams, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    String responseStr = new String(responseBody);
                    Log.e("TAG", responseStr);
                    // An empty body is ignored without any toast; only a body that parses to null
                    // gets the network_error toast below.
                    if (responseStr != null && !"".equals(responseStr)) {
                        UpdateInfo mUpdateInfo = JsonUtil.fromJson(responseStr, new TypeReference<UpdateInfo>() {
                        });
                        if (mUpdateInfo != null) {
                            // A null or empty description leaves textview2 with its layout text;
                            // no other part of the reply is used.
                            if (mUpdateInfo.getData().getDes() != null && !"".equals(mUpdateInfo.getData().getDes())) {
                                textview2.setText("版本更新说明：" + mUpdateInfo.getData().getDes());
                            }

                        } else {
                            Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    LoadingDialog.dismissLoading();
                    // A failure only shows a toast; textview1 already holds the local version.
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only back_view has a case. Clicks on update_linearlayout reach the switch but match nothing
     * and do nothing.
     */
    @OnClick({R.id.back_view, R.id.update_linearlayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
        }
    }
}

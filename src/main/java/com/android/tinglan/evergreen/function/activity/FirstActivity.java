/*
 * Runs the splash screen: onCreate registers with the WeChat API and hands it the launch intent,
 * then binds the views and posts an update query to the server. The response decides the next
 * step. A server version higher than the installed version code starts the version-check library
 * with a custom download activity and update service. An equal or lower version, an unparseable
 * reply or a failed request all go to jump. jump waits half a second, closes the splash and opens
 * either the introduction pager, on the first launch recorded in shared preferences, or the main
 * screen.
 */
package com.android.tinglan.evergreen.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.service.UpdateService;
import com.android.tinglan.evergreen.model.UpdateInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.http.Header;

/**
 * <p>
 *     启动页
 * </p>
 */
public class FirstActivity extends BaseActivity implements IWXAPIEventHandler {
    @BindView(R.id.base_relative)
    RelativeLayout baseRelative;
    @BindView(R.id.start_page_iamge)
    ImageView startPageIamge;

    private IWXAPI api;

    /**
     * Static handle set to the most recently created splash instance in onCreate.
     */
    public static FirstActivity mInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Passing this activity as the handler routes any WeChat request or response carried by
        // the intent to onReq or onResp, both of which have empty bodies.
        api.handleIntent(getIntent(), this);
        mInstance = this;
        ButterKnife.bind(this);
        // The update request starts as soon as the splash is created and its views are bound.
        updateApk();
    }

    /**
     * 检查更新
     */
    private void updateApk() {
        // 检测更新信息
        RequestParams params = new RequestParams();
        params.put("type", "2");
        requestService(params, "User/update");
    }

    /**
     * 网络请求
     */
    private void requestService(RequestParams params, String url) {
        LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.post("https://api.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    if (response != null && !"".equals(response)) {
                        UpdateInfo mUpdateInfo = JsonUtil.fromJson(response, new TypeReference<UpdateInfo>() {
                        });
                        if (mUpdateInfo != null) {
                            // Example: an installed version code of 5 with a server version of 6
                            // starts the update flow, while 6 against 6 goes straight to jump;
                            // jump is not called on the update branch.
                            if (TingLanTools.getInstance().getVersionCode() < mUpdateInfo.getData().getVersion()) { // 版本是否需要更新
                                // The dialog was dismissed above, so it is shown again while the
                                // library queries the same update endpoint with the same type
                                // parameter.
                                LoadingDialog.showLoading(FirstActivity.this, getResources().getString(R.string.get_data_wait), false);
                                HttpParams params = new HttpParams();
                                params.put("type", "2");
                                VersionParams.Builder builder = new VersionParams.Builder()
                                        .setRequestUrl("https://api.example/Api/User/update")
                                        .setRequestParams(params)
                                        .setCustomDownloadActivityClass(CustomDialogActivity.class)
                                        .setService(UpdateService.class);
                                AllenChecker.startVersionCheck(FirstActivity.this, builder.build());
                            } else {
                                jump();
                            }
                        } else {
                            // If the response cannot be parsed, or the request fails, the splash
                            // shows a network error and moves on without the update check.
                            Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                            jump();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    LoadingDialog.dismissLoading();
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                    jump();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转
     */
    void jump() {
        // A new Handler on the calling thread runs the switch 500 ms later; the splash finishes
        // before the next activity is started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FirstActivity.this.finish();
                Intent intent;
                // A null or empty first-launch flag sends the user to the pager; the flag is set
                // to "false" before the pager opens, so later launches go to MainActivity.
                if (SharedPreferencesManager.getInstance().getFirst() == null || "".equals(SharedPreferencesManager.getInstance().getFirst())) {
                    SharedPreferencesManager.getInstance().setFirst("false");
                    intent = new Intent(FirstActivity.this, Viewpager.class);
                } else {
                    intent = new Intent(FirstActivity.this, MainActivity.class);
                }
                startActivity(intent);
            }
        }, 500);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent before that intent is handed to
        // the API.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    // 微信回调
    @Override
    public void onResp(BaseResp baseResp) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover destruction before binding; clearing the image's background and
        // bitmap drops this screen's references to the splash images.
        if (baseRelative != null) {
            baseRelative.removeAllViews();
        }
        if (startPageIamge != null) {
            startPageIamge.setBackgroundResource(0);
            startPageIamge.setImageBitmap(null);
        }
    }
}

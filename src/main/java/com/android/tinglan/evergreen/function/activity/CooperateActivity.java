/*
 * Shows the signed-in user's cooperation summary: the avatar and mobile number come from stored
 * preferences, and three counts come from the server. init fills the header from
 * SharedPreferencesManager, then setCooperateCountRequest posts userid and token through
 * requestServicePost. Its callback parses the reply as CooperateInfo and passes the data to
 * setInfo, which fills the three count labels. Tapping one of the three rows opens
 * CooperateDetailActivity with a type of "1", "2" or "3" and a matching title, and the back arrow
 * closes the screen.
 */
package com.android.tinglan.evergreen.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.management.application.TingLanApplication;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.CooperateInfo;
import com.android.tinglan.evergreen.model.CooperateSonInfo;
import com.android.tinglan.evergreen.model.PersonInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.http.Header;

/**
 * @Class name CooperateActivity
 * @Thr description 我的合作
 */

public class CooperateActivity extends BaseActivity {
    /**
     * Public static handle that onCreate sets to each newly created instance; this class never
     * resets it.
     */
    public static CooperateActivity mInstance = null;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.head_image)
    CircleImageView headImage;
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.linearlayout1)
    LinearLayout linearlayout1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.linearlayout2)
    LinearLayout linearlayout2;
    @BindView(R.id.textview3)
    TextView textview3;
    @BindView(R.id.linearlayout3)
    LinearLayout linearlayout3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperate);
        mInstance = CooperateActivity.this;
        // Binding must follow setContentView so the annotated views exist, and must come before
        // init, which reads and writes them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        PersonInfo mPersonInfo = JsonUtil.fromJson(SharedPreferencesManager.getInstance().getPersonSonInfo(), new TypeReference<PersonInfo>() {
        });

        // The avatar URL is the fixed host prefix joined to the stored head-image path, so a
        // stored path of "a.png" loads that host plus "a.png". Glide loads it asynchronously with
        // the app-wide request options.
        Glide.with(CooperateActivity.this).load("http://api.example/" + SharedPreferencesManager.getInstance().getHeadImage()).apply(TingLanApplication.options).into(headImage);
        textview.setText(SharedPreferencesManager.getInstance().getUserMobile());
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("我的合作");
        // The count request fires once per creation, and the three labels keep their layout text
        // until a reply arrives.
        setCooperateCountRequest();
    }

    private void setCooperateCountRequest() {
        RequestParams requestParams = new RequestParams();
        // The server identifies the user by the stored userid and token; requestServicePost
        // appends the endpoint path to the API base URL.
        requestParams.put("userid", SharedPreferencesManager.getInstance().getUserid());
        requestParams.put("token", SharedPreferencesManager.getInstance().getToken());
        requestServicePost(requestParams, "ucenter/cooperateCount");
    }

    private void requestServicePost(RequestParams requestParams, final String url) {
        // The dialog is shown before posting, and both callbacks dismiss it first, so every
        // completed request closes it.
        LoadingDialog.showLoading(CooperateActivity.this, getResources().getString(R.string.get_data_wait), false);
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
                        // The result code picks the branch: 1 carries data, 2 carries text to
                        // show, and 3 closes screens through finishAll. Any other value falls
                        // through the switch and leaves the screen as it was.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                                // The same body is parsed a second time, now as CooperateInfo, to
                                // reach the typed data payload.
                                CooperateInfo mCooperateInfo = JsonUtil.fromJson(response, new TypeReference<CooperateInfo>() {
                                });
                                setInfo(mCooperateInfo.getData());
                                break;
                            case 2:
                                toastMessage(response);
                                break;
                            case 3:
                                TingLanTools.getInstance().finishAll(CooperateActivity.this);
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    LoadingDialog.dismissLoading();
                    // The user sees only a generic network-error toast, and the labels keep their
                    // previous text.
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while setting up the post land here; the callbacks run later
            // and are not covered by this try.
            e.printStackTrace();
        }
    }

    /**
     * Reparses the body as BaseResultInfo and shows its data field as the toast text. If parsing
     * yields null, nothing is shown.
     */
    private void toastMessage(String response) {
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each count is written in parentheses only when it is present and non-empty. For example, Hz
     * "5" shows "(5)", while null or "" keeps whatever text the label already has.
     */
    private void setInfo(CooperateSonInfo mCooperateSonInfo) {
        if(mCooperateSonInfo.getHz() != null && !"".equals(mCooperateSonInfo.getHz())){
            textview1.setText("(" + mCooperateSonInfo.getHz() + ")");
        }
        if(mCooperateSonInfo.getHzr() != null && !"".equals(mCooperateSonInfo.getHzr())){
            textview2.setText("(" + mCooperateSonInfo.getHzr() + ")");
        }
        if(mCooperateSonInfo.getLcs() != null && !"".equals(mCooperateSonInfo.getLcs())){
            textview3.setText("(" + mCooperateSonInfo.getLcs() + ")");
        }
    }

    @OnClick({R.id.back_view, R.id.textview1, R.id.textview2, R.id.textview3, R.id.linearlayout1, R.id.linearlayout2, R.id.linearlayout3})
    public void onViewClicked(View view) {
        // All taps pass through isFastDoubleClick first. One Intent is built up front, but only
        // the three row layouts start it, each adding the type and title extras that
        // CooperateDetailActivity reads back.
        if (!TingLanTools.getInstance().isFastDoubleClick()) {
            Intent mIntent = new Intent(CooperateActivity.this, CooperateDetailActivity.class);
            switch (view.getId()) {
                case R.id.back_view:
                    finish();
                    break;
                case R.id.linearlayout1:
                    // Type "1" makes the detail screen show a single profile header instead of the
                    // list.
                    mIntent.putExtra("type", "1");
                    mIntent.putExtra("title", "合作");
                    startActivity(mIntent);
                    break;
                case R.id.linearlayout2:
                    mIntent.putExtra("type", "2");
                    mIntent.putExtra("title", "合作人");
                    startActivity(mIntent);
                    break;
                case R.id.linearlayout3:
                    mIntent.putExtra("type", "3");
                    mIntent.putExtra("title", "理财师");
                    startActivity(mIntent);
                    break;
            }
        }
    }
}

/*
 * Lists the signed-in user's delivery addresses and routes add, edit and delete actions. onResume
 * posts Ucenter/address each time the screen resumes, so the list refreshes after
 * AddAddressActivity closes. requestServicePost takes a requesttype that tells its success branch
 * whether to render the list (1) or, after a delete, toast and reload. The adapter reports delete
 * and edit taps through ItemClickListener. Edit passes the chosen AddressSonInfo with an edit
 * title, while the button opens the form with only the add title.
 */
package com.android.tinglan.evergreen.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.adapter.AddressAdapter;
import com.android.tinglan.evergreen.model.AddressInfo;
import com.android.tinglan.evergreen.model.AddressSonInfo;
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

import java.util.List;

import org.apache.http.Header;

/**
 * As the adapter's ItemClickListener, this activity receives the per-row delete and edit actions.
 */
public class AddressActivity extends BaseActivity implements AddressAdapter.ItemClickListener {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.base_view)
    RelativeLayout baseView;
    private AddressAdapter mAddressAdapter;
    public static AddressActivity mInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        mInstance = this;
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleTextview.setText("收货地址");
        backView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also refreshes the list when the user comes back
        // from AddAddressActivity.
        setAddressRequest();
    }

    private void setAddressRequest() {
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        requestServicePost(params, "Ucenter/address", 1);
    }

    private void setDeleteRequest(String id) {
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("id", id);
        // The type 2 marks this as a mutation, so a successful reply reloads the list instead of
        // parsing it as AddressInfo.
        requestServicePost(params, "Ucenter/addressDel", 2);
    }

    private void requestServicePost(RequestParams params, String url, int requesttype) {
        LoadingDialog.showLoading(this, this.getResources().getString(R.string.get_data_wait), false);
        try {
            //创建异步请求对象
            AsyncHttpClient client = new AsyncHttpClient();
            client.post("https://api.shop.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            //code为1，请求成功
                            case 1:
                                // Type 1 renders the returned list. Any other value toasts the
                                // server message and requests the list again, which shows the
                                // loading dialog a second time.
                                if (requesttype == 1) {
                                    AddressInfo mAddressInfo = JsonUtil.fromJson(response, new TypeReference<AddressInfo>() {
                                    });
                                    if (mAddressInfo != null) {
                                        setInfo(mAddressInfo.getData());
                                    }
                                } else {
                                    toastMessage(response);
                                    setAddressRequest();
                                }
                                break;
                            case 2:
                                toastMessage(response);
                                break;
                            case 3:
                                // Code 3 hands off to TingLanTools.finishAll, the same as in
                                // AddAddressActivity.
                                TingLanTools.getInstance().finishAll(AddressActivity.this);
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    LoadingDialog.dismissLoading();
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toastMessage(String response) {
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setInfo(List<AddressSonInfo> mList) {
        // Each load builds a new adapter and attaches it to the ListView, replacing the previous
        // one and its rows.
        mAddressAdapter = new AddressAdapter(this);
        listview.setAdapter(mAddressAdapter);
        mAddressAdapter.setInfoList(mList);
        mAddressAdapter.setItemHairListener(this);
    }

    @OnClick({R.id.back_view, R.id.button})
    public void onViewClicked(View view) {
        // Taps that TingLanTools.isFastDoubleClick reports as too quick are dropped, so a rapid
        // double tap does not open two forms.
        if (TingLanTools.getInstance().isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.button:
                Intent mIntent = new Intent(this, AddAddressActivity.class);
                mIntent.putExtra("title", "新增地址");
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void deleteAddress(String id) {
        setDeleteRequest(id);
    }

    @Override
    public void updateAddress(AddressSonInfo mAddressSonInfo) {
        Intent mIntent = new Intent(this, AddAddressActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("AddressSonInfo", mAddressSonInfo);
        // The title travels in the same bundle as the address. AddAddressActivity reads it with
        // getStringExtra, and because it differs from "新增地址" the save posts Ucenter/addressEdit
        // with this address's id.
        mBundle.putString("title","编辑地址");
        mIntent.putExtras(mBundle);
        startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On destroy, the root layout's children are removed and the field is nulled.
        if (baseView != null) {
            baseView.removeAllViews();
            baseView = null;
        }
    }
}

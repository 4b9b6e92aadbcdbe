/*
 * Lets the user create or edit a delivery address. The form is pre-filled from an AddressSonInfo
 * passed in the intent, and a region is picked through three cascading menu bars. init wires the
 * switch and the three menu-bar listeners, then setInfo fills the form and setDiQuRequest loads
 * the full region list. The region list is split by level into mList1 to mList3, and each pick
 * filters the next level by parent id into mList4 and mList5. The joined short names become the
 * chooseAddress label, which setRequest later prefixes to the detail address when the save button
 * posts the form.
 */
package com.android.tinglan.evergreen.function.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.model.AddressSonInfo;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.DiQuInfo;
import com.android.tinglan.evergreen.model.DiQuSonSonInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.android.tinglan.evergreen.widget.QuMenuBar;
import com.android.tinglan.evergreen.widget.ShengMenuBar;
import com.android.tinglan.evergreen.widget.ShiMenuBar;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * The activity is the listener for all three menu bars, so a click at one level comes back here
 * and fills the next level's bar.
 */
public class AddAddressActivity extends BaseActivity implements ShengMenuBar.Listener, ShiMenuBar.Listener, QuMenuBar.Listener {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.edittext1)
    EditText edittext1;
    @BindView(R.id.edittext2)
    EditText edittext2;
    @BindView(R.id.edittext3)
    EditText edittext3;
    @BindView(R.id.choose_address)
    TextView chooseAddress;
    @BindView(R.id.switch_view)
    Switch switchView;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.sheng_view)
    ShengMenuBar shengView;
    @BindView(R.id.shi_view)
    ShiMenuBar shiView;
    @BindView(R.id.qu_view)
    QuMenuBar quView;
    @BindView(R.id.diqu_relativelayout)
    RelativeLayout diquRelativelayout;
    private String title = "";
    private AddressSonInfo mAddressSonInfo = null;
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static AddAddressActivity mInstance = null;
    /**
     * Starts at "1" to match the switch being checked in init. From then on the switch listener
     * keeps it in step, including when setInfo changes the switch.
     */
    private String status = "1";//0表示不是默认地址 1表示是默认地址
    private String addressid = "";
    /**
     * mList1 to mList3 hold every level-1, level-2 and level-3 region entry. mList4 holds the
     * level-2 children of the chosen level-1 entry, and mList5 holds the level-3 children of the
     * chosen level-2 entry.
     */
    private List<DiQuSonSonInfo> mList1 = new ArrayList<>();
    private List<DiQuSonSonInfo> mList2 = new ArrayList<>();
    private List<DiQuSonSonInfo> mList3 = new ArrayList<>();
    private List<DiQuSonSonInfo> mList4 = new ArrayList<>();
    private List<DiQuSonSonInfo> mList5 = new ArrayList<>();
    /**
     * zone1 to zone3 keep the short name picked at each level. zone is their concatenation, shown
     * in chooseAddress.
     */
    private String zone = "";
    private String zone1 = "";
    private String zone2 = "";
    private String zone3 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        mInstance = this;
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // setRequest uses this value to pick the endpoint: only the exact "新增地址" posts an add, and
        // any other value, null included, posts an edit.
        title = getIntent().getStringExtra("title");
        titleTextview.setText(title);
        backView.setVisibility(View.VISIBLE);
        // Null when opened from the add button, which passes no AddressSonInfo. In that case
        // setInfo leaves the form as inflated.
        mAddressSonInfo = (AddressSonInfo) getIntent().getSerializableExtra("AddressSonInfo");
        //进入页面时软键盘始终隐藏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The switch is checked before the listener is attached, so this call does not touch
        // status. The listener is attached before setInfo runs, so setInfo's setChecked calls do
        // update status.
        switchView.setChecked(true);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    status = "1";
                } else {
                    status = "0";
                }
            }
        });
        shengView.setListener(this);
        shiView.setListener(this);
        quView.setListener(this);
        setInfo();
        setDiQuRequest();
    }

    private void setInfo() {
        if (mAddressSonInfo != null) {
            // Null or empty fields are skipped, leaving the inflated text in place.
            if (mAddressSonInfo.getName() != null && !"".equals(mAddressSonInfo.getName())) {
                edittext1.setText(mAddressSonInfo.getName());
                // 光标移动到文字末尾
                edittext1.setSelection(edittext1.getText().toString().length());
            }
            if (mAddressSonInfo.getTel() != null && !"".equals(mAddressSonInfo.getTel())) {
                edittext2.setText(mAddressSonInfo.getTel());
            }
            if (mAddressSonInfo.getZone() != null && !"".equals(mAddressSonInfo.getZone())) {
                // zone is the region label plus the detail address: the label shows the region only
                String zone = mAddressSonInfo.getZone(), detail = mAddressSonInfo.getAddress();
                // Example: zone "XY12 Road" with address "12 Road" shows "XY". If the address is
                // null or not a suffix of zone, the whole zone is shown. This undoes the
                // label-plus-address join in setRequest, so saving an unchanged address sends the
                // same zone back.
                chooseAddress.setText(detail != null && zone.endsWith(detail) ? zone.substring(0, zone.length() - detail.length()) : zone);
            }
            if (mAddressSonInfo.getAddress() != null && !"".equals(mAddressSonInfo.getAddress())) {
                edittext3.setText(mAddressSonInfo.getAddress());
            }
            // "1" checks the switch and any other non-empty value unchecks it. A null or empty
            // status keeps the default checked state, with status "1".
            if (mAddressSonInfo.getStatus() != null && !"".equals(mAddressSonInfo.getStatus())) {
                if ("1".equals(mAddressSonInfo.getStatus())) {
                    switchView.setChecked(true);
                } else {
                    switchView.setChecked(false);
                }
            }
        }
    }

    private void setDiQuRequest() {
        RequestParams params = new RequestParams();
        // Sends no parameters. The reply is handled in requestServiceGet's code-1 branch, which
        // passes the region entries to setDiQuInfo.
        requestServiceGet(params, "Function/zone");
    }

    private void setRequest() {
        RequestParams params = new RequestParams();
        // userid and token come from SharedPreferencesManager and identify the signed-in user to
        // the server.
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("name", edittext1.getText().toString());
        params.put("tel", edittext2.getText().toString());
        // Example: label "ABC" and detail "5 Street" send zone "ABC5 Street". The detail is also
        // sent alone as address.
        params.put("zone", chooseAddress.getText().toString() + edittext3.getText().toString());//zone +address
        params.put("address", edittext3.getText().toString());//详细地址
        params.put("status", status);
        if ("新增地址".equals(title)) {
            requestServicePost(params, "Ucenter/addressAdd");
        } else {
            params.put("id", mAddressSonInfo.getId());
            requestServicePost(params, "Ucenter/addressEdit");
        }
    }

    private void requestServicePost(RequestParams params, String url) {
        // The dialog is dismissed in both onSuccess and onFailure.
        LoadingDialog.showLoading(this, this.getResources().getString(R.string.get_data_wait), false);
        try {
            //创建异步请求对象
            AsyncHttpClient client = new AsyncHttpClient();
            client.post("https://api.shop.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    // The body is decoded with the platform default charset.
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        // codeOf turns the parsed reply into an int. Code 1 toasts the server
                        // message and closes the form, and code 2 only toasts so the user can
                        // correct the input. Code 3 hands off to TingLanTools.finishAll, and any
                        // other code is ignored.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                                toastMessage(response);
                                // Returning to AddressActivity triggers its onResume, which
                                // reloads the address list, so the new or edited entry shows up.
                                finish();
                                break;
                            case 2:
                                toastMessage(response);
                                break;
                            case 3:
                                TingLanTools.getInstance().finishAll(AddAddressActivity.this);
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    LoadingDialog.dismissLoading();
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestServiceGet(RequestParams params, String url) {
        LoadingDialog.showLoading(this, this.getResources().getString(R.string.get_data_wait), false);
        try {
            //创建异步请求对象
            AsyncHttpClient client = new AsyncHttpClient();
            Log.e("TAG", params.toString());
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
                            //当code为1的时候请求成功
                            case 1:
                                // The body is parsed a second time as DiQuInfo. Its nested
                                // getData().getData() list holds the region entries of all levels
                                // in one flat list.
                                DiQuInfo mDiQuInfo = JsonUtil.fromJson(response, new TypeReference<DiQuInfo>() {
                                });
                                if (mDiQuInfo != null) {
                                    setDiQuInfo(mDiQuInfo.getData().getData());
                                }
                                break;
                            case 2:
                                toastMessage(response);
                                break;
                            case 3:
                                TingLanTools.getInstance().finishAll(AddAddressActivity.this);
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    LoadingDialog.dismissLoading();
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toastMessage(String response) {
        // The server message is the data field of BaseResultInfo. If the body cannot be parsed, no
        // toast is shown.
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.back_view, R.id.choose_address, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.choose_address:
                // Shows the overlay holding the three menu bars. onQuMenuItemClicked hides it
                // again once a level-3 entry is picked.
                diquRelativelayout.setVisibility(View.VISIBLE);
                break;
            case R.id.button:
                // The inputs are checked in form order, and the first failing one shows its own
                // toast and stops before any request is sent.
                if (edittext1.getText().toString() == null || "".equals(edittext1.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (edittext2.getText().toString() == null || "".equals(edittext2.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Only setInfo and onQuMenuItemClicked replace the label text. While it still
                // equals "选择地址", no region has been chosen.
                if ("选择地址".equals(chooseAddress.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请选择地址", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (edittext3.getText().toString() == null || "".equals(edittext3.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请输入详细地址", Toast.LENGTH_SHORT).show();
                    break;
                }
                setRequest();
                break;
            default:
                break;

        }
    }

    private void setDiQuInfo(List<DiQuSonSonInfo> mList) {
        // A single pass buckets entries by level. Entries with any other level value are dropped.
        // Only the first bar is filled now; the other two are filled on click.
        for (int i = 0; i < mList.size(); i++) {
            //1为省
            if ("1".equals(mList.get(i).getLevel())) {
                mList1.add(mList.get(i));
            }
            //2为市
            if ("2".equals(mList.get(i).getLevel())) {
                mList2.add(mList.get(i));
            }
            //3为区县
            if ("3".equals(mList.get(i).getLevel())) {
                mList3.add(mList.get(i));
            }
        }
        shengView.setInit(this, mList1);
    }

    @Override
    public void onShengMenuItemClicked(int index) {
        // A new level-1 pick invalidates earlier level-2 and level-3 choices, so both child lists
        // are emptied and the level-3 bar is cleared below.
        mList4.clear();
        mList5.clear();
        String id = mList1.get(index).getId();
        // Example: a level-1 entry with id "10" copies every level-2 entry whose pid is "10" into
        // mList4, in server order.
        for (int i = 0; i < mList2.size(); i++) {
            if (id.equals(mList2.get(i).getPid())) {
                mList4.add(mList2.get(i));
            }
        }
        shiView.removeAllViews();
        shiView.setInit(this, mList4);
        quView.removeAllViews();
        zone1 = "";
        zone1 = zone1 + mList1.get(index).getShortname();
    }

    @Override
    public void onShiMenuItemClicked(int index) {
        // The level-3 list is rebuilt from scratch for each level-2 pick, the same way mList4 is
        // built from mList2.
        mList5.clear();
        String id = mList4.get(index).getId();
        for (int i = 0; i < mList3.size(); i++) {
            if (id.equals(mList3.get(i).getPid())) {
                mList5.add(mList3.get(i));
            }
        }
        quView.removeAllViews();
        quView.setInit(this, mList5);
        zone2 = "";
        zone2 = zone2 + mList4.get(index).getShortname();
    }

    @Override
    public void onQuMenuItemClicked(int index) {
        addressid = mList5.get(index).getId();
        zone3 = "";
        zone3 = zone3 + mList5.get(index).getShortname();
        // Example: zone1 "A", zone2 "B" and zone3 "C" give the label "ABC". The label is only
        // updated here, after a level-3 pick.
        zone = zone1 + zone2 + zone3;
        chooseAddress.setText(zone);
        diquRelativelayout.setVisibility(View.GONE);
    }
}

/*
 * Builds the order-filling screen for a set of cart lines chosen earlier. The caller passes a
 * comma-separated id list and the cart JSON in the Intent; the screen totals the selected goods,
 * loads promotion options and the first saved address, and posts the order once the user has
 * picked both. All four server calls go through requestServicePost, whose integer type picks how a
 * successful reply is handled. Calls must run in order: the confirm reply stores orderids and
 * opens the password panel, and paying then sends those orderids with the password typed there.
 */
package com.android.tinglan.evergreen.function.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.adapter.CartDetailAdapter;
import com.android.tinglan.evergreen.model.AddressInfo;
import com.android.tinglan.evergreen.model.AddressSonInfo;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.CartInfo;
import com.android.tinglan.evergreen.model.CartSonInfo;
import com.android.tinglan.evergreen.model.CartSonSonInfo;
import com.android.tinglan.evergreen.model.TuiGuangInfo;
import com.android.tinglan.evergreen.model.TuiGuangSonInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.android.tinglan.evergreen.widget.MyListView;
import com.android.tinglan.evergreen.widget.TuiGuangMenuBar;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CartDetailActivity extends Activity implements TuiGuangMenuBar.Listener {

    /**
     * Assigned in onCreate, so it points at the most recently created instance of this screen.
     */
    public static CartDetailActivity mInstance = null;

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.base_view)
    RelativeLayout baseView;
    @BindView(R.id.linearlayout1)
    LinearLayout linearlayout1;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.textview3)
    TextView textview3;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.beizhu_edittext)
    EditText beizhuEdittext;
    @BindView(R.id.tuiguang_textview)
    TextView tuiguangTextview;
    @BindView(R.id.xianjinjifen_view)
    TextView xianjinjifenView;
    @BindView(R.id.keyongjifen_view)
    TextView keyongjifenView;
    @BindView(R.id.heji_view)
    TextView hejiView;
    @BindView(R.id.querendingdan_view)
    TextView querendingdanView;
    @BindView(R.id.tuiguang_menubar)
    TuiGuangMenuBar tuiguangMenubar;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.address_view)
    LinearLayout addressView;
    @BindView(R.id.password_linearlayout)
    LinearLayout passwordLinearlayout;
    @BindView(R.id.password_relativelayout)
    RelativeLayout passwordRelativelayout;
    @BindView(R.id.tuiguang_view)
    RelativeLayout tuiguangView;
    @BindView(R.id.tuiguang_relativelayout)
    RelativeLayout tuiguangRelativelayout;
    @BindView(R.id.tuituang_cancel_view)
    TextView tuituangCancelView;
    @BindView(R.id.tuituang_sure_view)
    TextView tuituangSureView;
    @BindView(R.id.textview8)
    TextView textview8;
    @BindView(R.id.textview9)
    TextView textview9;
    @BindView(R.id.cancel_textview)
    TextView cancelTextview;
    @BindView(R.id.sure_textview)
    TextView sureTextview;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.count_textview1)
    TextView countTextview1;
    @BindView(R.id.count_textview2)
    TextView countTextview2;

    /**
     * Created in onCreate and filled once by setCartInfo with the whole cart plus the selected
     * ids.
     */
    private CartDetailAdapter mCartDetailAdapter;

    /**
     * Replaced by each promotion reply; onTuiGuangMenuItemClicked indexes into it, so menu
     * positions must match this list's order.
     */
    private List<TuiGuangSonInfo> mTuiGuangSonInfoList = new ArrayList<TuiGuangSonInfo>();

    /**
     * Raw "ids" extra; idsArray is its split form and is the only thing later code reads.
     */
    private String ids;
    private String[] idsArray;
    /**
     * Cart JSON passed in by the caller, parsed once in onCreate into mCartInfo.
     */
    private String response;
    /**
     * addressid comes from the first address in the address reply, and mcid from the chosen
     * promotion item; both stay null until set and are sent as they are by setConfirmRequest.
     */
    private String addressid;
    private String mcid;
    /**
     * Set from the confirm reply's data string and reused both for payment and for opening the
     * order detail screen.
     */
    private String orderids;

    /**
     * Sums of the selected goods' amount and amount_plus; as instance fields they start at 0
     * before setCartInfo adds to them.
     */
    private float amount;
    private float amount_plus;

    private CartInfo mCartInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_detail);

        mInstance = this;

        // Runs after setContentView so the @BindView fields can be found in the inflated layout;
        // any field used before this line would still be null.
        ButterKnife.bind(this);

        // ids is a comma-separated list of cart line ids. When it is absent or empty, idsArray stays
        // null.
        ids = getIntent().getStringExtra("ids");
        if (ids != null && !"".equals(ids)) {
            idsArray = ids.split(",");
        }

        response = getIntent().getStringExtra("response");

        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("填写订单");

        mCartDetailAdapter = new CartDetailAdapter(CartDetailActivity.this);
        listview.setAdapter(mCartDetailAdapter);

        tuiguangMenubar.setListener(this);

        // Started before the cart is parsed; the reply comes back later through the type-1 branch
        // and fills the promotion menu.
        setTuiGuangRequest();

        // If parsing yields null, setCartInfo is skipped, so the totals and the goods list are
        // never filled.
        mCartInfo = JsonUtil.fromJson(response, new TypeReference<CartInfo>() {
        });
        if (mCartInfo != null) {
            setCartInfo(mCartInfo.getData());
        }
    }
    /**
    * 推广
    * */
    private void setTuiGuangRequest() {
        // Posts the stored user id and token; type 1 sends the reply to setTuiGuangInfo.
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());

        requestServicePost(params, "Ucenter/mCenter", 1);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from AddressActivity (opened from address_view)
        // reloads the address and replaces what is shown.
        setAddressRequest();
    }
    /**
     * 查看地址
     */
    private void setAddressRequest() {
        // Type 2: the reply's address list goes to setAddressInfo.
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());

        requestServicePost(params, "Ucenter/address", 2);

    }
    /**
     * 下订单
     */
    private void setConfirmRequest() {
        // onViewClicked only calls this after the address name label is non-empty and the
        // promotion label no longer reads "请选择"; those labels are filled by the same replies that
        // set addressid and mcid.
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());

        params.put("addressid", addressid);
        params.put("mcid", mcid);
        params.put("remark", beizhuEdittext.getText().toString());

        // Only goods whose cart line id is among the selected ids are sent, keyed as
        // cart[groupId][lineId] with the line id as the value. With no ids, no cart entries are
        // posted.
        if (mCartInfo != null && mCartInfo.getData() != null) {

            // Matching uses the same check as setCartInfo, so the posted goods are the ones
            // counted in the totals; a repeated id sets the same key again.
            List<CartSonInfo> mList = mCartInfo.getData();

            for (int i = 0; i < mList.size(); i++) {

                CartSonInfo mCartSonInfo = mList.get(i);

                for (int j = 0; j < mCartSonInfo.getGood().size(); j++) {

                    CartSonSonInfo mCartSonSonInfo = mCartSonInfo.getGood().get(j);

                    if (idsArray != null) {
                        for (int k = 0; k < idsArray.length; k++) {
                            if (mCartSonSonInfo.getId().equals(idsArray[k])) {
                                params.put("cart[" + mCartSonInfo.getId() + "][" + mCartSonSonInfo.getId() + "]", mCartSonSonInfo.getId());
                            }
                        }
                    }

                }
            }
        }
        requestServicePost(params, "Order/confirm", 3);

    }
    /**
     * 付款
     */
    private void setPayRequest() {
        // Type 4: expects orderids from an earlier confirm reply and the password entered in the
        // password panel.
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());

        params.put("orderids", orderids);
        params.put("pwd2", edittext.getText().toString());

        requestServicePost(params, "Order/pay", 4);

    }

    /**
     * Shows a loading dialog that cannot be cancelled, posts the params to the API path, and hides
     * the dialog in both success and failure callbacks. On success the reply's code decides the
     * path: 1 runs the handler for type, 2 shows the server's message, 3 closes all activities,
     * and any other code does nothing.
     */
    private void requestServicePost(RequestParams params, String url, final int type) {

        LoadingDialog.showLoading(CartDetailActivity.this, getResources().getString(R.string.get_data_wait), false);

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.post("https://api.shop.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    // Decodes the body with the platform default charset before it is logged and
                    // parsed.
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    if (response != null && !"".equals(response)) {

                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });

                        // The same body is parsed twice, first as BaseInfo for the code and then
                        // as the type-specific model.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            // success
                            case 1:

                                switch (type) {
                                    case 1:

                                        TuiGuangInfo mTuiGuangInfo = JsonUtil.fromJson(response, new TypeReference<TuiGuangInfo>() {
                                        });

                                        setTuiGuangInfo(mTuiGuangInfo.getData());

                                        break;
                                    case 2:

                                        AddressInfo mAddressInfo = JsonUtil.fromJson(response, new TypeReference<AddressInfo>() {
                                        });

                                        if (mAddressInfo != null) {
                                            setAddressInfo(mAddressInfo.getData());
                                        }

                                        break;
                                    case 3:

                                        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
                                        });

                                        if (mBaseResultInfo != null) {
                                            // The password panel only becomes visible here, so
                                            // payment can't start before an order id exists.
                                            orderids = mBaseResultInfo.getData();

                                            passwordRelativelayout.setVisibility(View.VISIBLE);

                                        }

                                        break;
                                    case 4:

                                        // Shows the reply's data text, then closes the screen
                                        // after a successful payment.
                                        toastMessage(response);

                                        finish();

                                        break;
                                }

                                break;
                            // message for the user
                            case 2:


                                // Code 2 carries a message in data; the screen stays open and no
                                // state changes.
                                toastMessage(response);

                                break;
                            // session no longer valid, close all activities
                            case 3:


                                // Code 3 shuts every activity through TingLanTools rather than
                                // just this one.
                                TingLanTools.getInstance().finishAll(CartDetailActivity.this);

                                break;
                        }
                    }

                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // Network or HTTP failures show a generic toast; no retry is made and state is
                    // left as it was.
                    LoadingDialog.dismissLoading();
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while setting up the request land here; reply errors go to
            // onFailure.
            e.printStackTrace();
        }
    }

    /**
     * Only the first address in the list is used. Each field updates its view only when non-empty,
     * so a blank tel leaves textview2 with its old text, and an empty list changes nothing.
     */
    private void setAddressInfo(List<AddressSonInfo> mList) {
        if (mList != null && mList.size() > 0) {

            AddressSonInfo mAddressSonInfo = mList.get(0);

            if (mAddressSonInfo.getId() != null && !"".equals(mAddressSonInfo.getId())) {
                addressid = mAddressSonInfo.getId();
            }

            if (mAddressSonInfo.getName() != null && !"".equals(mAddressSonInfo.getName())) {
                textview1.setText(mAddressSonInfo.getName());
            }

            if (mAddressSonInfo.getTel() != null && !"".equals(mAddressSonInfo.getTel())) {
                textview2.setText(mAddressSonInfo.getTel());
            }

            if (mAddressSonInfo.getZone() != null && !"".equals(mAddressSonInfo.getZone())) {
                textview3.setText(mAddressSonInfo.getZone());
            }
        }
    }

    /**
     * Re-parses the reply as BaseResultInfo and shows its data string as the toast; nothing is
     * shown when parsing returns null.
     */
    private void toastMessage(String response) {
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the list for later index lookups and rebuilds the menu bar from it.
     */
    private void setTuiGuangInfo(List<TuiGuangSonInfo> _mTuiGuangSonInfoList) {
        mTuiGuangSonInfoList = _mTuiGuangSonInfoList;

        tuiguangMenubar.setInit(this, _mTuiGuangSonInfoList);

        // Filling the menu can move the scroll position, so the page is brought back to the top.
        scrollview.scrollTo(0, 0);
    }

    @Override
    public void onTuiGuangMenuItemClicked(int index) {

        // Picking an item closes the promotion panel, saves its id as mcid and shows its name,
        // which lets the confirm check pass unless the name is "请选择".
        tuiguangRelativelayout.setVisibility(View.GONE);

        mcid = mTuiGuangSonInfoList.get(index).getId();

        tuiguangTextview.setText(mTuiGuangSonInfoList.get(index).getName());
    }

    /**
     * Called only from onCreate, so the totals start at zero. A good counts only if its line id
     * appears in idsArray, and it counts once for each match, so a repeated id adds it twice. For
     * example, selected amounts "10.5" and "4" give 14.5. Empty or absent amounts are skipped.
     */
    private void setCartInfo(List<CartSonInfo> mList) {
        if (mList != null && mList.size() > 0 && idsArray != null) {

            for (int i = 0; i < mList.size(); i++) {
                for (int j = 0; j < mList.get(i).getGood().size(); j++) {
                    CartSonSonInfo mCartSonSonInfo = mList.get(i).getGood().get(j);
                    if (mCartSonSonInfo.getAmount() != null && !"".equals(mCartSonSonInfo.getAmount())) {
                        for (int k = 0; k < idsArray.length; k++) {
                            if (mCartSonSonInfo.getId().equals(idsArray[k])) {
                                amount += Float.parseFloat(mCartSonSonInfo.getAmount());
                            }
                        }
                    }

                    if (mCartSonSonInfo.getAmount_plus() != null && !"".equals(mCartSonSonInfo.getAmount_plus())) {
                        for (int k = 0; k < idsArray.length; k++) {
                            if (mCartSonSonInfo.getId().equals(idsArray[k])) {
                                amount_plus += Float.parseFloat(mCartSonSonInfo.getAmount_plus());
                            }
                        }
                    }
                }
            }
        }
        // The same two totals appear in two places on screen; String.valueOf on a float prints
        // 14.5 as "14.5" and 0 as "0.0".
        textview8.setText(String.valueOf(amount));
        textview9.setText(String.valueOf(amount_plus));

        xianjinjifenView.setText(String.valueOf(amount));
        keyongjifenView.setText(String.valueOf(amount_plus));

        // The adapter gets the full cart plus the id array, so it, not this method, decides which
        // goods to show.
        mCartDetailAdapter.setInfoList(mList, idsArray);
    }

    /**
     * One handler for every clickable view, switching on the view id.
     */
    @OnClick({R.id.back_view, R.id.tuituang_cancel_view, R.id.tuituang_sure_view, R.id.tuiguang_view, R.id.address_view, R.id.tuiguang_relativelayout, R.id.cancel_textview, R.id.sure_textview, R.id.querendingdan_view, R.id.password_relativelayout, R.id.password_linearlayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:

                finish();

                break;
            case R.id.tuituang_cancel_view:

                // Cancel, confirm and a tap on the panel's own background all just hide the
                // promotion panel; only a menu item click changes mcid.
                tuiguangRelativelayout.setVisibility(View.GONE);

                break;
            case R.id.tuituang_sure_view:

                tuiguangRelativelayout.setVisibility(View.GONE);

                break;
            case R.id.tuiguang_view:

                tuiguangRelativelayout.setVisibility(View.VISIBLE);

                break;
            case R.id.tuiguang_relativelayout:

                tuiguangRelativelayout.setVisibility(View.GONE);

                break;
            case R.id.address_view:

                startActivity(new Intent(CartDetailActivity.this, AddressActivity.class));

                break;
            // Dismissing the password panel leaves the order that confirm already created and
            // opens its detail screen with orderids.
            case R.id.cancel_textview:

                passwordRelativelayout.setVisibility(View.GONE);

                Intent mIntent = new Intent();
                mIntent.setClass(CartDetailActivity.this, OrderDetailActivity.class);
                mIntent.putExtra("orderid", orderids);
                startActivity(mIntent);

                break;
            case R.id.sure_textview:
                // Payment is only requested when the password field has text; otherwise a prompt
                // toast is shown.
                if (edittext.getText().toString() != null && !"".equals(edittext.getText().toString())) {
                    setPayRequest();
                } else {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请输入密码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.querendingdan_view:

                // The address name label works as the address-chosen flag and the promotion label
                // text as the promotion-chosen flag, checked in that order.
                if (textview1.getText().toString() == null || "".equals(textview1.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请选择收货地址", Toast.LENGTH_SHORT).show();
                } else if ("请选择".equals(tuiguangTextview.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请选择推广", Toast.LENGTH_SHORT).show();
                }else {
                    setConfirmRequest();
                }

                break;
            default:
                break;
        }

    }

    /**
     * Back closes the password panel first, then the promotion panel, and only then the screen.
     * Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stays true when back is handled here, which stops the default behaviour.
        boolean ret = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (passwordRelativelayout.getVisibility() == View.VISIBLE) {
                passwordRelativelayout.setVisibility(View.GONE);
            } else if (tuiguangRelativelayout.getVisibility() == View.VISIBLE) {
                tuiguangRelativelayout.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the root layout's children and drops the reference when the activity is
        // destroyed.
        if (baseView != null) {
            baseView.removeAllViews();
            baseView = null;
        }
    }
}

/*
 * Shows the logged-in user's cart in a list, reloads it from the server when the fragment resumes
 * or plays its entry animation, and lets the user select items, change quantities, delete items or
 * go to checkout. Every server call goes through requestServicePost, which posts userid and token
 * and handles the reply by a request-type number: 1 fills CartAdapter, while 2 (quantity edit) and
 * 3 (delete) show the server's message and then reload the cart. The adapter calls back into
 * updateCart and checkedCart, and checkedCart keeps mCheckBoxInfoList, the selected items whose
 * amounts are summed into two totals. Each reload clears that selection and zeroes the totals.
 */
package com.android.tinglan.evergreen.function.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.CartDetailActivity;
import com.android.tinglan.evergreen.function.adapter.CartAdapter;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.CartInfo;
import com.android.tinglan.evergreen.model.CartSonInfo;
import com.android.tinglan.evergreen.model.CheckBoxInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 购物车
 * A simple {@link Fragment} subclass.
 */
public class TheShoppingCartFragment extends Fragment implements CartAdapter.ItemHairListener {

    /**
     * Bound by TheShoppingCartFragment_ViewBinding; textview2 and textview3 show the two summed
     * totals, and textview4 is the action button, labelled either checkout or delete.
     */
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.right_textview)
    TextView rightTextview;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.linearlayout1)
    LinearLayout linearlayout1;
    @BindView(R.id.textview3)
    TextView textview3;
    @BindView(R.id.textview4)
    TextView textview4;
    Unbinder unbinder;

    private CartAdapter mCartAdapter;
    /**
     * Raw body of the latest successful reply, which the checkout click passes to
     * CartDetailActivity along with the selected ids.
     */
    private String response = "";
    /**
     * Set by onResume just before its reload and cleared when any request finishes, so
     * onCreateAnimation skips a second load while the resume load is pending.
     */
    private boolean isResume = false;
    /**
     * Selected cart rows and their two amounts; the totals are always recomputed from this list.
     */
    private List<CheckBoxInfo> mCheckBoxInfoList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_the_shopping_cart2, container, false);
        // Binding must happen before init, because init writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        init();

        return view;
    }

    private void init() {
        titleTextview.setText("购物车");
        rightTextview.setVisibility(View.VISIBLE);
        rightTextview.setText("编辑");
        mCartAdapter = new CartAdapter(getActivity());
        listview.setAdapter(mCartAdapter);
        // The adapter reports checkbox changes to checkedCart and quantity changes to updateCart.
        mCartAdapter.setItemHairListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart loads only when a non-empty user id is stored; with no user the list keeps its
        // current contents.
        if (SharedPreferencesManager.getInstance().getUserid() != null && !"".equals(SharedPreferencesManager.getInstance().getUserid())) {
            isResume = true;
            setCartRequest();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only an entering animation triggers a load, and only when onResume has not already
        // started one.
        if (enter && SharedPreferencesManager.getInstance().getUserid() != null && !"".equals(SharedPreferencesManager.getInstance().getUserid())) {
            if (!isResume) {
                setCartRequest();
            }
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    private void setCartRequest() {
        // The old selection may not match the reloaded rows, so the selection and both totals
        // start again from zero.
        mCheckBoxInfoList.clear();
        textview2.setText("0.00");
        textview3.setText("0.00");
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        // Type 1 tells the reply handler to treat the reply as the cart list.
        requestServicePost(params, "Cart/index", 1);
    }

    private void updateCartRequest(String id, int type) {
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("cart_good_id", id);
        params.put("type", type);
        requestServicePost(params, "Cart/edit", 2);
    }

    private void deleteCartRequest(String id) {
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("cart_good_id", id);
        requestServicePost(params, "Cart/del", 3);
    }

    @Override
    public void updateCart(String id, int type) {
        updateCartRequest(id, type);
    }

    /**
     * Shows a loading dialog that cannot be cancelled, then posts to the API path. On success it
     * parses a BaseInfo and switches on its code: 1 is handled per request type, 2 shows the
     * server's message, and 3 finishes the app's activities through TingLanTools. Any other code
     * is ignored.
     */
    private void requestServicePost(RequestParams params, String url, final int type) {
        LoadingDialog.showLoading(getActivity(), getResources().getString(R.string.get_data_wait), false);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.post("https://api.shop.example/Api/" + url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    // Cleared on both success and failure, so the next entry animation can load
                    // again.
                    isResume = false;
                    LoadingDialog.dismissLoading();
                    response = new String(responseBody);
                    Log.e("TAG", response);
                    // An empty body skips all handling; the dialog has already been dismissed
                    // above.
                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                                switch (type) {
                                    case 1:
                                        CartInfo mCartInfo = JsonUtil.fromJson(response, new TypeReference<CartInfo>() {
                                        });
                                        // The adapter receives the list from the reply's data
                                        // field.
                                        setCartInfo(mCartInfo.getData());
                                        break;
                                    case 2:
                                        //修改数量
                                        toastMessage(response);
                                        // Reloading after an edit brings the rows up to the
                                        // server's state; the reload also clears the selection.
                                        setCartRequest();
                                        break;
                                    case 3:
                                        //删除
                                        toastMessage(response);
                                        setCartRequest();
                                        break;

                                }
                                break;
                            case 2:
                                // code=2时，直接吐司提示用户
                                toastMessage(response);
                                break;
                            case 3:
                                //重新去登录
                                TingLanTools.getInstance().finishAll(getActivity());
                                break;

                        }

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    isResume = false;
                    LoadingDialog.dismissLoading();
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the reply as a BaseResultInfo and toasts its data string; nothing is shown when
     * parsing yields null.
     */
    private void toastMessage(String response) {
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setCartInfo(List<CartSonInfo> mList) {
        mCartAdapter.setInfoList(mList);
    }

    @Override
    public void checkedCart(boolean isChecked, String id, float amount, float amount_plus) {
        // Scans the selection for this id. If the id is found it is marked as already present, and
        // it is removed when unchecked. A checked id that is not found is added. Both totals are
        // then summed again over the whole list.
        boolean isNotSelected = true;
        if (mCheckBoxInfoList != null && mCheckBoxInfoList.size() > 0) {
            for (int i = 0; i < mCheckBoxInfoList.size(); i++) {
                if (id.equals(mCheckBoxInfoList.get(i).getId())) {
                    isNotSelected = false;
                    if (!isChecked) {
                        mCheckBoxInfoList.remove(i);
                    }
                }
            }
        }
        // The presence check keeps a row that is checked twice from being counted twice.
        if (isChecked && isNotSelected) {
            CheckBoxInfo mCheckBoxInfo = new CheckBoxInfo();
            mCheckBoxInfo.setChecked(isChecked);
            mCheckBoxInfo.setId(id);
            mCheckBoxInfo.setAmount(amount);
            mCheckBoxInfo.setAmount_plus(amount_plus);
            mCheckBoxInfoList.add(mCheckBoxInfo);
        }


        // Example: A with 10 and 2 plus B with 5.5 and 0 gives textview2 "15.5" and textview3
        // "2.0", since String.valueOf on a float gives no fixed two decimals.
        float count_Amount = 0;
        float count_Amount_plus = 0;
        for (int i = 0; i < mCheckBoxInfoList.size(); i++) {
            count_Amount += mCheckBoxInfoList.get(i).getAmount();
            count_Amount_plus += mCheckBoxInfoList.get(i).getAmount_plus();

        }
        textview2.setText(String.valueOf(count_Amount));
        textview3.setText(String.valueOf(count_Amount_plus));
    }

    @OnClick({R.id.right_textview, R.id.textview4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_textview:
                // The first check toggles the edit label. The second check reads the new label:
                // edit mode turns textview4 into delete, and normal mode turns it back into
                // checkout.
                if ("编辑".equals(rightTextview.getText().toString())) {
                    rightTextview.setText("完成");
                } else {
                    rightTextview.setText("编辑");
                }
                if ("编辑".equals(rightTextview.getText().toString())) {
                    textview4.setText("结算");
                } else {
                    textview4.setText("删除");
                }
                break;
            case R.id.textview4:
                if (mCheckBoxInfoList != null && mCheckBoxInfoList.size() > 0) {
                    // Ids are joined with commas and the trailing comma is removed, so ids 12 and
                    // 15 become "12,15".
                    String ids = "";
                    boolean isHave = false;
                    for (int i = 0; i < mCheckBoxInfoList.size(); i++) {
                        ids += mCheckBoxInfoList.get(i).getId() + ",";
                    }
                    ids = ids.substring(0, ids.length() - 1);
                    Log.e("TAG", ids + "----------" + response);
                    // Checkout opens CartDetailActivity with the ids and the raw cart reply.
                    // Delete sends the same joined ids to Cart/del, and a successful reply reloads
                    // the cart.
                    if ("结算".equals(textview4.getText().toString())) {
                        if (isHave) {
                            Toast.makeText(TingLanTools.getInstance().getAppContext(), "消费积分不能和其他积分一起结算，请重新选择要购买的商品", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent mIntent = new Intent();
                            mIntent.setClass(getActivity(), CartDetailActivity.class);
                            mIntent.putExtra("ids", ids);
                            mIntent.putExtra("response", response);
                            startActivity(mIntent);
                        }
                    } else {
                        deleteCartRequest(ids);
                    }

                } else {
                    // With nothing selected, a toast asks the user to pick items to buy or to
                    // delete, depending on the current mode.
                    if ("结算".equals(textview4.getText().toString())) {
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "请选择要购买的商品", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "请选择要删除的商品", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }
    }
}

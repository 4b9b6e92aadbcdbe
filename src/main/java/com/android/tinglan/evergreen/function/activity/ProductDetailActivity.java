/*
 * Shows one product, identified by the "id" intent extra, and lets the user favourite the shop or
 * the product, pick a size and quantity, and add it to the cart. init starts two independent GET
 * requests: "Good/detail" (requestType 2) and "Good/stock" (requestType 1). Their responses arrive
 * in either order, and the shared handler routes them to setInfo and setGuiGeInfo. Those methods
 * fill the views and set the shared fields stock, stockNum and shopid. Size clicks then change
 * size and stockNum, and stockNum caps the quantity num. Favourite toggles and the cart add go
 * through requestServicePost, which only toasts the server's reply.
 */
package com.android.tinglan.evergreen.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.management.application.TingLanApplication;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.GuiGeInfo;
import com.android.tinglan.evergreen.model.GuiGeSonInfo;
import com.android.tinglan.evergreen.model.ProductDetailInfo;
import com.android.tinglan.evergreen.model.ProductDetailSonInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.FlowViewGroup;
import com.android.tinglan.evergreen.widget.GuiGeBarItem;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ProductDetailActivity extends BaseActivity implements GuiGeBarItem.ItemHairListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Static handle to the current instance, assigned in onCreate.
     */
    public static ProductDetailActivity mInstance = null;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.relativelayout1)
    RelativeLayout relativelayout1;
    @BindView(R.id.relativelayout2)
    RelativeLayout relativelayout2;
    @BindView(R.id.relativelayout3)
    RelativeLayout relativelayout3;
    @BindView(R.id.relativelayout4)
    RelativeLayout relativelayout4;
    @BindView(R.id.relativelayout5)
    RelativeLayout relativelayout5;
    @BindView(R.id.relativelayout6)
    RelativeLayout relativelayout6;
    @BindView(R.id.image_linearlayout)
    LinearLayout imageLinearlayout;
    @BindView(R.id.imageview1)
    ImageView imageview1;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.checkbox1)
    CheckBox checkbox1;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.textview3)
    TextView textview3;
    @BindView(R.id.textview4)
    TextView textview4;
    @BindView(R.id.textview5)
    TextView textview5;
    @BindView(R.id.textview6)
    TextView textview6;
    @BindView(R.id.textview7)
    TextView textview7;
    @BindView(R.id.textview8)
    TextView textview8;
    @BindView(R.id.textview9)
    TextView textview9;
    @BindView(R.id.guige_view)
    FlowViewGroup guigeView;
    @BindView(R.id.textview10)
    TextView textview10;
    @BindView(R.id.textview11)
    TextView textview11;
    @BindView(R.id.textview12)
    TextView textview12;
    @BindView(R.id.textview13)
    TextView textview13;
    @BindView(R.id.shuliang)
    TextView shuliangTextView;
    @BindView(R.id.jia_view)
    TextView jiaView;
    @BindView(R.id.jian_view)
    TextView jianView;
    @BindView(R.id.guige_relativelayout)
    RelativeLayout guigeRelativelayout;
    @BindView(R.id.textview22)
    TextView textview22;
    @BindView(R.id.textview33)
    TextView textview33;
    @BindView(R.id.textview44)
    TextView textview44;
    @BindView(R.id.textview55)
    TextView textview55;
    @BindView(R.id.textview66)
    TextView textview66;
    @BindView(R.id.textview77)
    TextView textview77;
    @BindView(R.id.textview88)
    TextView textview88;
    @BindView(R.id.guige_relativelayout2)
    RelativeLayout guigeRelativelayout2;
    @BindView(R.id.button)
    Button button;

    /**
     * Product id taken from the intent. It is sent with the detail, stock, product-favourite and
     * cart requests and passed on to the comment list.
     */
    private String id;
    /**
     * Set only by setInfo when the detail response has a non-empty shopid. Until then it is null,
     * and the shop favourite and shop navigation send null.
     */
    private String shopid;
    /**
     * Quantity. Starts at 1, kept between 1 and stockNum by the plus and minus clicks, and reset
     * to 1 when the spec panel is dismissed through guige_relativelayout.
     */
    private int num = 1;

    /**
     * Product-level stock string from the detail response. It is shown again when every size is
     * deselected, and an empty value counts as 0.
     */
    private String stock = "";
    /**
     * Size currently picked, or empty when none is. A cart add requires a non-empty value whenever
     * the size list is non-empty.
     */
    private String size = "";
    /**
     * Upper bound for num. It comes from the product stock or the selected size's stock, and stays
     * 0 until one of them is known, so plus does nothing before that.
     */
    private int stockNum;
    /**
     * Index of the last selected size. It is only written to the log when the confirm button is
     * clicked.
     */
    private int checkedIndex;
    /**
     * Replaced by the response list in setGuiGeInfo. Entry i matches the GuiGeBarItem whose index
     * is i.
     */
    private List<GuiGeSonInfo> mGuiGeSonInfoList = new ArrayList<>();
    /**
     * Bar items in the same order as mGuiGeSonInfoList, used to keep exactly one item checked.
     */
    private List<GuiGeBarItem> mGuiGeBarItemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, so the bound fields exist when init uses
        // them.
        setContentView(R.layout.activity_product_detail);
        mInstance = this;
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("产品详情");
        // A missing extra leaves id null, and it is sent as such in every request.
        id = getIntent().getStringExtra("id");
        // Both requests are asynchronous and each shows its own loading dialog. Neither waits for
        // the other.
        setProductDetailRequest();
        setGuiGeRequest();
        // The checkbox listeners filter on isPressed, so the setChecked calls made later in
        // setInfo do not send requests.
        checkbox1.setOnCheckedChangeListener(this);
        checkbox2.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only user presses pass this test. Programmatic setChecked calls (from setInfo restoring
        // server flags, or from reverting below) change the box without contacting the server.
        if (compoundButton.isPressed()) {
            switch (compoundButton.getId()) {
                case R.id.checkbox1: {
                    // A null or empty userid counts as logged out. In that case the box is
                    // unchecked again and a login toast is shown instead of a request.
                    if (SharedPreferencesManager.getInstance().getUserid() != null && !"".equals(SharedPreferencesManager.getInstance().getUserid())) {
                        if (isChecked) {
                            // Box 1 favourites the shop (type "1" with shopid), and box 2
                            // favourites the product (type "2" with the product id).
                            setCollectionRequest("1", shopid);
                        } else {
                            setUnCollectionRequest("1", shopid);
                        }
                    } else {
                        checkbox1.setChecked(false);
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "请登录", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case R.id.checkbox2: {
                    if (SharedPreferencesManager.getInstance().getUserid() != null && !"".equals(SharedPreferencesManager.getInstance().getUserid())) {
                        if (isChecked) {
                            setCollectionRequest("2", id);
                        } else {
                            setUnCollectionRequest("2", id);
                        }
                    } else {
                        checkbox2.setChecked(false);
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "请登录", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    }

    /**
     * 收藏
     *
     * @param type 1收藏店铺2收藏商品
     */
    private void setCollectionRequest(String type, String id) {
        // The second parameter shadows the product-id field. Callers pass either shopid or the
        // product id as "otherid".
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("otherid", id);
        params.put("type", type);
        requestServicePost(params, "Good/collection");
    }

    /**
     * 取消收藏
     *
     * @param type 1收藏店铺2收藏商品
     */
    private void setUnCollectionRequest(String type, String id) {
        // Same parameters as the favourite request, posted to the unfavourite endpoint. The
        // checkbox is not reverted if the server refuses.
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("otherid", id);
        params.put("type", type);
        requestServicePost(params, "Good/unCollection");
    }

    /**
     * 得到规格信息
     */
    private void setGuiGeRequest() {
        // Only the product id is sent. requestType 1 routes the response to setGuiGeInfo.
        RequestParams params = new RequestParams();
        params.put("id", id);
        requestServiceGet(params, "Good/stock", 1);
    }

    /**
     * 得到商品的详情
     */
    private void setProductDetailRequest() {
        // Sends userid and token with the product id. The parsed reply also carries the shop and
        // product favourite flags that setInfo applies to the checkboxes. requestType 2 routes it
        // to setInfo.
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("id", id);
        requestServiceGet(params, "Good/detail", 2);
    }

    /**
     * 发送get方式的请求的方法
     */
    private void requestServiceGet(RequestParams params, String url, final int requestType) {
        // Each GET shows the loading dialog, and both success and failure dismiss it.
        LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // loopj delivers these callbacks on the thread that created the handler, which here is
            // the UI thread, so the views can be touched directly.
            client.get("https://shop.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    // The body is decoded with the platform default charset.
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    if (response != null && !"".equals(response)) {
                        // The body is parsed twice: first as BaseInfo to read the status code,
                        // then as the typed model chosen by requestType.
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        // Code 1 fills the page, code 2 toasts the server's message, and code 3
                        // hands the activity to finishAll. Any other code is ignored.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                                // Only requestType 1 is read as the size list. Every other value,
                                // in practice 2, is read as product detail.
                                if (requestType == 1) {
                                    GuiGeInfo mGuiGeInfo = JsonUtil.fromJson(response, new TypeReference<GuiGeInfo>() {
                                    });
                                    if (mGuiGeInfo != null) {
                                        setGuiGeInfo(mGuiGeInfo.getData());
                                    }
                                } else {
                                    ProductDetailInfo mProductDetailInfo = JsonUtil.fromJson(response, new TypeReference<ProductDetailInfo>() {
                                    });
                                    if (mProductDetailInfo != null) {
                                        setInfo(mProductDetailInfo.getData());
                                    }
                                }
                                break;
                            case 2:
                                toastMessage(response);
                                break;
                            case 3:
                                TingLanTools.getInstance().finishAll(ProductDetailActivity.this);
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    // On network failure the views stay as they were, and nothing is retried.
                    LoadingDialog.dismissLoading();
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (final Exception e) {
            // This only catches errors raised while building or sending the request. Callback code
            // runs later, outside this try.
            e.printStackTrace();
        }
    }

    /**
     * 显示规格信息
     */
    private void setGuiGeInfo(List<GuiGeSonInfo> _mGuiGeSonInfoList) {
        // Items are appended to guigeView and mGuiGeBarItemList without clearing them, so the
        // method expects one call per screen, as init arranges.
        mGuiGeSonInfoList = _mGuiGeSonInfoList;
        for (int i = 0; i < mGuiGeSonInfoList.size(); i++) {
            // Each bar item gets its list index, so its callback can look up the matching
            // GuiGeSonInfo.
            GuiGeBarItem mGuiGeBarItem = new GuiGeBarItem(this, LinearLayout.LayoutParams.WRAP_CONTENT);
            mGuiGeBarItem.setText(mGuiGeSonInfoList.get(i).getSize());
            mGuiGeBarItem.setIndex(i);
            mGuiGeBarItem.setItemHairListener(this);
            mGuiGeBarItemList.add(mGuiGeBarItem);
            guigeView.addView(mGuiGeBarItem);
        }
    }

    /**
     * 规格信息被选中后的操作
     *
     * @param index     当前被选中或取消选中的规格下标
     */
    @Override
    public void onCheckedChanged(boolean isChecked, int index) {
        // Selecting a size takes its size and stock, and its stock becomes the quantity cap. For
        // example, with sizes whose stock is "5" and "12", picking index 1 sets stockNum to 12 and
        // shows "12件".
        if (isChecked) {//如果是选中
            size = mGuiGeSonInfoList.get(index).getSize();
            checkedIndex = index;
            stockNum = Integer.parseInt(mGuiGeSonInfoList.get(index).getStock());
            textview88.setText(mGuiGeSonInfoList.get(index).getStock() + "件");
            // Unchecking every other item keeps the selection single.
            for (int i = 0; i < mGuiGeBarItemList.size(); i++) {
                GuiGeBarItem mGuiGeBarItem = mGuiGeBarItemList.get(i);
                if (i != index) {
                    mGuiGeBarItem.setChecked(false);
                } else {
                    mGuiGeBarItem.setChecked(true);
                }
            }
        } else {//取消选中
            // Reverts only when no item is still checked. A deselect reported while another item
            // is selected therefore keeps that item's size and stock.
            boolean isChange = true;
            for (int i = 0; i < mGuiGeBarItemList.size(); i++) {
                GuiGeBarItem mGuiGeBarItem = mGuiGeBarItemList.get(i);
                if (mGuiGeBarItem.getCheckBosStatus()) {
                    isChange = false;
                }
            }
            if (isChange) {
                textview88.setText(stock);
                size = "";
                // Falls back to the product-level stock. For example, stock "" gives stockNum 0,
                // and stock "30" gives 30.
                stockNum = "".equals(stock) ? 0 : Integer.parseInt(stock);
            }
        }
    }

    /**
     * 设置详情信息
     */
    private void setInfo(ProductDetailSonInfo mProductDetailSonInfo) {
        // An empty or missing shopid leaves the previous value, initially null.
        if (mProductDetailSonInfo.getShopid() != null && !"".equals(mProductDetailSonInfo.getShopid())) {
            shopid = mProductDetailSonInfo.getShopid();
        }
        // The image loads are skipped when the response arrives after the activity has started
        // finishing, because Glide refuses to load for an activity that is going away.
        if (!isFinishing() && mProductDetailSonInfo.getThumb() != null && !"".equals(mProductDetailSonInfo.getThumb())) {
            // The same thumbnail fills both image views, with paths made relative to the image
            // host.
            Glide.with(this).load("http://shop.example/" + mProductDetailSonInfo.getThumb()).apply(TingLanApplication.options).into(imageview1);
            Glide.with(this).load("http://shop.example/" + mProductDetailSonInfo.getThumb()).apply(TingLanApplication.options).into(imageview2);
        }
        if (!isFinishing() && mProductDetailSonInfo.getImages() != null && !"".equals(mProductDetailSonInfo.getImages())) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // images is a comma-separated list of paths. Only entries 0 to 4 get a view, so seven
            // paths produce five images.
            String[] imagesArray = mProductDetailSonInfo.getImages().split(",");
            if (imagesArray != null && imagesArray.length > 0) {
                for (int k = 0; k < imagesArray.length; k++) {
                    if (k <= 4) {
                        // Each image view is created with the application context and stacked in
                        // imageLinearlayout at full width.
                        ImageView mImageView = new ImageView(TingLanTools.getInstance().getAppContext());
                        mImageView.setLayoutParams(params);
                        imageLinearlayout.addView(mImageView);
                        Glide.with(this).load("http://shop.example/" + imagesArray[k]).apply(TingLanApplication.options).into(mImageView);
                    }
                }
            }
        }
        if (mProductDetailSonInfo.getName() != null && !"".equals(mProductDetailSonInfo.getName())) {
            textview1.setText(mProductDetailSonInfo.getName());
        }
        // type selects the price labels. For types 1 to 4 a single value is shown and the second
        // label/value pair is hidden. Type 5 shows two values. Other numbers leave the labels as
        // laid out. textview22–66 repeat textview2–6 in the spec panel.
        if (mProductDetailSonInfo.getType() != null && !"".equals(mProductDetailSonInfo.getType())) {
            switch (Integer.parseInt(mProductDetailSonInfo.getType())) {
                case 1: {
                    // 1可用积分
                    textview2.setText("可用积分");
                    textview3.setText("可用积分：");
                    textview5.setVisibility(View.INVISIBLE);
                    textview6.setVisibility(View.INVISIBLE);
                    if (mProductDetailSonInfo.getPrice() != null && !"".equals(mProductDetailSonInfo.getPrice())) {
                        textview4.setText(mProductDetailSonInfo.getPrice());
                    }
                    textview22.setText("可用积分");
                    textview33.setText("可用积分：");
                    textview55.setVisibility(View.INVISIBLE);
                    textview66.setVisibility(View.INVISIBLE);
                    // In type 1, unlike types 2 to 4, the panel value textview44 shows price
                    // rather than price_plus.
                    if (mProductDetailSonInfo.getPrice() != null && !"".equals(mProductDetailSonInfo.getPrice())) {
                        textview44.setText(mProductDetailSonInfo.getPrice());
                    }
                    break;
                }
                case 2: {
                    //2可转积分
                    textview2.setText("可转积分");
                    textview3.setText("可转积分：");
                    textview5.setVisibility(View.INVISIBLE);
                    textview6.setVisibility(View.INVISIBLE);
                    if (mProductDetailSonInfo.getPrice() != null && !"".equals(mProductDetailSonInfo.getPrice())) {
                        textview4.setText(mProductDetailSonInfo.getPrice());
                    }
                    textview22.setText("可转积分");
                    textview33.setText("可转积分：");
                    textview55.setVisibility(View.INVISIBLE);
                    textview66.setVisibility(View.INVISIBLE);
                    if (mProductDetailSonInfo.getPrice_plus() != null && !"".equals(mProductDetailSonInfo.getPrice_plus())) {
                        textview44.setText(mProductDetailSonInfo.getPrice_plus());
                    }
                    break;
                }
                case 3: {
                    //3旅游积分
                    textview2.setText("旅游积分");
                    textview3.setText("旅游积分：");
                    textview5.setVisibility(View.INVISIBLE);
                    textview6.setVisibility(View.INVISIBLE);
                    if (mProductDetailSonInfo.getPrice() != null && !"".equals(mProductDetailSonInfo.getPrice())) {
                        textview4.setText(mProductDetailSonInfo.getPrice());
                    }
                    textview22.setText("旅游积分");
                    textview33.setText("旅游积分：");
                    textview55.setVisibility(View.INVISIBLE);
                    textview66.setVisibility(View.INVISIBLE);
                    if (mProductDetailSonInfo.getPrice_plus() != null && !"".equals(mProductDetailSonInfo.getPrice_plus())) {
                        textview44.setText(mProductDetailSonInfo.getPrice_plus());
                    }
                    break;
                }
                case 4: {
                    //4消费积分
                    textview2.setText("消费积分");
                    textview3.setText("消费积分：");
                    textview5.setVisibility(View.INVISIBLE);
                    textview6.setVisibility(View.INVISIBLE);
                    if (mProductDetailSonInfo.getPrice() != null && !"".equals(mProductDetailSonInfo.getPrice())) {
                        textview4.setText(mProductDetailSonInfo.getPrice());
                    }
                    textview22.setText("消费积分");
                    textview33.setText("消费积分：");
                    textview55.setVisibility(View.INVISIBLE);
                    textview66.setVisibility(View.INVISIBLE);
                    if (mProductDetailSonInfo.getPrice_plus() != null && !"".equals(mProductDetailSonInfo.getPrice_plus())) {
                        textview44.setText(mProductDetailSonInfo.getPrice_plus());
                    }
                    break;
                }
                // Type 5 shows two amounts: price in textview4 and textview44, and price_plus in
                // textview6 and textview66.
                case 5: {
                    //5现金+可用
                    textview2.setText("现金+可用");
                    textview3.setText("现金积分：");
                    textview5.setText("可用积分：");
                    if (mProductDetailSonInfo.getPrice() != null && !"".equals(mProductDetailSonInfo.getPrice())) {
                        textview4.setText(mProductDetailSonInfo.getPrice());
                    }
                    if (mProductDetailSonInfo.getPrice_plus() != null && !"".equals(mProductDetailSonInfo.getPrice_plus())) {
                        textview6.setText(mProductDetailSonInfo.getPrice_plus());
                    }
                    textview22.setText("现金+可用");
                    textview33.setText("现金积分：");
                    textview55.setText("可用积分：");
                    if (mProductDetailSonInfo.getPrice() != null && !"".equals(mProductDetailSonInfo.getPrice())) {
                        textview44.setText(mProductDetailSonInfo.getPrice());
                    }
                    if (mProductDetailSonInfo.getPrice_plus() != null && !"".equals(mProductDetailSonInfo.getPrice_plus())) {
                        textview66.setText(mProductDetailSonInfo.getPrice_plus());
                    }
                    break;
                }
            }
        }
        if (mProductDetailSonInfo.getComments() != null && !"".equals(mProductDetailSonInfo.getComments())) {
            // The comment count is wrapped in full-width brackets, for example "（12）".
            textview8.setText("（" + mProductDetailSonInfo.getComments() + "）");
        }
        // The product stock sets the fallback string, the displayed text and the quantity cap. For
        // example, "30" lets plus go up to 30.
        if (mProductDetailSonInfo.getStock() != null && !"".equals(mProductDetailSonInfo.getStock())) {
            stock = mProductDetailSonInfo.getStock();
            textview88.setText(stock);
            stockNum = Integer.parseInt(stock);
        }
        // "0" means not favourited, and any other non-empty value means favourited. A missing
        // value leaves the box as laid out. These calls are not presses, so no request follows.
        if (mProductDetailSonInfo.getShop_collection() != null && !"".equals(mProductDetailSonInfo.getShop_collection())) {
            if ("0".equals(mProductDetailSonInfo.getShop_collection())) {
                checkbox1.setChecked(false);
            } else {
                checkbox1.setChecked(true);
            }
        }
        if (mProductDetailSonInfo.getGood_collection() != null && !"".equals(mProductDetailSonInfo.getGood_collection())) {
            if ("0".equals(mProductDetailSonInfo.getGood_collection())) {
                checkbox2.setChecked(false);
            } else {
                checkbox2.setChecked(true);
            }
        }
    }

    /**
     * 发送Post方式的请求的方法
     */
    private void requestServicePost(RequestParams params, String url) {
        // POST shares the loading dialog and the failure toast with requestServiceGet.
        LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.post("https://shop.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    String response = new String(responseBody);
                    Log.e("TAG", response);
                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        // Codes 1 and 2 both just toast the server's message. No local state
                        // changes, so a refused toggle keeps the box as the user left it.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                                toastMessage(response);
                                break;
                            case 2:
                                toastMessage(response);
                                break;
                            case 3:
                                TingLanTools.getInstance().finishAll(ProductDetailActivity.this);
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    LoadingDialog.dismissLoading();
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示Toast信息
     */
    private void toastMessage(String response) {
        // The reply's data field is used as the toast text. If parsing gives null, nothing is
        // shown.
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ids in this list that have no case below fall through the switch and do nothing.
     */
    @OnClick({R.id.back_view, R.id.relativelayout1, R.id.relativelayout2, R.id.relativelayout3, R.id.relativelayout4,
            R.id.relativelayout5, R.id.relativelayout6, R.id.guige_relativelayout, R.id.button, R.id.jian_view,
            R.id.jia_view, R.id.guige_relativelayout2, R.id.imageview2, R.id.textview12, R.id.textview13})
    public void onViewClicked(View view) {
        // One Intent is built up front and used only by the branches that navigate.
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.relativelayout1:
                // Opens the size and quantity panel without resetting num or size.
                guigeRelativelayout.setVisibility(View.VISIBLE);
                break;
            case R.id.relativelayout2:
                mIntent.setClass(this, CommentListActivity.class);
                mIntent.putExtra("id", id);
                startActivity(mIntent);
                break;
            case R.id.relativelayout4:
                mIntent.setClass(this, ShopActivity.class);
                mIntent.putExtra("shopid", shopid);
                startActivity(mIntent);
                break;
            case R.id.relativelayout5:
                TingLanTools.getInstance().finishAllActivity(this, false);
                break;
            case R.id.jia_view:
                // Plus stops at stockNum. With stockNum 3, num goes 1, 2, 3 and then stays. With
                // stockNum 0 it never moves.
                if (num < stockNum) {
                    num++;
                    shuliangTextView.setText(String.valueOf(num));
                }
                break;
            case R.id.jian_view:
                // Minus never goes below 1.
                if (num > 1) {
                    num--;
                    shuliangTextView.setText(String.valueOf(num));
                }
                break;
            case R.id.guige_relativelayout:
                // Dismissing the panel here resets the quantity to 1 but keeps the selected size.
                num = 1;
                shuliangTextView.setText("1");
                guigeRelativelayout.setVisibility(View.GONE);
                break;
            case R.id.textview12:
                // With no size list (null or empty) the cart add is sent with an empty size.
                // Otherwise a size must be selected first.
                if (mGuiGeSonInfoList == null || mGuiGeSonInfoList.size() <= 0) {
                    setAddRequest();
                } else {
                    if (size != null && !"".equals(size)) {
                        setAddRequest();
                    } else {
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "请选择规格", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.textview13:
                // Delegates closing activities to TingLanTools, then opens MainActivity with
                // currentMenuIndex 2.
                TingLanTools.getInstance().finishAllActivity(this, true);
                mIntent.setClass(this, MainActivity.class);
                mIntent.putExtra("currentMenuIndex", 2);
                startActivity(mIntent);
                break;
            case R.id.button:
                // The confirm button only logs the choice and hides the panel, keeping num and
                // size for a later cart add.
                Log.e("TAG", "选择的下标=" + checkedIndex + "---数量=" + shuliangTextView.getText().toString());
                guigeRelativelayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 添加商品
     */
    private void setAddRequest() {
        RequestParams params = new RequestParams();
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        params.put("token", SharedPreferencesManager.getInstance().getToken());
        params.put("goodid", id);
        params.put("size", size);
        // The quantity is read from the displayed text, which the plus and minus clicks keep equal
        // to num.
        params.put("num", shuliangTextView.getText().toString());
        requestServicePost(params, "Cart/add");
    }
}

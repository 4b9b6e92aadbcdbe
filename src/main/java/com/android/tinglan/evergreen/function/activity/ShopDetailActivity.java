/*
 * Shows one merchant's detail page. On creation it reads the allianceid extra, fetches the detail
 * with a GET and fills the views from the parsed result; a like checkbox posts a like or unlike
 * and rebuilds the like count text. The shop introduction is rendered as HTML whose images
 * download on a background task and are swapped in, with the text set again so it lays out anew. A
 * navigation overlay offers two map apps, launched through URI intents built from the saved user
 * position and the shop's coordinates. mShopDetailInfo and count are written by the network
 * callbacks and read by the click handlers, so those handlers depend on the detail having loaded.
 */
package com.android.tinglan.evergreen.function.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.android.tinglan.evergreen.model.ShopDetailInfo;
import com.android.tinglan.evergreen.model.ShopDetailSonInfo;
import com.android.tinglan.evergreen.tools.PackageManagerUtil;
import com.android.tinglan.evergreen.tools.PxTools;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.Header;

public class ShopDetailActivity extends Activity implements Html.ImageGetter {
    /**
     * Static handle to the most recently created instance, assigned in onCreate so other code can
     * reach the open detail page.
     */
    public static ShopDetailActivity mInstance = null;

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.gaode_view)
    TextView gaodeView;
    @BindView(R.id.baidu_view)
    TextView baiduView;
    @BindView(R.id.cancel_view)
    TextView cancelView;
    @BindView(R.id.ditu_relativelayout)
    RelativeLayout dituRelativelayout;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.rangli_textview2)
    TextView rangliTextview2;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.count)
    TextView countTextView;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.textview3)
    TextView textview3;
    @BindView(R.id.textview5)
    TextView textview5;
    @BindView(R.id.textview6)
    TextView textview6;
    @BindView(R.id.daohang_linearlayout)
    LinearLayout daohangLinearlayout;
    @BindView(R.id.rangli_top2)
    TextView rangliTop2;
    @BindView(R.id.buttom_layout)
    LinearLayout buttomLayout;
    @BindView(R.id.base_view)
    RelativeLayout baseView;
    /**
     * Whole parsed GET response, null until the detail request succeeds; the navigation branches
     * read the shop's address and coordinates from it.
     */
    private ShopDetailInfo mShopDetailInfo;
    /**
     * Filled from the detail's tel field and used only by the dial button.
     */
    private String phoneNumber;


    /**
     * Merchant id from the launching intent, sent with both the detail request and every like
     * request.
     */
    private String allianceid;
    /**
     * Like total excluding the current user's own like, so the displayed number is count or count
     * plus one depending on the checkbox.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shop_detail);
        mInstance = this;
        // Binding has to follow setContentView because the annotated ids are looked up in the
        // inflated layout, and init uses those fields right away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("商家详情");

        allianceid = getIntent().getStringExtra("allianceid");

        // The request runs asynchronously and the views are filled later in its success callback,
        // so nothing after this line can rely on detail data.
        setShopDetailRequest();

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a change made by the user's touch. This keeps the
                // programmatic setChecked in setShopDetailInfo from sending a like request.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Type 1 is sent when the box becomes checked and type 2 when it is cleared; the
                // server's answer then drives the count text.
                if (isChecked == true) {
                    setHitRequest("1");
                } else {
                    setHitRequest("2");
                }
            }
        });
    }

    private void setShopDetailRequest() {
        RequestParams params = new RequestParams();
        params.put("allianceid", allianceid);
        params.put("userid", SharedPreferencesManager.getInstance().getUserid());
        requestServiceGet(params, "Alliance/detail", 1);
    }


    private void requestServiceGet(RequestParams params, final String url, final int requestType) {
        // Both the success and failure callbacks dismiss this dialog, so a completed request
        // always closes it.
        LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        try {
            AsyncHttpClient client = new AsyncHttpClient();

            Log.e("TAG", "params-----------" + params);
            // The endpoint path is appended to a fixed API base, so callers pass only the relative
            // part such as Alliance/detail.
            client.get("https://shop.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    // new String(byte[]) decodes the body with the platform default charset.
                    String response = new String(responseBody);
                    Log.e("TAG", response);

                    if (response != null && !"".equals(response)) {
                        // The body is parsed twice: first as BaseInfo to read the status code,
                        // then as the type that matches that code.
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        // On 1 the detail is parsed and shown, on 2 the server's message is
                        // toasted, and on 3 finishAll closes the activities; any other code does
                        // nothing.
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                                mShopDetailInfo = JsonUtil.fromJson(response, new TypeReference<ShopDetailInfo>() {
                                });
                                if (mShopDetailInfo != null) {
                                    // setShopDetailInfo calls getters on this object straight
                                    // away, so it expects getData to be non-null.
                                    setShopDetailInfo(mShopDetailInfo.getData());
                                }
                                break;
                            case 2:
                                toastMessage(response);
                                break;
                            case 3:
                                TingLanTools.getInstance().finishAll(ShopDetailActivity.this);
                                break;

                            default:
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    LoadingDialog.dismissLoading();
                    // Only the GET shows a network error toast; the POST failure path below just
                    // closes the dialog.
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setHitRequest(String type) {
        // A like needs a logged-in user. A null or empty stored userid shows a please-log-in toast
        // and sends nothing, while the checkbox keeps its new state.
        if (SharedPreferencesManager.getInstance().getUserid() != null && !"".equals(SharedPreferencesManager.getInstance().getUserid())) {
            RequestParams params = new RequestParams();
            params.put("allianceid", allianceid);
            params.put("userid", SharedPreferencesManager.getInstance().getUserid());
            params.put("type", type);

            requestServicePost(params, "Alliance/hit");
        } else {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    private void requestServicePost(RequestParams params, final String url) {
        LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        try {
            AsyncHttpClient client = new AsyncHttpClient();

            Log.e("TAG", "params-----------" + params);
            client.post("https://shop.example/Api/" + url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                    LoadingDialog.dismissLoading();
                    String response = new String(responseBody);
                    Log.e("TAG", response);

                    if (response != null && !"".equals(response)) {
                        BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                        });
                        switch (BaseInfo.codeOf(mBaseInfo)) {
                            case 1:
                                // On success the server message is toasted and the count text is
                                // rebuilt from count and the box state. For example, hits 5 loaded
                                // while checked gives count 4, so an unlike shows 4人点赞 and a later
                                // like shows 5人点赞.
                                toastMessage(response);
                                if (checkbox.isChecked()) {
                                    countTextView.setText((count + 1) + "人点赞");
                                } else {
                                    countTextView.setText(count + "人点赞");
                                }
                                break;
                            case 2:
                                toastMessage(response);
                                break;
                            case 3:
                                TingLanTools.getInstance().finishAll(ShopDetailActivity.this);
                                break;

                            default:
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    LoadingDialog.dismissLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void toastMessage(String response) {
        // Success and status-2 bodies carry their message text in the data field, read here as
        // BaseResultInfo; when parsing yields null, no toast is shown.
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }

    }

    private void setShopDetailInfo(ShopDetailSonInfo mShopDetailSonInfo) {
        // Each field below is applied only when non-null and non-empty, so missing values leave
        // the layout's defaults in place. The image load also checks isFinishing because this
        // callback can arrive after the user has left.
        if (!isFinishing() && mShopDetailSonInfo.getThumb() != null && !"".equals(mShopDetailSonInfo.getThumb())) {
            // The thumb value is a relative path joined to the site root;
            // TingLanApplication.options supplies the shared Glide request options.
            Glide.with(ShopDetailActivity.this).load("http://shop.example/" + mShopDetailSonInfo.getThumb())
                    .apply(TingLanApplication.options)
                    .into(imageview);
        }

        if (mShopDetailSonInfo.getName() != null && !"".equals(mShopDetailSonInfo.getName())) {
            textview1.setText(mShopDetailSonInfo.getName());
        }

        if (mShopDetailSonInfo.getCutprice() != null && !"".equals(mShopDetailSonInfo.getCutprice())) {
            // cutprice is shown with a percent sign appended; for example, 15 becomes 15%.
            rangliTextview2.setText(mShopDetailSonInfo.getCutprice() + "%");
        }

        if (mShopDetailSonInfo.getPoint() != null && !"".equals(mShopDetailSonInfo.getPoint())) {
            // One layout params object is shared by all stars: each star is PxTools.px(20) square
            // with a PxTools.px(5) right margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PxTools.px(20), PxTools.px(20));
            params.setMargins(0, 0, PxTools.px(5), 0);
            // point must be a whole-number string, since Integer.parseInt throws on anything else.
            // For 4, four star views are appended to linearlayout and the text reads 4.0分.
            for (int j = 0; j < Integer.parseInt(mShopDetailSonInfo.getPoint()); j++) {
                ImageView mStarImageView = new ImageView(TingLanTools.getInstance().getAppContext());
                mStarImageView.setBackgroundResource(R.drawable.star);
                mStarImageView.setLayoutParams(params);
                linearlayout.addView(mStarImageView);
            }

            textview2.setText(mShopDetailSonInfo.getPoint() + ".0分");
        }

        if (mShopDetailSonInfo.getAddress() != null && !"".equals(mShopDetailSonInfo.getAddress())) {
            textview3.setText(mShopDetailSonInfo.getAddress());
        }

        if (mShopDetailSonInfo.getTel() != null && !"".equals(mShopDetailSonInfo.getTel())) {
            phoneNumber = mShopDetailSonInfo.getTel();
        }

        if (mShopDetailSonInfo.getShop_hours() != null && !"".equals(mShopDetailSonInfo.getShop_hours())) {
            textview5.setText(mShopDetailSonInfo.getShop_hours());
        }

        if (mShopDetailSonInfo.getIntro() != null && !"".equals(mShopDetailSonInfo.getIntro())) {
            // Passing this as the ImageGetter makes each img tag in the intro call getDrawable,
            // which returns an empty placeholder at once and fills it later.
            Spanned spanned = Html.fromHtml(mShopDetailSonInfo.getIntro(), this, null);
            textview6.setText(spanned);
        }

        if (mShopDetailSonInfo.getIsHit() != null && !"".equals(mShopDetailSonInfo.getIsHit())) {
            // Only the exact string 0 counts as not liked; any other non-empty value checks the
            // box. This runs before the hits block, which reads the box state to subtract the
            // user's own like.
            if ("0".equals(mShopDetailSonInfo.getIsHit())) {
                checkbox.setChecked(false);
            } else {
                checkbox.setChecked(true);
            }
        }

        if (mShopDetailSonInfo.getHits() != null && !"".equals(mShopDetailSonInfo.getHits())) {
            // hits counts the user's own like too; count keeps the others' likes, the box adds the user's.
            count = Integer.parseInt(mShopDetailSonInfo.getHits()) - (checkbox.isChecked() ? 1 : 0);
            // The server total is shown directly; it equals count plus the box's current
            // contribution.
            countTextView.setText(mShopDetailSonInfo.getHits() + "人点赞");
        }

    }


    @Override
    public Drawable getDrawable(String source) {
        // A new LevelListDrawable has no levels, so the placeholder draws nothing and has zero
        // bounds until LoadImage adds the bitmap.
        LevelListDrawable d = new LevelListDrawable();
        // Each image source gets its own task and drawable. The drawable is passed in so the task
        // fills the same object Html.fromHtml has already placed in the text.
        new LoadImage().execute(source, d);
        return d;
    }


    /**
     * 加载图片的AsyncTask
     */
    class LoadImage extends AsyncTask<Object, Void, Bitmap> {

        /**
         * Set from the second execute argument in doInBackground and read on the main thread in
         * onPostExecute.
         */
        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... params) {
            // Arguments are positional: index 0 must be the source URL string and index 1 the
            // placeholder drawable, matching the execute call in getDrawable.
            String source = (String) params[0];
            mDrawable = (LevelListDrawable) params[1];
            try {
                InputStream is = new URL(source).openStream();
                return BitmapFactory.decodeStream(is);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Any URL or I/O failure returns null, and onPostExecute then leaves the placeholder
            // empty.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(bitmap);
                // 改变图片的宽、高
                mDrawable.addLevel(1, 1, d);
                // Bounds are the bitmap's pixel size, so the image is drawn at its natural
                // dimensions inside the TextView.
                mDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                mDrawable.setLevel(1);

                // 下面两行相当于重新渲染了TextView
                CharSequence t = textview6.getText();
                textview6.setText(t);

            }
        }

    }

    /**
     * Every listed id goes to this one method, and the switch on the view id picks the action. The
     * shared intent is used only by the map and dial branches.
     */
    @OnClick({R.id.daohang_linearlayout, R.id.back_view, R.id.baidu_view, R.id.ditu_relativelayout, R.id.cancel_view, R.id.gaode_view, R.id.imageview2})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.daohang_linearlayout:
                // Opens the overlay offering the two map apps; cancel, a tap on the overlay
                // itself, or Back closes it again.
                dituRelativelayout.setVisibility(View.VISIBLE);
                break;
            case R.id.back_view:
                finish();
                break;
            case R.id.baidu_view:
                try {
                    if (PackageManagerUtil.haveBaiduMap()) {
                        // The origin is the stored user latitude and longitude, and the
                        // destination is the shop's address, lat and lng passed without
                        // conversion.
                        intent.setData(Uri.parse("baidumap://map/direction?origin=name:当前位置|latlng:" +
                                SharedPreferencesManager.getInstance().getLatitude() +
                                "," + SharedPreferencesManager.getInstance().getLongitude() + "&destination=name:" + mShopDetailInfo.getData().getAddress() + "|latlng:" +
                                mShopDetailInfo.getData().getLat() + "," + mShopDetailInfo.getData().getLng() +
                                "&mode=transit&sy=3&index=0&target=1"));
                        startActivity(intent);
                        break;
                    } else {
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "请安装百度地图客户端进行导航", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while building or starting the intent is only printed, so a
                    // failed launch leaves the screen unchanged.
                    e.printStackTrace();
                }
                break;
            case R.id.gaode_view:
                // No destination until the detail has come.
                if (mShopDetailInfo == null) {
                    break;
                }
                if (PackageManagerUtil.haveGaodeMap()) {
                    // The shop's coordinates are converted first. datas[0] holds the converted
                    // longitude and datas[1] the latitude, which is why dlat below reads index 1.
                    double[] datas = bdToGaoDe(Double.parseDouble(mShopDetailInfo.getData().getLat()), Double.parseDouble(mShopDetailInfo.getData().getLng()));

                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    String url = "androidamap://route?sourceApplication=amap&sname=当前位置&slat=" + SharedPreferencesManager.getInstance().getLatitude() +
                            "&slon=" + SharedPreferencesManager.getInstance().getLongitude() +
                            "&dname=" + mShopDetailInfo.getData().getAddress() +
                            "&dlat=" + datas[1] + "&dlon=" + datas[0] +
                            "&dev=0&t=1&style=0";
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent);
                    break;
                } else {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "请安装高德地图客户端进行导航", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imageview2:
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with this number filled in; it does not place
                // the call.
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
                break;
            case R.id.cancel_view:
                dituRelativelayout.setVisibility(View.GONE);
                break;
            case R.id.ditu_relativelayout:
                dituRelativelayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    //百度转高德
    private double[] bdToGaoDe(double bd_lat, double bd_lon) {
        // Shifts the input by fixed offsets, takes its distance and angle from the origin, and
        // nudges each by a small sine or cosine term of the other coordinate. It then converts
        // back, putting the x result (longitude) at index 0 and the y result (latitude) at index
        // 1.
        double[] gd_lat_lon = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        gd_lat_lon[0] = z * Math.cos(theta);
        gd_lat_lon[1] = z * Math.sin(theta);
        return gd_lat_lon;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back's key-down is handled. It closes the map overlay if open and otherwise
        // finishes, and returning true stops the default Back handling either way.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (dituRelativelayout.getVisibility() == View.VISIBLE) {
                dituRelativelayout.setVisibility(View.GONE);
            } else {
                finish();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the page's child views so the detached tree is not held after destruction, then
        // nulls the field.
        if (baseView != null) {
            baseView.removeAllViews();
            baseView = null;
        }
    }

}

/*
 * Builds the home tab. On view creation it asks for fine location, stores the last known position
 * and its city in SharedPreferencesManager, and then loads the home data for the stored city and
 * position over HTTP. A successful load is parsed into mInfo and handed to HomePageAdapter, whose
 * header clicks come back through onClick and are turned into activity starts, most of them using
 * mInfo. Picking a city in LocationCityActivity returns result 222, which triggers a fresh load,
 * and the sign-in entry posts a request of its own; requestService shows the loading dialog and
 * routes each answer by its code and request type.
 */
package com.android.tinglan.evergreen.function.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.AllProductActivity;
import com.android.tinglan.evergreen.function.activity.IWantShareActivity;
import com.android.tinglan.evergreen.function.activity.LocationCityActivity;
import com.android.tinglan.evergreen.function.activity.MallPublicActivity;
import com.android.tinglan.evergreen.function.activity.MoreAppActivity;
import com.android.tinglan.evergreen.function.activity.NewMessageActivity;
import com.android.tinglan.evergreen.function.activity.OrderConsumptionActivity;
import com.android.tinglan.evergreen.function.activity.ShopDetailActivity;
import com.android.tinglan.evergreen.function.activity.TheEnterpriseCultureActivity;
import com.android.tinglan.evergreen.function.activity.UnionMerchantActivity;
import com.android.tinglan.evergreen.function.activity.WebViewActivity;
import com.android.tinglan.evergreen.function.adapter.HomePageAdapter;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.HomePageTopResultSonInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.android.tinglan.evergreen.zxing.activity.CaptureActivity;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 首页: a list of HomePageAdapter's two rows (header with banner, entries, ads and near shops; goods
 * grid). The header's clicks come back here.
 */
public class HomePageFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code matched in onRequestPermissionsResult; other codes are ignored there.
     */
    private static final int REQUEST_LOCATION = 1;

    @BindView(R.id.listview)
    ListView listview;
    /**
     * Kept from bind so onDestroyView can clear the list field.
     */
    Unbinder unbinder;

    private HomePageAdapter mHomePageAdapter;
    /**
     * Last parsed home data, null until a load succeeds. Banner and near-shop clicks do nothing
     * while it is null, and a failed load keeps the previous value.
     */
    private HomePageTopResultSonInfo mInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        mHomePageAdapter = new HomePageAdapter(getActivity());
        // The adapter passes its header clicks to this fragment's onClick.
        mHomePageAdapter.setOnClickListener(this);
        listview.setAdapter(mHomePageAdapter);
        // Without the permission the home data is asked at once, and again once it is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Asked through the fragment, so the answer arrives in this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            setLocation();
        }
        // Uses whatever city id, longitude and latitude are stored now, possibly from an earlier
        // run.
        setHomePageRequest();
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial or an empty result array (an interrupted request) leaves only the load already
        // made from onCreateView.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setLocation();
            setHomePageRequest();
        }
    }

    /**
     * 定位: the device's last known position (GPS, else network) and its city from the Geocoder,
     * named as the city list names it ("深圳市" is stored as "深圳"). Without a fix nothing is
     * stored.
     */
    private void setLocation() {
        // Called only once the permission is known to be granted, as both getLastKnownLocation
        // calls need it.
        LocationManager mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Last known fixes are cached rather than fresh, so they may be old; the network provider
        // is the fallback when GPS has none.
        Location mLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (mLocation == null) {
            mLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (mLocation == null) {
            return;
        }
        // Stored as decimal strings, e.g. 22.5 becomes "22.5", the form setHomePageRequest sends.
        SharedPreferencesManager.getInstance().setLatitude(String.valueOf(mLocation.getLatitude()));
        SharedPreferencesManager.getInstance().setLongitude(String.valueOf(mLocation.getLongitude()));
        try {
            // Locale.CHINA asks for Chinese place names, and only one address is requested.
            List<Address> mList = new Geocoder(getActivity(), Locale.CHINA).getFromLocation(mLocation.getLatitude(), mLocation.getLongitude(), 1);
            if (mList != null && mList.size() > 0 && mList.get(0).getLocality() != null) {
                String city = mList.get(0).getLocality();
                // A locality that lacks the 市 suffix is stored unchanged.
                SharedPreferencesManager.getInstance().setCity(city.endsWith("市") ? city.substring(0, city.length() - 1) : city);
            }
        } catch (IOException e) {
            // On a geocoder IOException the coordinates stay stored but the city is not updated.
            e.printStackTrace();
        }
    }

    /**
     * 首页数据: the chosen city and the stored location pick the near shops, nearest first.
     */
    private void setHomePageRequest() {
        // All three values come from SharedPreferencesManager, so the load reflects the last saved
        // city and position.
        RequestParams params = new RequestParams();
        params.put("areaid", SharedPreferencesManager.getInstance().getCityId());
        params.put("lng", SharedPreferencesManager.getInstance().getLongitude());
        params.put("lat", SharedPreferencesManager.getInstance().getLatitude());
        // Type 1 makes requestService use GET and route a success into setHomePageInfo.
        requestService(params, "https://mall.example/Api/Index/index", 1);
    }

    /**
     * 签到: the server's message is shown as it is.
     */
    private void setSignInRequest() {
        // A user counts as logged in when the stored user id is non-empty; otherwise a toast asks
        // for login and no request goes out.
        if (SharedPreferencesManager.getInstance().getUserid() != null && !"".equals(SharedPreferencesManager.getInstance().getUserid())) {
            RequestParams params = new RequestParams();
            params.put("userid", SharedPreferencesManager.getInstance().getUserid());
            params.put("token", SharedPreferencesManager.getInstance().getToken());
            requestService(params, "https://api.example/Api/Ucenter/signIn", 2);
        } else {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * type 1 = home data (GET), 2 = sign in (POST).
     */
    private void requestService(RequestParams params, String url, final int type) {
        // Both callbacks below dismiss this dialog, whatever the outcome.
        LoadingDialog.showLoading(getActivity(), getResources().getString(R.string.get_data_wait), false);
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                LoadingDialog.dismissLoading();
                // Decoded with the platform default charset and logged under the tag TAG.
                String response = new String(responseBody);
                Log.e("TAG", response);
                if (response != null && !"".equals(response)) {
                    // Parsed once as BaseInfo only to read the code; the success branches parse
                    // the same text again into their own types, and a code other than 1, 2 or 3
                    // does nothing more.
                    BaseInfo mBaseInfo = JsonUtil.fromJson(response, new TypeReference<BaseInfo>() {
                    });
                    //1正确，2错误，3登录失效
                    switch (BaseInfo.codeOf(mBaseInfo)) {
                        case 1:
                            // Code 1 for the home load fills the list; for sign-in, the server's
                            // data text is shown as a toast.
                            if (type == 1) {
                                setHomePageInfo(response);
                            } else {
                                toastMessage(response);
                            }
                            break;
                        case 2:
                            toastMessage(response);
                            break;
                        case 3:
                            // An expired login hands the host activity to finishAll.
                            TingLanTools.getInstance().finishAll(getActivity());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failure keeps mInfo and the list as they were and only shows the network error
                // toast.
                LoadingDialog.dismissLoading();
                Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        };
        // A new client is made per request; type 1 is sent as GET and every other type as POST.
        AsyncHttpClient client = new AsyncHttpClient();
        if (type == 1) {
            client.get(url, params, handler);
        } else {
            client.post(url, params, handler);
        }
    }

    private void setHomePageInfo(String response) {
        try {
            // Only the data object is parsed into HomePageTopResultSonInfo. If parsing throws,
            // mInfo keeps its previous value, and that older data is handed to the adapter again.
            mInfo = JsonUtil.fromJson(new JSONObject(response).getJSONObject("data").toString(), HomePageTopResultSonInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mInfo != null) {
            // The header takes the whole info, and the goods grid takes its good list.
            mHomePageAdapter.setInfoList(mInfo, mInfo.getGood());
        }
    }

    private void toastMessage(String response) {
        // The data field is the message text; a response that does not parse shows nothing.
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // One intent serves every case: cases that break start it at the end, while cases that
        // return start nothing or start their own activity.
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.location_linearlayout:
                mIntent.setClass(getActivity(), LocationCityActivity.class);
                // Request code 222 is sent, but onActivityResult only checks the result code.
                startActivityForResult(mIntent, 222);
                return;
            case R.id.top_search_view:
                mIntent.setClass(getActivity(), AllProductActivity.class);
                mIntent.putExtra("isSearch", "false");
                break;
            case R.id.scanning_linearlayout:
                mIntent.setClass(getActivity(), CaptureActivity.class);
                break;
            case R.id.qiyewenhua_linearlayout:
                mIntent.setClass(getActivity(), TheEnterpriseCultureActivity.class);
                break;
            case R.id.yuyuexiaofei_linearlayout:
                mIntent.setClass(getActivity(), OrderConsumptionActivity.class);
                break;
            case R.id.lianmengshangjia_linearlayout:
            case R.id.more:
                mIntent.setClass(getActivity(), UnionMerchantActivity.class);
                // The merchant list opens for the chosen city id; the 联盟商家 entry and the more link
                // share this case.
                mIntent.putExtra("areaid", SharedPreferencesManager.getInstance().getCityId());
                break;
            case R.id.shangchenggonggao_linearlayout:
                mIntent.setClass(getActivity(), MallPublicActivity.class);
                break;
            case R.id.zuixinzixun_linearlayout:
                mIntent.setClass(getActivity(), NewMessageActivity.class);
                break;
            case R.id.woyaofenxiang_linearlayout:
                mIntent.setClass(getActivity(), IWantShareActivity.class);
                break;
            case R.id.gengduoyingyong_linearlayout:
                mIntent.setClass(getActivity(), MoreAppActivity.class);
                break;
            case R.id.qiandao_linearlayout:
                setSignInRequest();
                return;
            case R.id.banner_iamgeview1:
                // banner_iamgeview1 opens the up ad and banner_iamgeview2 the down ad; an ad
                // without a link stops here with no activity started.
                if (mInfo == null || !setAdIntent(mIntent, mInfo.getAd().getUpAd_url(), mInfo.getAd().getUpAd_title())) {
                    return;
                }
                break;
            case R.id.banner_iamgeview2:
                if (mInfo == null || !setAdIntent(mIntent, mInfo.getAd().getDownAd_url(), mInfo.getAd().getDownAd_title())) {
                    return;
                }
                break;
            case R.id.near_shop_relativelayout1:
            case R.id.near_shop_relativelayout2:
                // The adapter shows near_shop entries 0 and 1 in these two slots.
                if (mInfo == null) {
                    return;
                }
                mIntent.setClass(getActivity(), ShopDetailActivity.class);
                // near_shop_relativelayout1 opens shop 0 and near_shop_relativelayout2 opens shop
                // 1, each by the shop's id.
                mIntent.putExtra("allianceid", mInfo.getNear_shop().get(v.getId() == R.id.near_shop_relativelayout1 ? 0 : 1).getId());
                break;
            // Other ids from the adapter are ignored.
            default:
                return;
        }
        startActivity(mIntent);
    }

    /**
     * Ad links are relative to the same host as the banner's, and "" or "#" means no link.
     */
    private boolean setAdIntent(Intent mIntent, String url, String title) {
        // For example, a url of "#" returns false and the caller starts nothing.
        if (url == null || "".equals(url) || "#".equals(url)) {
            return false;
        }
        mIntent.setClass(getActivity(), WebViewActivity.class);
        // The relative path is appended to a fixed host prefix and shown in WebViewActivity with
        // the ad's title.
        mIntent.putExtra("url", "http://mall.example/" + url);
        mIntent.putExtra("title", title);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LocationCityActivity answers 222 after storing the chosen city.
        if (resultCode == 222) {
            // Redraws the list with the current data at once, before the new load below replaces
            // it.
            mHomePageAdapter.notifyDataSetChanged();
            setHomePageRequest();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list field, while mInfo and the adapter stay with the fragment.
        unbinder.unbind();
    }
}

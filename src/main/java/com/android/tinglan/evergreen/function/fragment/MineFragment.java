/*
 * Runs the 我的 tab. While the tab is visible and a token is stored, it loads the user's profile
 * through PersonInfoRequest, fills the grade and point views from it and keeps it for the
 * open-shop entry. Tapping the avatar picks a gallery image, which is scaled, shown at once and
 * uploaded as an UploadImageRequest. Both requests answer in onNetworkCallback, where a successful
 * upload triggers a fresh profile load. onViewClicked turns the remaining taps into activity
 * starts and sends a logged-out user to LoginActivity.
 */
package com.android.tinglan.evergreen.function.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.AboutIntegralActivity;
import com.android.tinglan.evergreen.function.activity.AddressActivity;
import com.android.tinglan.evergreen.function.activity.ApplyShopMoneyActivity;
import com.android.tinglan.evergreen.function.activity.BarteActivity;
import com.android.tinglan.evergreen.function.activity.CooperateActivity;
import com.android.tinglan.evergreen.function.activity.IWantOpenAShopActivity;
import com.android.tinglan.evergreen.function.activity.IWantShareActivity;
import com.android.tinglan.evergreen.function.activity.JiaoYiJiLuActivity;
import com.android.tinglan.evergreen.function.activity.LoginActivity;
import com.android.tinglan.evergreen.function.activity.MyFavouriteActivity;
import com.android.tinglan.evergreen.function.activity.MyOrderActivity;
import com.android.tinglan.evergreen.function.activity.SettingActivity;
import com.android.tinglan.evergreen.function.activity.ShangJiaVersionActivity;
import com.android.tinglan.evergreen.function.activity.UpdatePasswordActivity;
import com.android.tinglan.evergreen.function.activity.UpdatePersonInfoActivity;
import com.android.tinglan.evergreen.function.activity.XiaoFeiZhuanZengActivity;
import com.android.tinglan.evergreen.function.activity.ZhuanZengActivity;
import com.android.tinglan.evergreen.function.request.PersonInfoRequest;
import com.android.tinglan.evergreen.function.request.UploadImageRequest;
import com.android.tinglan.evergreen.management.application.TingLanApplication;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.PersonSonInfo;
import com.android.tinglan.evergreen.tools.ImageInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;

import network.NetworkListener;
import network.NetworkManager;
import network.NetworkRequest;

/**
 * 我的: profile and point balances (Ucenter/index), avatar upload (Ucenter/editAvatar) and the
 * entries to the user's own screens. Without a token every entry but the settings opens the login.
 */
public class MineFragment extends Fragment implements NetworkListener {

    /**
     * Request code that onActivityResult matches for the gallery pick.
     */
    private static final int PICK_IMAGE = 1;

    @BindView(R.id.head_imageview)
    ImageView headImageview;
    @BindView(R.id.mobile_textview)
    TextView mobileTextview;
    @BindView(R.id.grade_textview)
    TextView gradeTextview;
    /**
     * The six point balance views, each filled from its same-named getter in setPersonInfo.
     */
    @BindView(R.id.kyjf_textview)
    TextView kyjfTextview;
    @BindView(R.id.kzjf_textview)
    TextView kzjfTextview;
    @BindView(R.id.ywjf_textview)
    TextView ywjfTextview;
    @BindView(R.id.fljf_textview)
    TextView fljfTextview;
    @BindView(R.id.xjjf_textview)
    TextView xjjfTextview;
    @BindView(R.id.xfjf_textview)
    TextView xfjfTextview;
    Unbinder unbinder;

    /**
     * Last loaded profile, null until the first successful load; the open-shop entry reads it.
     */
    private PersonSonInfo mPersonSonInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the load here and loads when shown, through onHiddenChanged.
        if (!isHidden()) {
            setPersonInfoRequest();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setPersonInfoRequest();
        }
    }

    private boolean isLogin() {
        // Logged in means a non-empty stored token; this gates the loads and every entry except
        // settings.
        return SharedPreferencesManager.getInstance().getToken() != null && !"".equals(SharedPreferencesManager.getInstance().getToken());
    }

    /**
     * 个人信息: only for a logged-in user.
     */
    private void setPersonInfoRequest() {
        if (isLogin()) {
            // The fragment is the listener, so the answer arrives in onNetworkCallback; no loading
            // dialog is shown for this request.
            PersonInfoRequest mRequest = new PersonInfoRequest(this);
            mRequest.addParam("userid", SharedPreferencesManager.getInstance().getUserid());
            mRequest.addParam("token", SharedPreferencesManager.getInstance().getToken());
            // Nothing is sent without a login, so a logged-out user keeps whatever the views
            // showed before.
            NetworkManager.getInstance().sendNetworkRequest(mRequest);
        }
    }

    /**
     * 上传头像: the picked image, scaled to the screen, as a Base64 JPEG.
     */
    private void setUploadImageRequest(Bitmap mBitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80; NO_WRAP below keeps the Base64 text on one line.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // The upload carries the same userid and token pair as the profile load.
        UploadImageRequest mRequest = new UploadImageRequest(this);
        mRequest.addParam("userid", SharedPreferencesManager.getInstance().getUserid());
        mRequest.addParam("token", SharedPreferencesManager.getInstance().getToken());
        // The avatar field carries the encoded JPEG bytes; every 3 bytes become 4 Base64
        // characters.
        mRequest.addParam("avatar", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        // The dialog is shown only for the upload, but onNetworkCallback dismisses it for either
        // request.
        LoadingDialog.showLoading(getActivity(), getResources().getString(R.string.get_data_wait), false);
        NetworkManager.getInstance().sendNetworkRequest(mRequest);
    }

    @Override
    public void onNetworkCallback(NetworkRequest request) {
        // Dismissed first for every answer, even when no dialog was shown.
        LoadingDialog.dismissLoading();
        // On a network exception only the error toast is shown, for either request type.
        if (request.isNetworkException()) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        BaseResultInfo mBaseResultInfo;
        // A profile answer with parsed person info fills the views and stops; without it, its
        // result info is read as a status message below.
        if (request instanceof PersonInfoRequest) {
            PersonInfoRequest mPersonInfoRequest = (PersonInfoRequest) request;
            if (mPersonInfoRequest.mPersonInfo != null) {
                setPersonInfo(mPersonInfoRequest.mPersonInfo.getData());
                return;
            }
            mBaseResultInfo = mPersonInfoRequest.mBaseResultInfo;
        } else {
            // Any request other than PersonInfoRequest is treated as the avatar upload.
            mBaseResultInfo = ((UploadImageRequest) request).mBaseResultInfo;
        }
        // Nothing parsed means nothing is shown.
        if (mBaseResultInfo == null) {
            return;
        }
        //1正确，2错误，3登录失效
        switch (BaseInfo.codeOf(mBaseResultInfo)) {
            case 1:
                Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
                // The new avatar path comes back with the person info.
                setPersonInfoRequest();
                break;
            case 2:
                // code=2时，直接吐司提示用户
                Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                //重新去登录
                TingLanTools.getInstance().finishAll(getActivity());
                break;
        }
    }

    private void setPersonInfo(PersonSonInfo info) {
        mPersonSonInfo = info;
        // Each value is shown as the server sent it.
        mobileTextview.setText(info.getMobile());
        gradeTextview.setText(info.getGrade());
        kyjfTextview.setText(info.getKyjf());
        kzjfTextview.setText(info.getKzjf());
        ywjfTextview.setText(info.getYwjf());
        fljfTextview.setText(info.getFljf());
        xjjfTextview.setText(info.getXjjf());
        xfjfTextview.setText(info.getXfjf());
        // An empty avatar leaves the current image in place. Otherwise the relative path is saved
        // in SharedPreferencesManager and loaded with Glide from a fixed host prefix, using the
        // application's shared options.
        if (info.getAvatar() != null && !"".equals(info.getAvatar())) {
            SharedPreferencesManager.getInstance().setHeadImage(info.getAvatar());
            Glide.with(this).load("http://api.example/" + info.getAvatar()).apply(TingLanApplication.options).into(headImageview);
        }
    }

    /**
     * ButterKnife wires every listed id to this method, so an id missing from the layout makes
     * binding throw.
     */
    @OnClick({R.id.head_imageview, R.id.mobile_textview, R.id.setting_textview, R.id.all_order_textview,
            R.id.order_textview1, R.id.order_textview2, R.id.order_textview3, R.id.order_textview4, R.id.favourite_textview,
            R.id.address_textview, R.id.jiaoyijilu_textview, R.id.cooperate_textview, R.id.share_textview,
            R.id.open_shop_textview, R.id.zhuanzeng_textview, R.id.xiaofeizhuanzeng_textview, R.id.barte_textview,
            R.id.integral_textview1, R.id.integral_textview3, R.id.integral_textview4, R.id.integral_textview5,
            R.id.integral_textview6, R.id.person_info_textview, R.id.password_textview})
    public void onViewClicked(View v) {
        Intent mIntent = new Intent();
        // Settings is checked before the login test, so it opens with or without a token.
        if (v.getId() == R.id.setting_textview) {
            mIntent.setClass(getActivity(), SettingActivity.class);
            startActivity(mIntent);
            return;
        }
        // Every other entry sends a logged-out user to LoginActivity instead.
        if (!isLogin()) {
            mIntent.setClass(getActivity(), LoginActivity.class);
            startActivity(mIntent);
            return;
        }
        switch (v.getId()) {
            case R.id.head_imageview:
                // The picked image comes back in onActivityResult under PICK_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
                return;
            case R.id.all_order_textview:
            case R.id.order_textview1:
            case R.id.order_textview2:
            case R.id.order_textview3:
            case R.id.order_textview4:
                // Tabs 全部/待付款/待发货/待收货/待评价: the tab index is also the order status.
                int index = v.getId() == R.id.all_order_textview ? 0 : v.getId() == R.id.order_textview1 ? 1
                        : v.getId() == R.id.order_textview2 ? 2 : v.getId() == R.id.order_textview3 ? 3 : 4;
                // For example, order_textview3 gives index 3, so MyOrderActivity opens on tab 3
                // and is passed status 3; all_order_textview gives 0.
                mIntent.setClass(getActivity(), MyOrderActivity.class);
                mIntent.putExtra("currentTabIndex", index);
                mIntent.putExtra("status", index);
                break;
            case R.id.favourite_textview:
                mIntent.setClass(getActivity(), MyFavouriteActivity.class);
                break;
            case R.id.address_textview:
                mIntent.setClass(getActivity(), AddressActivity.class);
                break;
            case R.id.jiaoyijilu_textview:
                mIntent.setClass(getActivity(), JiaoYiJiLuActivity.class);
                break;
            case R.id.cooperate_textview:
                mIntent.setClass(getActivity(), CooperateActivity.class);
                break;
            case R.id.share_textview:
                mIntent.setClass(getActivity(), IWantShareActivity.class);
                break;
            case R.id.open_shop_textview:
                // shop_apply_status: "1" applied, deposit unpaid; "2" shop opened; otherwise not applied.
                String status = mPersonSonInfo != null ? mPersonSonInfo.getShop_apply_status() : null;
                // Before the first profile load the status is null, so the entry opens
                // IWantOpenAShopActivity.
                if ("1".equals(status)) {
                    mIntent.setClass(getActivity(), ApplyShopMoneyActivity.class);
                    // The deposit amount is passed along from the loaded profile.
                    mIntent.putExtra("apply_money", mPersonSonInfo.getApply_money());
                } else if ("2".equals(status)) {
                    // Status "2" opens ShangJiaVersionActivity with no extras.
                    mIntent.setClass(getActivity(), ShangJiaVersionActivity.class);
                } else {
                    mIntent.setClass(getActivity(), IWantOpenAShopActivity.class);
                }
                break;
            case R.id.zhuanzeng_textview:
                mIntent.setClass(getActivity(), ZhuanZengActivity.class);
                break;
            case R.id.xiaofeizhuanzeng_textview:
                mIntent.setClass(getActivity(), XiaoFeiZhuanZengActivity.class);
                break;
            case R.id.barte_textview:
                mIntent.setClass(getActivity(), BarteActivity.class);
                break;
            case R.id.integral_textview1:
            case R.id.integral_textview3:
            case R.id.integral_textview4:
            case R.id.integral_textview5:
            case R.id.integral_textview6:
                // The entry's tag holds the Point/change type it opens.
                mIntent.setClass(getActivity(), AboutIntegralActivity.class);
                // The tag is cast to String, so each of these views must carry a String tag or
                // none.
                mIntent.putExtra("type", (String) v.getTag());
                break;
            case R.id.person_info_textview:
                mIntent.setClass(getActivity(), UpdatePersonInfoActivity.class);
                break;
            case R.id.password_textview:
                mIntent.setClass(getActivity(), UpdatePasswordActivity.class);
                break;
            default:
                // Ids not listed above start nothing.
                return;
        }
        startActivity(mIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a content URI is ignored.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            ImageInfo mImageInfo = new ImageInfo(data.getData());
            // ImageInfo reads the picked URI; a null bitmap skips both the preview and the upload.
            Bitmap mBitmap = mImageInfo.getScaledBitmapAccordingToScreen();
            if (mBitmap != null) {
                mBitmap = mImageInfo.rotateBitmapToDegreeZero(mBitmap);
                // The bitmap is shown right away, before the upload finishes; a later profile load
                // replaces it with the server's copy.
                headImageview.setImageBitmap(mBitmap);
                setUploadImageRequest(mBitmap);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the fragment from NetworkManager before its views are unbound.
        NetworkManager.getInstance().removeNetworkListener(this);
        unbinder.unbind();
    }
}

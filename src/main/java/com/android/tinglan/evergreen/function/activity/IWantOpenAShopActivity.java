/*
 * Collects four photos picked from the gallery, previews them, and submits them as Base64 JPEG
 * fields of an open-shop application. Each upload area starts a pick with its own index (0 to 3)
 * as the request code. onActivityResult stores the file path at that index and shows a downscaled
 * preview. The submit button first checks that all four paths are set. setApplyRequest then
 * decodes each photo again, encodes it and sends the request while a loading dialog is shown.
 * onNetworkCallback hides the dialog and, depending on the result code, opens the deposit page,
 * shows the server's message, or calls finishAll.
 */
package com.android.tinglan.evergreen.function.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.request.ApplyStatusRequest;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.PersonInfo;
import com.android.tinglan.evergreen.tools.ImageTools;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.ByteArrayOutputStream;

import network.NetworkListener;
import network.NetworkManager;
import network.NetworkRequest;

/**
 * 我要开店：上传四张照片提交申请，成功后交付押金
 */
public class IWantOpenAShopActivity extends BaseActivity implements NetworkListener {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.upload1)
    LinearLayout upload1;
    @BindView(R.id.upload2)
    LinearLayout upload2;
    @BindView(R.id.upload3)
    LinearLayout upload3;
    @BindView(R.id.upload4)
    LinearLayout upload4;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.base_view)
    LinearLayout baseView;
    @BindView(R.id.imageview1)
    ImageView imageview1;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.imageview3)
    ImageView imageview3;
    @BindView(R.id.imageview4)
    ImageView imageview4;

    /**
     * Static reference that onCreate sets to the latest instance, so other screens can reach this
     * activity.
     */
    public static IWantOpenAShopActivity mInstance = null;

    // 四张照片的文件路径，下标对应 upload1..4
    private String[] imagePaths = new String[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_want_open_a_shop);
        mInstance = this;
        // bind must run after setContentView, or the bound ids would not be found in the inflated
        // layout.
        ButterKnife.bind(this);
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("我要开店");
    }

    /**
     * The slot index doubles as the request code, so onActivityResult knows which slot the picked
     * image belongs to.
     */
    private void pickImage(int index) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores a cancelled pick, a missing uri, and request codes outside 0 to 3. The range
        // check also keeps the indexes into imagePaths and imageViews in bounds.
        if (resultCode != RESULT_OK || data == null || data.getData() == null || requestCode < 0 || requestCode > 3) {
            return;
        }
        String path = ImageTools.getFilePath(data.getData());
        // Decoding happens before the path is stored, so an unreadable file leaves the slot's
        // earlier path and preview untouched.
        Bitmap bitmap = decodeImage(path);
        if (bitmap == null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        imagePaths[requestCode] = path;
        // The array order matches the request codes 0 to 3 used in onViewClicked.
        ImageView[] imageViews = {imageview1, imageview2, imageview3, imageview4};
        imageViews[requestCode].setImageBitmap(bitmap);
        // 点击已选照片查看大图
        imageViews[requestCode].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IWantOpenAShopActivity.this, ImageViewActivity.class).putExtra("image_path", path));
            }
        });
    }

    /**
     * 按长边不超过1024缩小读取
     */
    private Bitmap decodeImage(String path) {
        // A null or empty path gives null, which the caller reports as a read failure.
        if (path == null || "".equals(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight; no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the longer side divided by it is at most 1024. Example:
        // for 4000×3000, 4000/1 = 4000 and 4000/2 = 2000 are too large, while 4000/4 = 1000 fits.
        // So sampleSize is 4 and the bitmap is about 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1024) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The loop only produces powers of two, which is the kind of value inSampleSize handles
        // directly.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 提交开店申请（四张照片以 Base64 JPEG 上传）
     */
    private void setApplyRequest() {
        ApplyStatusRequest request = new ApplyStatusRequest(this);
        request.addParam("userid", SharedPreferencesManager.getInstance().getUserid());
        request.addParam("token", SharedPreferencesManager.getInstance().getToken());
        // Each slot is decoded again from its path at submit time, with the same 1024 limit as the
        // preview, and compressed as JPEG at quality 80. The fields are named image1 to image4 in
        // slot order.
        for (int i = 0; i < imagePaths.length; i++) {
            Bitmap bitmap = decodeImage(imagePaths[i]);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            // NO_WRAP keeps each Base64 value on a single line with no inserted line breaks.
            request.addParam("image" + (i + 1), Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        }
        // The loading dialog is shown before sending and is closed first thing in
        // onNetworkCallback.
        LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        NetworkManager.getInstance().sendNetworkRequest(request);
    }

    @Override
    public void onNetworkCallback(NetworkRequest request) {
        // The dialog is dismissed before any check, so it closes on every outcome, network errors
        // included.
        LoadingDialog.dismissLoading();
        if (request instanceof ApplyStatusRequest) {
            BaseResultInfo mBaseResultInfo = ((ApplyStatusRequest) request).mBaseResultInfo;
            // A network exception or a missing parsed result shows the generic network error and
            // stops here.
            if (request.isNetworkException() || mBaseResultInfo == null) {
                Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                return;
            }
            switch (BaseInfo.codeOf(mBaseResultInfo)) {
                // Accepted: shows the server's text, then opens the deposit page.
                case 1:
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
                    // The deposit amount comes from the cached person JSON in shared preferences.
                    // If that info or its apply_money is absent, an empty string is passed on.
                    String applyMoney = "";
                    PersonInfo mPersonInfo = JsonUtil.fromJson(SharedPreferencesManager.getInstance().getPersonSonInfo(), new TypeReference<PersonInfo>() {
                    });
                    if (mPersonInfo != null && mPersonInfo.getData() != null && mPersonInfo.getData().getApply_money() != null) {
                        applyMoney = mPersonInfo.getData().getApply_money();
                    }
                    Intent intent = new Intent(this, ApplyShopMoneyActivity.class);
                    intent.putExtra("apply_money", applyMoney);
                    startActivity(intent);
                    // Finishing removes the form from the back stack, so going back from the
                    // deposit page does not return to it.
                    finish();
                    break;
                // Code 2 only shows the server's text and leaves the form open, so the user can
                // submit again. Any code other than 1, 2 or 3 is ignored.
                case 2:
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
                    break;
                // Code 3 hands this activity to finishAll.
                case 3:
                    TingLanTools.getInstance().finishAll(IWantOpenAShopActivity.this);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.back_view, R.id.upload1, R.id.upload2, R.id.upload3, R.id.upload4, R.id.button})
    public void onViewClicked(View view) {
        // Clicks that isFastDoubleClick rejects are dropped before any action, which also stops a
        // second submit.
        if (TingLanTools.getInstance().isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.upload1:
                pickImage(0);
                break;
            case R.id.upload2:
                pickImage(1);
                break;
            case R.id.upload3:
                pickImage(2);
                break;
            case R.id.upload4:
                pickImage(3);
                break;
            case R.id.button:
                // Submitting is allowed only when every slot has a path. The first empty slot
                // shows a prompt and returns without sending.
                for (String path : imagePaths) {
                    if (path == null) {
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "请上传4张照片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                setApplyRequest();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the container's children and drops the reference. The null check makes a
        // repeated call do nothing.
        if (baseView != null) {
            baseView.removeAllViews();
            baseView = null;
        }
    }
}

/*
 * Displays one of two QR codes built from the stored user mobile, and for the second kind lets the
 * user share a registration link through the JShare SDK. init() reads "type" and "title" from the
 * launching intent. Type 1 encodes the bare mobile into imageview1, while type 2 encodes a link
 * carrying the mobile into imageview2 and reveals the menu button. Clicks open or close the share
 * panel or start a share. Each share result comes back through mPlatActionListener, which posts
 * its text to the handler to be shown as a toast.
 */
package com.android.tinglan.evergreen.function.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.tools.EncodingHandler;
import com.android.tinglan.evergreen.tools.FileTools;
import com.android.tinglan.evergreen.tools.PathUtil;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.google.zxing.WriterException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class IWantShareSonActivity extends BaseActivity {
    public static IWantShareSonActivity mInstance = null;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.imageview1)
    ImageView imageview1;
    @BindView(R.id.imageview2)
    ImageView imageview2;

    @BindView(R.id.right_view2)
    ImageView rightView;
    @BindView(R.id.share_relativelayout)
    RelativeLayout shareRelativelayout;
    @BindView(R.id.cancel_button)
    Button cancelButton;
    @BindView(R.id.weixin)
    LinearLayout weixin;
    @BindView(R.id.pengyouquan)
    LinearLayout pengyouquan;
    @BindView(R.id.qq)
    LinearLayout qq;
    @BindView(R.id.kongjian)
    LinearLayout kongjian;

    /**
     * Filled from the intent in init(); getStringExtra yields null when the extra is absent.
     */
    private String title = "";
    /**
     * Set only for type 2 when a mobile is stored. Otherwise it stays null, and the QQ case then
     * gets a bare file name back from keepImageToLocal.
     */
    private Bitmap mBitmap;
    /**
     * Stays 0 when the extra is missing, which matches neither branch in init(), so no QR code is
     * drawn.
     */
    private int type = 0;
    private ProgressDialog progressDialog;

    /**
     * Created through the no-argument constructor during field initialisation, so it is tied to
     * the looper of the thread creating the activity, the main thread. SDK callbacks post here so
     * the toast and dialog dismissal run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // obj carries the result text built by one of the three callbacks in
            // mPlatActionListener.
            String string = (String) msg.obj;
            Toast.makeText(IWantShareSonActivity.this, string, Toast.LENGTH_SHORT).show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_want_share_son);
        mInstance = this;
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("请稍候");
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type", 0);
        Bitmap bitmap = null;
        if (type == 1) {
            imageview1.setVisibility(View.VISIBLE);
            try {
                // If no mobile is stored, bitmap stays null and setImageBitmap(null) leaves
                // imageview1 empty.
                if (SharedPreferencesManager.getInstance().getUserMobile() != null && !"".equals(SharedPreferencesManager.getInstance().getUserMobile())) {
                    bitmap = EncodingHandler.createQRCode(SharedPreferencesManager.getInstance().getUserMobile(), 800);
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }
            imageview1.setImageBitmap(bitmap);
        } else if (type == 2) {
            // Only the type 2 screen shows right_view2, the button that opens the share panel,
            // since only that code carries the shareable link.
            rightView.setVisibility(View.VISIBLE);
            imageview2.setVisibility(View.VISIBLE);
            try {
                if (SharedPreferencesManager.getInstance().getUserMobile() != null && !"".equals(SharedPreferencesManager.getInstance().getUserMobile())) {
                    // Same link string the text share cases send below, so the QR code and the
                    // shared text point to the same place.
                    mBitmap = EncodingHandler.createQRCode("http://share.example/Home/Index/recomReg?mobile=" + SharedPreferencesManager.getInstance().getUserMobile(), 800);
                    imageview2.setImageBitmap(mBitmap);
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }


        }
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText(title);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    /**
     * Each callback builds a message whose obj is the toast text. onError joins the failure
     * prefix, the throwable's message (empty when the throwable is null), "---" and the code; a
     * null throwable with code 7 yields the prefix followed by "---7".
     */
    private PlatActionListener mPlatActionListener = new PlatActionListener() {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享成功";
                handler.sendMessage(message);
            }

        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable throwable) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享失败:" + (throwable != null ? (throwable.getMessage()) : "") + "---" + errorCode;
                handler.sendMessage(message);
            }

        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享取消";
                handler.sendMessage(message);
            }
        }
    };


    /**
     * Writes the bitmap as a JPEG at quality 85 to PathUtil.getPicPath() joined with name, and
     * returns that full path. With a null bitmap nothing is written and name comes back unchanged.
     * The path is plain concatenation, so the directory string is used exactly as returned.
     */
    private String keepImageToLocal(String name, Bitmap mBitmap) {
        // Called on every invocation, including the null-bitmap case where nothing is written.
        FileTools.createDirectories(this);
        String fname = name;
        if (mBitmap == null) {
            return fname;
        } else {
            File file = new File(PathUtil.getPicPath() + name);
            BufferedOutputStream bos = null;
            try {
                // FileOutputStream replaces any existing file of that name, so repeated QQ shares
                // reuse the same "share.jpg".
                bos = new BufferedOutputStream(new FileOutputStream(file));
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos);
            } catch (Exception e) {
            } finally {
                // Flush and close sit in finally so the compressed bytes reach the file even when
                // compress throws; errors from both steps are dropped.
                if (bos != null) {
                    try {
                        bos.flush();
                        bos.close();
                    } catch (Exception e2) {
                    }
                }
            }
            fname = PathUtil.getPicPath() + name;
            return fname;
        }
    }

    @OnClick({R.id.back_view, R.id.pengyouquan, R.id.qq, R.id.kongjian, R.id.weixin, R.id.shoucang, R.id.right_view2, R.id.cancel_button}) public void onViewClicked(
        View view) {
        // A fresh ShareParams is made for every click; only the share cases fill and send it.
        ShareParams shareParams = new ShareParams();
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.right_view2:
                // Opens the share panel; cancel and each share case hide it again.
                shareRelativelayout.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel_button:
                shareRelativelayout.setVisibility(View.GONE);
                break;
            case R.id.share_relativelayout:
                shareRelativelayout.setVisibility(View.GONE);
                break;
            // The QZone, WechatMoments, Wechat and WechatFavorite cases all send share type 1 with
            // the link as text only; the platform name string alone selects the JShare target.
            case R.id.kongjian:
                shareRelativelayout.setVisibility(View.GONE);
                //分享类型
                shareParams.setShareType(1);
                //文本
                shareParams.setText("http://share.example/Home/Index/recomReg?mobile=" + SharedPreferencesManager.getInstance().getUserMobile());
                //qq空间
                JShareInterface.share("QZone", shareParams, mPlatActionListener);
                break;
            case R.id.pengyouquan:
                shareRelativelayout.setVisibility(View.GONE);
                //分享类型
                shareParams.setShareType(1);
                //文本
                shareParams.setText("http://share.example/Home/Index/recomReg?mobile=" + SharedPreferencesManager.getInstance().getUserMobile());
                //微信朋友圈
                JShareInterface.share("WechatMoments", shareParams, mPlatActionListener);
                break;
            // QQ is the only case sending type 3, with title, URL, text and a local image. The
            // image path comes from writing mBitmap to "share.jpg" at click time, on the main
            // thread.
            case R.id.qq:
                //隐藏分享布局
                shareRelativelayout.setVisibility(View.GONE);
                //分享类型
                shareParams.setShareType(3);
                //标题
                shareParams.setTitle("四季常青");
                //分享链接
                shareParams.setUrl("http://share.example/Home/Index/recomReg?mobile=" + SharedPreferencesManager.getInstance().getUserMobile());
                //简介
                shareParams.setText("四季常青");
                //分享本地图片
                String path = keepImageToLocal("share.jpg", mBitmap);
                shareParams.setImagePath(path);
                // The call returns before the outcome is known; the result arrives later in
                // mPlatActionListener.
                JShareInterface.share("QQ", shareParams, mPlatActionListener);
                break;
            case R.id.weixin:
                shareRelativelayout.setVisibility(View.GONE);
                //分享类型
                shareParams.setShareType(1);
                //文本
                shareParams.setText("http://share.example/Home/Index/recomReg?mobile=" + SharedPreferencesManager.getInstance().getUserMobile());
                //微信好友
                JShareInterface.share("Wechat", shareParams, mPlatActionListener);
                break;
            case R.id.shoucang:
                shareRelativelayout.setVisibility(View.GONE);
                //分享类型
                shareParams.setShareType(1);
                //文本
                shareParams.setText("http://share.example/Home/Index/recomReg?mobile=" + SharedPreferencesManager.getInstance().getUserMobile());
                //添加到微信收藏
                JShareInterface.share("WechatFavorite", shareParams, mPlatActionListener);
                break;
        }
    }

    public void onViewClicked() {
    }

    /**
     * Back first closes an open share panel and only finishes the activity when the panel is
     * hidden; the key is consumed in both cases. Other keys return false without reaching super,
     * so they are reported as unhandled.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (shareRelativelayout.getVisibility() == View.VISIBLE) {
                shareRelativelayout.setVisibility(View.GONE);
            } else {
                finish();
            }
            bool = true;
        }
        return bool;
    }
}

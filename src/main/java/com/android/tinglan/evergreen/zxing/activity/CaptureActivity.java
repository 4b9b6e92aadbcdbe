/*
 * Shows a camera preview and decodes preview frames with a zxing QR reader on one background
 * thread. A text of 1 followed by ten digits opens ZhuanZengActivity with it as "phoneNumber" and
 * closes this screen. Any other text is toasted and scanning pauses for 2 seconds. The camera
 * needs a live surface, the permission and no open camera; openCamera is called from
 * surfaceCreated, onResume and the permission result, and the first call that meets all three
 * opens it. The decoding flag, set when a frame is handed off and cleared on the main thread,
 * keeps at most one frame in flight.
 */
package com.android.tinglan.evergreen.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.BaseActivity;
import com.android.tinglan.evergreen.function.activity.ZhuanZengActivity;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫一扫：相机预览帧用 zxing 解码，扫到手机号进入转赠
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.right_view)
    ImageView rightView;
    @BindView(R.id.right_textview)
    TextView rightTextview;
    @BindView(R.id.title_relative)
    RelativeLayout titleRelative;
    @BindView(R.id.capture_preview)
    SurfaceView capturePreview;
    @BindView(R.id.capture_mask_top)
    ImageView captureMaskTop;
    @BindView(R.id.capture_scan_line)
    ImageView captureScanLine;
    @BindView(R.id.capture_crop_view)
    RelativeLayout captureCropView;
    @BindView(R.id.capture_mask_bottom)
    ImageView captureMaskBottom;
    @BindView(R.id.capture_mask_left)
    ImageView captureMaskLeft;
    @BindView(R.id.capture_mask_right)
    ImageView captureMaskRight;
    @BindView(R.id.capture_container)
    RelativeLayout captureContainer;

    /**
     * Matched in onRequestPermissionsResult to recognise this screen's request.
     */
    private static final int REQUEST_CAMERA = 1;

    /**
     * Null whenever no camera is open. openCamera and releaseCamera depend on this.
     */
    private Camera camera;
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Read when the camera opens and used to size the luminance source for each frame.
     */
    private int previewWidth;
    private int previewHeight;
    // 一次只解码一帧
    private volatile boolean decoding = false;
    /**
     * Used only on decodeExecutor's single thread and reset after every attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    /**
     * Created with the activity, so its tasks run on the main thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("扫一扫");
        // The scan line moves from the top to 90% of its parent's height over 3 s and restarts
        // endlessly.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        captureScanLine.startAnimation(animation);
        capturePreview.getHolder().addCallback(this);
        // When the permission is already held, surfaceCreated or onResume opens the camera
        // instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults, as after an interrupted request, is treated as a denial and
        // closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), "请开启相机权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void openCamera() {
        // These checks make repeated calls from the three entry points harmless.
        if (camera != null || surfaceHolder == null
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Returns null on a device without a back-facing camera.
            camera = Camera.open();
            if (camera == null) {
                Toast.makeText(TingLanTools.getInstance().getAppContext(), "无法打开相机", Toast.LENGTH_SHORT).show();
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only when supported; otherwise the default mode stays.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Read back after setParameters, so the size matches what the camera will deliver.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            // Rotates only what is displayed. Frame bytes keep the unrotated width×height used for
            // decoding.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // Frees a half-opened camera and nulls the field so a later openCamera can try again.
            releaseCamera();
            Toast.makeText(TingLanTools.getInstance().getAppContext(), "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first so no frame arrives while the preview stops.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // Frames that arrive while a decode runs or a result is shown are dropped.
        if (decoding || data == null) {
            return;
        }
        decoding = true;
        // Captured now so the task decodes with the size that was current for this frame.
        final int width = previewWidth;
        final int height = previewHeight;
        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String text = null;
                try {
                    // The whole frame is the crop area. Only the first width×height bytes are read
                    // as luminance, which is the Y plane of the NV21 preview format.
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                    // Throws when the frame holds no readable code; text then stays null.
                    Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
                    text = result.getText();
                } catch (Exception e) {
                    // 本帧没有二维码
                } finally {
                    reader.reset();
                }
                final String decoded = text;
                // Even a null result goes to the main thread, because only handleResult clears
                // decoding.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(decoded);
                    }
                });
            }
        });
    }

    private void handleResult(String text) {
        // No code in this frame, so the next frame may be decoded at once.
        if (text == null) {
            decoding = false;
            return;
        }
        // The text is trimmed first. A 12-digit text, or one starting with 2, falls through to the
        // toast.
        if (text.trim().matches("1\\d{10}")) {
            Intent intent = new Intent(this, ZhuanZengActivity.class);
            intent.putExtra("phoneNumber", text.trim());
            startActivity(intent);
            // decoding stays true, so no further frames are decoded before the screen closes.
            finish();
            return;
        }
        Toast.makeText(TingLanTools.getInstance().getAppContext(), "扫描结果：" + text, Toast.LENGTH_SHORT).show();
        // The pause keeps the same code, still in view, from being toasted on every frame.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                decoding = false;
            }
        }, 2000);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Stored before opening, since setPreviewDisplay needs it.
        surfaceHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so openCamera does nothing until a new surface exists.
        surfaceHolder = null;
        releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume or a later surfaceCreated reopens the camera.
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @OnClick(R.id.back_view)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending result and unpause tasks. shutdownNow discards queued decodes and
        // interrupts a running one.
        handler.removeCallbacksAndMessages(null);
        decodeExecutor.shutdownNow();
    }
}

/*
 * Shows the version-update prompt as a plain AlertDialog on top of the update library's dialog
 * activity, and reads a force-update flag from the library's parameter bundle. The positive button
 * starts the download through dealAPK. The negative button and a back-press cancel both go through
 * onDialogDismiss, which either closes the splash activity (forced update) or lets it carry on
 * (optional update). The splash screen is reached only through the static FirstActivity.mInstance,
 * so every branch first checks that this reference is not null.
 */
package com.android.tinglan.evergreen.function.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.allenliu.versionchecklib.core.VersionDialogActivity;

/**
 * 版本更新对话框：bundle 中 isForceUpdate 为 true 时强制更新，取消即退出应用；否则继续启动页流程
 */
public class CustomDialogActivity extends VersionDialogActivity {

    /**
     * Starts as false, so a missing bundle or a missing key behaves as an optional update.
     */
    private boolean isForceUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getVersionParamBundle();
        if (bundle != null) {
            // The key "isForceUpdate" must match the one used by whoever fills the version
            // parameter bundle; an absent key falls back to false.
            isForceUpdate = bundle.getBoolean("isForceUpdate", false);
        }
        new AlertDialog.Builder(this)
                .setTitle(getVersionTitle())
                .setMessage(getVersionUpdateMsg())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(CustomDialogActivity.this, "正在下载新版本…", Toast.LENGTH_SHORT).show();
                        dealAPK();
                        // For a forced update the splash is not resumed after the download starts,
                        // so the app does not move past the start page.
                        if (!isForceUpdate) {
                            continueSplash();
                        }
                    }
                })
                .setNegativeButton(isForceUpdate ? "退出应用" : "以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDialogDismiss();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onDialogDismiss();
                    }
                })
                .show();
    }

    /**
     * Forced update: finishes the splash activity instead of letting it move on. Optional update:
     * resumes it. In both cases this dialog activity then finishes itself.
     */
    private void onDialogDismiss() {
        if (isForceUpdate) {
            if (FirstActivity.mInstance != null) {
                FirstActivity.mInstance.finish();
            }
        } else {
            continueSplash();
        }
        finish();
    }

    private void continueSplash() {
        // The isFinishing check stops jump from running on a splash screen that is already
        // closing, for example after a forced-update exit.
        if (FirstActivity.mInstance != null && !FirstActivity.mInstance.isFinishing()) {
            FirstActivity.mInstance.jump();
        }
    }
}

/*
 * Shows at most one progress dialog at a time through a static reference shared by all callers.
 * showLoading closes any dialog still referenced before creating a new one, and dismissLoading
 * closes it and clears the reference.
 */
package com.android.tinglan.evergreen.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {

    private static ProgressDialog progressDialog;

    public static void showLoading(Context context,String str,boolean cancelable) {
        dismissLoading();
        progressDialog = new ProgressDialog(context);
        // Must follow the assignment above, since setCancelable acts only on a non-null dialog.
        setCancelable(cancelable);
        progressDialog.setMessage(str);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
    public static void showLoading(Context context,String str) {
        // The two-argument form lets the Back key cancel the dialog, while touches outside it
        // still do not.
        boolean isCancel = true;
        showLoading(context,str,isCancel);
    }

    public static void dismissLoading() {
        try {
            if (null != progressDialog) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        } catch (Exception e) {

        }
    }

    public static void setCancelable(boolean flag) {
        if (progressDialog!=null){
            progressDialog.setCancelable(flag);
            progressDialog.setCanceledOnTouchOutside(false);//点击对话框以外区域不取消对话框
        }
    }

    public static void updateMessage(String message){
        if (progressDialog != null){
            progressDialog.setMessage(message);
        }
    }


}

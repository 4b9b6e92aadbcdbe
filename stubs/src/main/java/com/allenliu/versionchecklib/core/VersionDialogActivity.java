package com.allenliu.versionchecklib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for CheckVersionLib's VersionDialogActivity: shows the update offer (this class itself
 * with a plain dialog; a subclass draws its own) and dealAPK downloads the APK with
 * HttpURLConnection on a worker thread into the app's Downloads folder, then offers the install.
 * Installing on API 24+ goes through a FileProvider with authority "<package>.versionProvider".
 */
public class VersionDialogActivity extends Activity {
    private static final String DOWNLOAD_URL = "downloadUrl", TITLE = "title", UPDATE_MSG = "updateMsg",
            PARAM_BUNDLE = "paramBundle";
    private VersionParams versionParams;

    static Intent intent(Context context, VersionParams params, String downloadUrl, String title, String updateMsg,
                         Bundle paramBundle) {
        Class<?> cls = params == null ? VersionDialogActivity.class : params.customDownloadActivityClass;
        Intent intent = new Intent(context, cls).putExtra(AllenChecker.VERSION_PARAMS, params)
                .putExtra(DOWNLOAD_URL, downloadUrl).putExtra(TITLE, title).putExtra(UPDATE_MSG, updateMsg);
        if (paramBundle != null) {
            intent.putExtra(PARAM_BUNDLE, paramBundle);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        versionParams = (VersionParams) getIntent().getSerializableExtra(AllenChecker.VERSION_PARAMS);
        if (versionParams != null && versionParams.silentDownload) {
            dealAPK();
        } else if (getClass() == VersionDialogActivity.class) {
            new AlertDialog.Builder(this).setTitle(getVersionTitle()).setMessage(getVersionUpdateMsg())
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dealAPK();
                        }
                    })
                    .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelable(false).show();
        }
    }

    public String getVersionTitle() {
        return getIntent().getStringExtra(TITLE);
    }

    public String getVersionUpdateMsg() {
        return getIntent().getStringExtra(UPDATE_MSG);
    }

    public Bundle getVersionParamBundle() {
        return getIntent().getBundleExtra(PARAM_BUNDLE);
    }

    /**
     * This stub downloads with no progress dialog, and on failure it only shows a toast and
     * finishes. CheckVersionLib's activity shows a downloading progress dialog and a failure
     * dialog instead.
     */
    public void dealAPK() {
        final String url = getIntent().getStringExtra(DOWNLOAD_URL);
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String name = url == null ? "" : Uri.parse(url).getLastPathSegment();
        final File file = new File(dir, name == null || !name.endsWith(".apk") ? getPackageName() + ".apk" : name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(url, file);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            install(file);
                        } else {
                            Toast.makeText(VersionDialogActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    private static boolean download(String url, File file) {
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            try {
                if (conn.getResponseCode() / 100 != 2) {
                    return false;
                }
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                out.close();
                in.close();
                return true;
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".versionProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        startActivity(intent.setDataAndType(uri, "application/vnd.android.package-archive"));
    }
}

package com.allenliu.versionchecklib.core;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Stand-in for CheckVersionLib's AVersionService. It GETs the params' request URL with the
 * request params on a worker thread and hands the body to onResponses on the main thread;
 * showVersionDialog opens the params' dialog activity.
 */
public abstract class AVersionService extends Service {
    private VersionParams versionParams;

    public abstract void onResponses(AVersionService service, String response);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        versionParams = intent == null ? null : (VersionParams) intent.getSerializableExtra(AllenChecker.VERSION_PARAMS);
        if (versionParams == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String body = request();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (body != null) {
                            onResponses(AVersionService.this, body);
                        }
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    private String request() {
        try {
            // This stub always sends a GET, with the params appended to the query string, and
            // drops any non-2xx reply or exception without calling onResponses. CheckVersionLib's
            // service instead sends the request with the method and headers set in its params
            // (GET, POST or POST JSON).
            StringBuilder url = new StringBuilder(versionParams.requestUrl);
            if (versionParams.requestParams != null) {
                char sep = url.indexOf("?") < 0 ? '?' : '&';
                for (Map.Entry<String, Object> e : versionParams.requestParams.entrySet()) {
                    url.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                    sep = '&';
                }
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            try {
                if (conn.getResponseCode() / 100 != 2) {
                    return null;
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                in.close();
                return out.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void showVersionDialog(String downloadUrl, String title, String updateMsg, Bundle paramBundle) {
        startActivity(VersionDialogActivity.intent(this, versionParams, downloadUrl, title, updateMsg, paramBundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

package com.allenliu.versionchecklib.core;

import com.allenliu.versionchecklib.core.http.HttpParams;

import java.io.Serializable;

/** Stand-in for CheckVersionLib's VersionParams: what one version check asks for. */
public class VersionParams implements Serializable {
    /**
     * CheckVersionLib's params also carry a request method, headers and an APK download path. This
     * stub has none of these, so requests are always GET and the APK always lands in the app's
     * Downloads folder.
     */
    String requestUrl;
    HttpParams requestParams;
    String downloadUrl;
    String title;
    String updateMsg;
    boolean silentDownload;
    boolean onlyDownload;
    Class<? extends VersionDialogActivity> customDownloadActivityClass = VersionDialogActivity.class;
    Class<? extends AVersionService> service;

    public static class Builder {
        private final VersionParams params = new VersionParams();

        public Builder setRequestUrl(String requestUrl) {
            params.requestUrl = requestUrl;
            return this;
        }

        public Builder setRequestParams(HttpParams requestParams) {
            params.requestParams = requestParams;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            params.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setUpdateMsg(String updateMsg) {
            params.updateMsg = updateMsg;
            return this;
        }

        public Builder setSilentDownload(boolean silentDownload) {
            params.silentDownload = silentDownload;
            return this;
        }

        public Builder setOnlyDownload(boolean onlyDownload) {
            params.onlyDownload = onlyDownload;
            return this;
        }

        public Builder setCustomDownloadActivityClass(Class customDownloadActivityClass) {
            params.customDownloadActivityClass = customDownloadActivityClass;
            return this;
        }

        public Builder setService(Class<? extends AVersionService> service) {
            params.service = service;
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }
}

package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

/** Stand-in for CheckVersionLib's HttpParams: the parameters sent with the version request. */
public class HttpParams extends LinkedHashMap<String, Object> {
}

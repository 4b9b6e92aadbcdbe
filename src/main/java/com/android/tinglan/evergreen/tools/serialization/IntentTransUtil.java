/*
 * Converts objects to and from JSON strings through one lazily built Gson instance that has
 * adapters for Joda DateTime and java.util.Date registered. Every public method calls getGson
 * first, so the instance is created on the first conversion and reused afterwards. Failures are
 * logged and reported as a null result rather than thrown. The list helpers convert each element
 * on its own, one JSON string per element.
 */
package com.android.tinglan.evergreen.tools.serialization;

import com.android.tinglan.evergreen.tools.L;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class IntentTransUtil {
    private static final String TAG = "GsonUtil";
    private static Gson mGson;

    private static final byte[] lock = new byte[1];
    /**
     * Checks mGson outside and again inside the lock, so only the first caller builds it and later
     * callers skip synchronization.
     */
    private static Gson getGson() {
        if (mGson == null) {
            synchronized (lock) {
                if (mGson == null) {
                    GsonBuilder builder = new GsonBuilder()
                            .registerTypeAdapter(DateTime.class, new DateTimeTypeConverter())
                            .registerTypeAdapter(Date.class, new DateTypeConverter());
                    mGson = builder.create();
                }
            }
        }
        return mGson;
    }

    private IntentTransUtil() {

    }


    /**
     * Returns null when Gson throws.
     */
    public static String toJson(Object obj) {
        String json = null;
        try {
            json = getGson().toJson(obj);
        } catch (Exception e) {
            L.e(TAG, "toJson:" + e.toString());
        }
        return json;
    }
    /**
     * A null or empty input gives an empty list, while an exception on any element drops the
     * partial results and returns null, so callers must tell the two apart. Three entries give
     * three JSON strings in the same order.
     */
    public static <T> ArrayList<String> listToJson(List<T> obj) {
        ArrayList<String> json = new ArrayList<>();
        try {
            if (obj == null || obj.size() == 0) {
                return json;
            }
            for (T entry : obj) {
                json.add(getGson().toJson(entry));
            }
        } catch (Exception e) {
            json = null;
            L.e(TAG, "toJson:" + e.toString());
        }
        return json;
    }

    public static <T> List<T> listFromJson(List<String> json, Class<T> valueType) {
        List<T> list = new ArrayList<>();
        try {
            if (json == null || json.size() == 0) {
                return list;
            }
            // Each string is parsed on its own into valueType, and the output keeps the input
            // order.
            for (String dataJson : json) {
                T dataEntry = getGson().fromJson(dataJson, valueType);
                list.add(dataEntry);
            }
        } catch (Exception e) {
            list = null;
            L.e(TAG, "toJson:" + e.toString());
        }
        return list;
    }

    /**
     * The Type overload serves generic targets such as a parameterized list. The cast to T is
     * unchecked, so a wrong type only shows up where the caller uses the result.
     */
    public static <T> T fromJson(String json, Type valueType) {
        Object obj = null;
        try {
            obj = getGson().fromJson(json, valueType);
        } catch (Exception e) {
            L.e(TAG, "fromJson:" + e.toString());
        }
        return (T) obj;
    }

    public static <T> T fromJson(String json, Class<T> valueType) {
        Object obj = null;
        try {
            obj = getGson().fromJson(json, valueType);
        } catch (Exception e) {
            L.e(TAG, "fromJson:" + e.toString());
        }
        return (T) obj;
    }

}

/*
 * Converts between objects and JSON with Jackson through one shared, lazily built ObjectMapper.
 * The mapper writes and reads dates with the DATE_FORMAT pattern in the device's default time
 * zone, handles Joda types through JodaModule, and skips JSON properties the target class lacks.
 * Each toJson and fromJson overload logs any exception and returns null instead of throwing.
 */
package com.android.tinglan.evergreen.tools.serialization;

import com.android.tinglan.evergreen.tools.L;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

public class JsonUtil {

    private static volatile ObjectMapper mObjectMapper;
    /**
     * Milliseconds follow the seconds after a colon, not a dot, and Z appends the numeric zone
     * offset. Other JSON producers must use the same pattern for their dates to parse.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss:SSSZ";

    private static final byte[] lock = new byte[1];

    /**
     * Lazily creates the single shared ObjectMapper. It is published only once configured, so no
     * caller past the outer null check gets an unconfigured one.
     */
    private static ObjectMapper getObjectMapper() {
        if (mObjectMapper == null) {
            synchronized (lock) {
                if (mObjectMapper == null) {
                    ObjectMapper mapper = new ObjectMapper();
                    // 设置日期格式
                    mapper.setDateFormat(getDateFormat(DATE_FORMAT));
                    // The Joda default zone here and TimeZone.getDefault in getDateFormat both
                    // resolve to the local zone, so formatted dates carry the device offset.
                    mapper.setTimeZone(DateTimeZone.getDefault().toTimeZone());
                    mapper.registerModule(new JodaModule());
                    // 使其忽略单个的unknow属性
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    mObjectMapper = mapper;
                }
            }
        }
        return mObjectMapper;
    }

    private JsonUtil() {

    }

    /**
     * Builds the SimpleDateFormat handed to the mapper, pinned to the default time zone.
     */
    private static DateFormat getDateFormat(String foramt) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(foramt);
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat;
    }

    public static String toJson(Object obj) {
        String json = null;
        try {
            json = getObjectMapper().writeValueAsString(obj);
        } catch (Exception e) {
            L.e("JsonUtil", "writeValueAsString:" + e.toString());
        }
        return json;
    }

    /**
     * A TypeReference keeps generic parameters, such as a list of a bean type, that a Class cannot
     * carry. The cast to T is unchecked.
     */
    public static <T> T fromJson(String json, TypeReference valueTypeRef) {
        Object obj = null;
        try {
            obj = getObjectMapper().readValue(json, valueTypeRef);
        } catch (Exception e) {
            L.e("JsonUtil", "readValue:" + e.toString());
        }
        return (T) obj;
    }

    public static <T> T fromJson(String json, Class<T> valueType) {
        Object obj = null;
        try {
            obj = getObjectMapper().readValue(json, valueType);
        } catch (Exception e) {
            L.e("JsonUtil", "readValue:" + e.toString());
        }
        return (T) obj;
    }

    /**
     * A JavaType carries a type built at runtime, such as a collection of a given element class.
     */
    public static <T> T fromJson(String json, JavaType valueType) {
        Object obj = null;
        try {
            obj = getObjectMapper().readValue(json, valueType);
        } catch (Exception e) {
            L.e("JsonUtil", "readValue:" + e.toString());
        }
        return (T) obj;
    }

}

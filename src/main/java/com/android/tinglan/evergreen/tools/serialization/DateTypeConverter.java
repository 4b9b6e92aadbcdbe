/*
 * Converts java.util.Date to and from JSON through Joda. Writing wraps the Date in a DateTime and
 * uses its ISO text. Reading turns numbers into epoch-millisecond Dates, and turns strings into a
 * DateTime and then into a Date with toDate().
 */
package com.android.tinglan.evergreen.tools.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Gson adapter for java.util.Date: written as ISO-8601 text, read from ISO-8601 text or epoch
 * milliseconds.
 */
public class DateTypeConverter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // The DateTime is built in the default time zone, so the written text carries that zone's
        // offset.
        return new JsonPrimitive(new DateTime(src).toString());
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            // A string that includes an offset resolves to one fixed instant, and toDate() keeps
            // only that instant. Numbers skip Joda entirely.
            return primitive.isNumber() ? new Date(primitive.getAsLong()) : new DateTime(primitive.getAsString()).toDate();
        } catch (IllegalArgumentException | IllegalStateException e) {
            // Non-primitive elements and unparseable text both surface as JsonParseException.
            throw new JsonParseException(e);
        }
    }
}

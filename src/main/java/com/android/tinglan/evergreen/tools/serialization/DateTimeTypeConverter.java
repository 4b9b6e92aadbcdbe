/*
 * Serializing and deserializing live in one class, so a single registration with Gson covers both
 * directions. When reading, the kind of the JSON primitive decides which DateTime constructor is
 * used.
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

/**
 * Gson adapter for Joda DateTime: written as ISO-8601 text, read from ISO-8601 text or epoch
 * milliseconds.
 */
public class DateTimeTypeConverter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            // A number such as 0 becomes the epoch instant. A string goes through the
            // DateTime(Object) constructor, which parses ISO text. A non-primitive element such as
            // an object fails in getAsJsonPrimitive with IllegalStateException.
            return primitive.isNumber() ? new DateTime(primitive.getAsLong()) : new DateTime(primitive.getAsString());
        } catch (IllegalArgumentException | IllegalStateException e) {
            // Both parse and type failures reach Gson as JsonParseException, with the original
            // exception kept as the cause.
            throw new JsonParseException(e);
        }
    }
}

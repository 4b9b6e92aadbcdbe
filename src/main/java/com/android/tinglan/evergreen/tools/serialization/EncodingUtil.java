package com.android.tinglan.evergreen.tools.serialization;

import android.util.Log;

/**
 * Static helpers that convert between Strings and bytes with the US-ASCII charset. Every failure
 * is logged at debug level and returned as null, never thrown.
 */
public class EncodingUtil {

    private static final String mTag = "EncodingUtil";

    /**
     * @see java.lang.String#getBytes()
     */
    public static byte[] getAscIIBytes(String pString) {
        byte bytes[] = null;
        if(pString == null){
            Log.d(mTag, "Parameter may not be null");
        }else{
            try {
                bytes = pString.getBytes("US-ASCII");
            } catch (Exception e) {
                Log.d(mTag, "getBytes error:", e);
            }
        }
        return bytes;
    }
    
    /**
     * @see java.lang.String#String(byte[])
     */
    public static String getAscIIString(byte[] bytes) {
        // A null array passes length 0 so that the three-argument overload does the null check and
        // logging.
        return getAscIIString(bytes, 0, bytes == null ? 0 : bytes.length);
    }   

    /**
     * @param bytes
     *            The bytes to be decoded into characters
     * @param offset
     *            The index of the first byte to decode
     * @param length
     *            The number of bytes to decode
     * @return A new <code>String</code> decoded from the specified array of
     *         bytes using the ASCII codec.
     * @see java.lang.String#String(byte[],int,int)
     */
    public static String getAscIIString(byte[] bytes, int offset, int length) {
        String result = null;
        if(bytes == null){
            Log.d(mTag, "Parameter may not be null");
        }else{
            try {
                result = new String(bytes, offset, length, "US-ASCII");
            } catch (Exception e) {
                Log.d(mTag, "getAscIIString error:", e);
            }
        }
        return result;
    }
}

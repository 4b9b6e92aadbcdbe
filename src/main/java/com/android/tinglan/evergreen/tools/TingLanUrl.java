/*
 * Holds the shared base address for the server's API endpoints.
 */
package com.android.tinglan.evergreen.tools;

public class TingLanUrl {
	public static final String BASE_URL = "http://shop.example/Api/";
}

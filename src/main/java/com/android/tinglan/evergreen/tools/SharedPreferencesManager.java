/*
 * Keeps the user's account details, login token, profile text, city and location values and a
 * first-launch marker in one private SharedPreferences file named user_info, behind a single
 * process-wide instance. Each string value has a stored key, an in-memory copy and a synchronized
 * getter and setter. Setters update the copy and commit it to the file at once, while getters read
 * the file only when the copy is unset. The home-page flag lives in memory only and is never
 * written to the file.
 */
package com.android.tinglan.evergreen.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {

	/**
	 * Shared by all callers; getInstance creates it lazily and destroy clears it.
	 */
	private static SharedPreferencesManager mInstance = null;

	private String SHARED_PREFERENCE_FILE = "user_info";

	private Context mContext = null;
	private SharedPreferences mUserPreference = null;

	private final String USER_NAME = "user_name";
	private String mUserName = "";
	private final String USER_MOBILE = "user_mobile";
	private String mUserMobile = "";
	private final String HEAD_IMAGE = "head_iamge";
	private String mHeadImage = "";
	private final String USERID = "userid";
	private String userid = "";
	private final String TOKEN = "token";
	private String token = null;

	private final String PERSONINFO = "personinfo";
	private String mPersonSonInfo = null;
	private final String PROFILE = "profile";
	private String mProfile = null;

	private final String CITY = "city";
	private String city = null;
	private final String LONGITUDE = "longitude";
	private String longitude = null;
	private final String LATITUDE = "latitude";
	private String latitude = null;

	private final String CITYID = "cityId";
	private String cityId = null;
	private final String CITYNAME = "cityName";
	private String cityName = null;
	private final String FIRST = "first";
	private String first = "";

	/**
	 * Held only in memory, so it starts true for each new instance and resets after destroy or a
	 * process restart.
	 */
	public boolean isHomePageFirst = true;

	/**
	 * Builds the instance on the first call from the context returned by
	 * TingLanTools.getInstance().getAppContext(), so that context must exist before any accessor
	 * is used. Later calls return the same object until destroy clears it.
	 */
	public static SharedPreferencesManager getInstance() {
		if (mInstance == null) {
			mInstance = new SharedPreferencesManager(TingLanTools.getInstance()
					.getAppContext());
		}
		return mInstance;
	}

	private SharedPreferencesManager(Context context) {
		mContext = context;
		// MODE_PRIVATE limits the file to this app. The handle is opened once here and reused by
		// every accessor.
		mUserPreference = mContext.getSharedPreferences(SHARED_PREFERENCE_FILE,
				Context.MODE_PRIVATE);
	}

	public synchronized String getUserName() {
		// The file is read only while the copy is null or empty, and a missing key yields "". Once
		// a non-empty value is cached, it is returned without touching the file again.
		if (mUserName == null || "".equals(mUserName)) {
			mUserName = mUserPreference.getString(USER_NAME, "");
		}
		return mUserName;
	}

	public synchronized void setUserName(String _mUserName) {
		mUserName = _mUserName;
		// commit writes synchronously on the calling thread, so the value is in the file when the
		// setter returns. Passing null caches null, so the next getUserName goes back to the file.
		SharedPreferences.Editor editor = mUserPreference.edit();
		editor.putString(USER_NAME, mUserName);
		editor.commit();
	}

	public synchronized String getUserMobile() {
		if (mUserMobile == null || "".equals(mUserMobile)) {
			mUserMobile = mUserPreference.getString(USER_MOBILE, "");
		}
		return mUserMobile;
	}

	public synchronized void setUserMobile(String _mUserMobile) {
		mUserMobile = _mUserMobile;
		SharedPreferences.Editor editor = mUserPreference.edit();
		editor.putString(USER_MOBILE, mUserMobile);
		editor.commit();
	}

	public synchronized String getHeadImage() {
		if (mHeadImage == null || "".equals(mHeadImage)) {
			mHeadImage = mUserPreference.getString(HEAD_IMAGE, "");
		}
		return mHeadImage;
	}

	public synchronized void setHeadImage(String _mHeadImage) {
		mHeadImage = _mHeadImage;
		SharedPreferences.Editor editor = mUserPreference.edit();
		editor.putString(HEAD_IMAGE, mHeadImage);
		editor.commit();
	}

	public synchronized String getUserid() {
		if (userid == null || "".equals(userid)) {
			userid = mUserPreference.getString(USERID, "");
		}
		return userid;
	}

	public synchronized void setUserid(String _userid) {
		userid = _userid;
		SharedPreferences.Editor editor = mUserPreference.edit();
		editor.putString(USERID, userid);
		editor.commit();
	}

	public synchronized String getToken() {
		// token starts as null, unlike the user fields, but the null-or-empty test treats both
		// alike, so the first call always loads from the file.
		if (token == null || "".equals(token)) {
			token = mUserPreference.getString(TOKEN, "");
		}
		return token;
	}

	public synchronized void setToken(String _token) {
		token = _token;
		SharedPreferences.Editor editor = mUserPreference.edit();
		editor.putString(TOKEN, token);
		editor.commit();
	}

	public synchronized String getPersonSonInfo() {
		// The second test looks at the key constant, which is never empty, so only a null copy
		// causes a read. An empty string cached by an earlier read or set is returned as is.
		// Profile, city, coordinates, city id and city name follow the same pattern.
		if (mPersonSonInfo == null || "".equals(PERSONINFO)) {
			mPersonSonInfo = mUserPreference.getString(PERSONINFO, "");
		}
		return mPersonSonInfo;
	}

	public synchronized void setPersonSonInfo(String _mPersonSonInfo) {
		mPersonSonInfo = _mPersonSonInfo;
		SharedPreferences.Editor editor = mUserPreference.edit();
		editor.putString(PERSONINFO, mPersonSonInfo);
		editor.commit();
	}

	public synchronized String getProfile() {
		if (mProfile == null || "".equals(PROFILE)) {
			mProfile = mUserPreference.getString(PROFILE, "");
		}
		return mProfile;
	}

	public synchronized void setProfile(String _mProfile) {
		mProfile = _mProfile;
		SharedPreferences.Editor editor = mUserPreference.edit();
		editor.putString(PROFILE, mProfile);
		editor.commit();
	}

	public synchronized String getCity() {
		if (city == null || "".equals(CITY)) {
			city = mUserPreference.getString(CITY, "");
		}
		return city;
	}

	public synchronized void setCity(String _city) {
		city = _city;
		SharedPreferences.Editor editor = mUserPreference.edit();
		editor.putString(CITY, city);
		editor.commit();
	}

	public synchronized String getLongitude() {
		// Coordinates are kept as strings with no parsing or range check here. Callers get back
		// exactly what was stored, or "" when nothing was.
		if (longitude == null || "".equals(LONGITUDE)) {
			longitude = mUserPreference.getString(LONGITUDE, "");
		}
		return longitude;
	}

	public synchronized void setLongitude(String _longitude) {
		longitude = _longitude;
		SharedPreferences.Editor editor = mUserPreference.edit();
		editor.putString(LONGITUDE, longitude);
		editor.commit();
	}

	public synchronized String getLatitude() {
		if (latitude == null || "".equals(LATITUDE)) {
			latitude = mUserPreference.getString(LATITUDE, "");
		}
		return latitude;
	}

	public synchronized void setLatitude(String _latitude) {
		latitude = _latitude;
		SharedPreferences.Editor editor = mUserPreference.edit();
		editor.putString(LATITUDE, latitude);
		editor.commit();
	}

	public synchronized String getCityId() {
		if (cityId == null || "".equals(CITYID)) {
			cityId = mUserPreference.getString(CITYID, "");
		}
		return cityId;
	}

	public synchronized void setCityId(String _cityId) {
		cityId = _cityId;
		SharedPreferences.Editor editor = mUserPreference.edit();
		editor.putString(CITYID, cityId);
		editor.commit();
	}

	public synchronized String getCityName() {
		if (cityName == null || "".equals(CITYNAME)) {
			cityName = mUserPreference.getString(CITYNAME, "");
		}
		return cityName;
	}

	public synchronized void setCityName(String _cityName) {
		cityName = _cityName;
		SharedPreferences.Editor editor = mUserPreference.edit();
		editor.putString(CITYNAME, cityName);
		editor.commit();
	}

	public synchronized String getFirst() {
		// first starts as "", so like the user fields it is loaded from the file on first use and
		// returns "" if never set.
		if (first == null || "".equals(first)) {
			first = mUserPreference.getString(FIRST, "");
		}
		return first;
	}

	public synchronized void setFirst(String _first) {
		first = _first;
		SharedPreferences.Editor editor = mUserPreference.edit();
		editor.putString(FIRST, first);
		editor.commit();
	}
	public boolean getIsHomePageFirst(){
		return isHomePageFirst;
	}
	
	public void setIsHomePageFirst(boolean isHomePageFirst){
		this.isHomePageFirst = isHomePageFirst;
	}

	/**
	 * After this the preferences handle is gone and the next getInstance() makes a new instance.
	 */
	public void destroy() {
		// The in-memory copies go with this object, but values already committed stay in the file,
		// so a new instance reads them back on demand.
		mUserPreference = null;
		mInstance = null;
	}

}

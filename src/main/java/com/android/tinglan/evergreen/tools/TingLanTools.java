/*
 * Holds one process-wide helper built from the application context. createInstance must run first;
 * after that, getInstance returns the same object to any caller, and before that it returns null.
 * The helper caches a content resolver, the app's version code and name, and the id of the thread
 * that created it. It also offers small utilities: formatting a timestamp given in seconds, a
 * one-second click debounce, and loading a JSON asset as a compact string. finishAll and
 * finishAllActivity walk a fixed list of activity classes and finish each one whose static
 * mInstance is non-null; finishAll also blanks the stored login data, shows a toast and opens the
 * login screen.
 */
package com.android.tinglan.evergreen.tools;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.android.tinglan.evergreen.function.activity.AboutIntegralActivity;
import com.android.tinglan.evergreen.function.activity.AddAddressActivity;
import com.android.tinglan.evergreen.function.activity.AddressActivity;
import com.android.tinglan.evergreen.function.activity.AllProductActivity;
import com.android.tinglan.evergreen.function.activity.ApplyShopMoneyActivity;
import com.android.tinglan.evergreen.function.activity.BarteActivity;
import com.android.tinglan.evergreen.function.activity.CartDetailActivity;
import com.android.tinglan.evergreen.function.activity.CommentActivity;
import com.android.tinglan.evergreen.function.activity.CommentListActivity;
import com.android.tinglan.evergreen.function.activity.CooperateActivity;
import com.android.tinglan.evergreen.function.activity.CooperateDetailActivity;
import com.android.tinglan.evergreen.function.activity.FeedBackActivity;
import com.android.tinglan.evergreen.function.activity.FindPasswordActivity;
import com.android.tinglan.evergreen.function.activity.FirstActivity;
import com.android.tinglan.evergreen.function.activity.IWantOpenAShopActivity;
import com.android.tinglan.evergreen.function.activity.IWantShareActivity;
import com.android.tinglan.evergreen.function.activity.IWantShareSonActivity;
import com.android.tinglan.evergreen.function.activity.ImageViewActivity;
import com.android.tinglan.evergreen.function.activity.JiFenYuYueJiLuActivity;
import com.android.tinglan.evergreen.function.activity.JiaoYiJiLuActivity;
import com.android.tinglan.evergreen.function.activity.LocationCityActivity;
import com.android.tinglan.evergreen.function.activity.LoginActivity;
import com.android.tinglan.evergreen.function.activity.MainActivity;
import com.android.tinglan.evergreen.function.activity.MallPublicActivity;
import com.android.tinglan.evergreen.function.activity.MoreAppActivity;
import com.android.tinglan.evergreen.function.activity.MyFavouriteActivity;
import com.android.tinglan.evergreen.function.activity.MyOrderActivity;
import com.android.tinglan.evergreen.function.activity.NewMessageActivity;
import com.android.tinglan.evergreen.function.activity.OrderConsumptionActivity;
import com.android.tinglan.evergreen.function.activity.OrderDetailActivity;
import com.android.tinglan.evergreen.function.activity.PhoneFastRegisterActivity;
import com.android.tinglan.evergreen.function.activity.ProductDetailActivity;
import com.android.tinglan.evergreen.function.activity.SettingActivity;
import com.android.tinglan.evergreen.function.activity.ShangJiaVersionActivity;
import com.android.tinglan.evergreen.function.activity.ShopActivity;
import com.android.tinglan.evergreen.function.activity.ShopDetailActivity;
import com.android.tinglan.evergreen.function.activity.TheEnterpriseCultureActivity;
import com.android.tinglan.evergreen.function.activity.UnionMerchantActivity;
import com.android.tinglan.evergreen.function.activity.UpdatePasswordActivity;
import com.android.tinglan.evergreen.function.activity.UpdatePersonInfoActivity;
import com.android.tinglan.evergreen.function.activity.VersionActivity;
import com.android.tinglan.evergreen.function.activity.Viewpager;
import com.android.tinglan.evergreen.function.activity.WebViewActivity;
import com.android.tinglan.evergreen.function.activity.XiaoFeiZhuanZengActivity;
import com.android.tinglan.evergreen.function.activity.ZhuanZengActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class TingLanTools {

	/**
	 * Set once by createInstance and never cleared in this class, so getInstance keeps returning
	 * the first helper for the life of the process.
	 */
	private static TingLanTools mInstance = null;

	/**
	 * Filled by getContentResovler on its first call with a context present, then reused.
	 */
	private ContentResolver mContentResolver = null;
	private Context mContext = null;
	/**
	 * Id of the thread that ran the constructor, that is, whichever thread first called
	 * createInstance; exposed through getMainThreadId.
	 */
	private long mMainThreadId = 0;
	/**
	 * Zero here and null in mVersionName both mean "not looked up yet"; the getters fill them on
	 * the first successful package lookup.
	 */
	private int mVersionCode = 0;
	private String mVersionName = null;
	/**
	 * Wall-clock time in milliseconds of the last click accepted by isFastDoubleClick; it starts
	 * at 0, so the first call is always accepted.
	 */
	private long lastClickTime;

	/**
	 * Only the first call builds the helper; later calls ignore the context they pass and return
	 * the existing instance.
	 */
	public static TingLanTools createInstance(Context context) {
		if (mInstance == null) {
			mInstance = new TingLanTools(context);
		}
		return mInstance;
	}

	/**
	 * Returns null until createInstance has run, so callers that run earlier must check for null.
	 */
	public static TingLanTools getInstance() {
		return mInstance;
	}

	/**
	 * Keeping the application context rather than the one passed in avoids holding an activity
	 * alive for as long as the process lives.
	 */
	private TingLanTools(Context context) {
		mContext = context.getApplicationContext();
		mMainThreadId = Thread.currentThread().getId();
	}

	public long getMainThreadId() {
		return mMainThreadId;
	}

	public void destroy() {

	}

	public Context getAppContext() {
		return mContext;
	}

	/**
	 * Returns null only when no context is held; otherwise it asks the context once and caches the
	 * resolver.
	 */
	public ContentResolver getContentResovler() {
		if (mContext == null) {
			return null;
		}
		if (mContentResolver == null) {
			mContentResolver = mContext.getContentResolver();
		}

		return mContentResolver;
	}

	public String dateToStrLong(long time) {
		// time is in seconds
		Date date = new Date(time * 1000);
		// Multiplying by 1000 converts seconds to the milliseconds Date expects, so 1 becomes 1000
		// ms past the epoch; the pattern formats in the device's default time zone, so 0 prints
		// 1970-01-01 00:00:00 only on a device set to UTC.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}

	/**
	 * A cached 0 counts as not loaded, so if the lookup fails or the package reports 0, the lookup
	 * runs again on every call; on failure the stack trace is printed and 0 is returned.
	 */
	public int getVersionCode() {
		if (mVersionCode != 0) {
			return mVersionCode;
		}
		try {
			PackageManager packageManager = mContext.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					mContext.getPackageName(), 0);
			mVersionCode = packInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mVersionCode;
	}
	
	/**
	 * Uses the same caching as getVersionCode but keyed on null: on failure it prints the trace
	 * and returns null, and the next call tries again.
	 */
	public String getVersionName() {
		if(mVersionName != null){
			return mVersionName;
		}
		try {
			PackageManager packageManager = mContext.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					mContext.getPackageName(), 0);
			mVersionName = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mVersionName;
	}
	
	/**
	 * Returns true when called less than 1000 ms after the last accepted click, without moving the
	 * mark, so rejected taps do not extend the window. Example: a click accepted at 5000 and a
	 * call at 5600 give a difference of 600, so it returns true; a call at 6000 gives 1000,
	 * returns false and sets 6000 as the new mark. A difference of 0 or less, as with two calls in
	 * the same millisecond or a clock set backwards, counts as not fast.
	 */
	public boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * Returns null if the asset cannot be opened or its text does not parse as a JSON object; the
	 * exception is printed rather than thrown.
	 */
	public String readAsset(String fileName) {
		String jsonText = null;
		try {
			InputStream in = mContext.getAssets().open(fileName);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String line;
			StringBuffer input = new StringBuffer();
			// readLine strips line terminators, and the lines are appended back to back with
			// nothing between them.
			while ((line = br.readLine()) != null) {
				input.append(line);
			}

			String result = input.toString();
			// Drops carriage returns and tabs; parsing into JSONObject and calling toString then
			// re-serializes the text compactly, so the result carries none of the file's
			// formatting whitespace.
			result = result.replaceAll("\r", "").replaceAll("\t", "");
			JSONObject json = new JSONObject(result);

			jsonText = json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonText;
	}
	
	/**
	 * Logs the user out. It shows a toast saying the login information has expired and asking the
	 * user to log in again, writes empty strings to the stored profile, token, user id, name,
	 * mobile and related fields, finishes each listed activity that has a live instance
	 * (MainActivity and LoginActivity included), then starts LoginActivity from the given
	 * activity.
	 */
	public void finishAll(Activity mActivity){
		// getInstance cannot be null here: the constructor is private, so the object this runs on
		// can only have come from createInstance, which set mInstance.
		Toast.makeText(getInstance().getAppContext(), "登录信息已失效，请重新登录",
				 Toast.LENGTH_SHORT).show();
		// Stored login values are overwritten with empty strings rather than removed.
		SharedPreferencesManager.getInstance().setProfile("");
		SharedPreferencesManager.getInstance().setPersonSonInfo("");
		SharedPreferencesManager.getInstance().setHeadImage("");
		SharedPreferencesManager.getInstance().setToken("");
		SharedPreferencesManager.getInstance().setUserid("");
		SharedPreferencesManager.getInstance().setUserName("");
		SharedPreferencesManager.getInstance().setUserMobile("");
		// Each check reads an activity class's static mInstance and finishes it only when
		// non-null; finish only schedules the close, so the screens actually go away after this
		// method returns.
		if (AboutIntegralActivity.mInstance != null) {
			AboutIntegralActivity.mInstance.finish();
		}
		if (AllProductActivity.mInstance != null) {
			AllProductActivity.mInstance.finish();
		}
		if (ApplyShopMoneyActivity.mInstance != null) {
			ApplyShopMoneyActivity.mInstance.finish();
		}
		if (BarteActivity.mInstance != null) {
			BarteActivity.mInstance.finish();
		}
		if (CommentActivity.mInstance != null) {
			CommentActivity.mInstance.finish();
		}
		if (CooperateActivity.mInstance != null) {
			CooperateActivity.mInstance.finish();
		}
		if (CooperateDetailActivity.mInstance != null) {
			CooperateDetailActivity.mInstance.finish();
		}
		if (FeedBackActivity.mInstance != null) {
			FeedBackActivity.mInstance.finish();
		}
		if (FindPasswordActivity.mInstance != null) {
			FindPasswordActivity.mInstance.finish();
		}
		if (FirstActivity.mInstance != null) {
			FirstActivity.mInstance.finish();
		}
		if (IWantOpenAShopActivity.mInstance != null) {
			IWantOpenAShopActivity.mInstance.finish();
		}
		if (IWantShareActivity.mInstance != null) {
			IWantShareActivity.mInstance.finish();
		}
		if (IWantShareSonActivity.mInstance != null) {
			IWantShareSonActivity.mInstance.finish();
		}
		if (JiaoYiJiLuActivity.mInstance != null) {
			JiaoYiJiLuActivity.mInstance.finish();
		}
		if (JiFenYuYueJiLuActivity.mInstance != null) {
			JiFenYuYueJiLuActivity.mInstance.finish();
		}
		if (LocationCityActivity.mInstance != null) {
			LocationCityActivity.mInstance.finish();
		}
		// The old login screen is finished too, so it does not stay beneath the one started at the
		// end.
		if (LoginActivity.mInstance != null) {
			LoginActivity.mInstance.finish();
		}
		// Unlike finishAllActivity, MainActivity is finished here without condition.
		if (MainActivity.mInstance != null) {
			MainActivity.mInstance.finish();
		}
		if (MallPublicActivity.mInstance != null) {
			MallPublicActivity.mInstance.finish();
		}
		if (MoreAppActivity.mInstance != null) {
			MoreAppActivity.mInstance.finish();
		}
		if (MyFavouriteActivity.mInstance != null) {
			MyFavouriteActivity.mInstance.finish();
		}
		if (MyOrderActivity.mInstance != null) {
			MyOrderActivity.mInstance.finish();
		}
		if (NewMessageActivity.mInstance != null) {
			NewMessageActivity.mInstance.finish();
		}
		if (OrderConsumptionActivity.mInstance != null) {
			OrderConsumptionActivity.mInstance.finish();
		}
		if (OrderDetailActivity.mInstance != null) {
			OrderDetailActivity.mInstance.finish();
		}
		if (PhoneFastRegisterActivity.mInstance != null) {
			PhoneFastRegisterActivity.mInstance.finish();
		}
		if (SettingActivity.mInstance != null) {
			SettingActivity.mInstance.finish();
		}
		if (ShopDetailActivity.mInstance != null) {
			ShopDetailActivity.mInstance.finish();
		}
		if (TheEnterpriseCultureActivity.mInstance != null) {
			TheEnterpriseCultureActivity.mInstance.finish();
		}
		if (UnionMerchantActivity.mInstance != null) {
			UnionMerchantActivity.mInstance.finish();
		}
		if (UpdatePasswordActivity.mInstance != null) {
			UpdatePasswordActivity.mInstance.finish();
		}
		if (UpdatePersonInfoActivity.mInstance != null) {
			UpdatePersonInfoActivity.mInstance.finish();
		}
		if (Viewpager.mInstance != null) {
			Viewpager.mInstance.finish();
		}
		if (WebViewActivity.mInstance != null) {
			WebViewActivity.mInstance.finish();
		}
		if (XiaoFeiZhuanZengActivity.mInstance != null) {
			XiaoFeiZhuanZengActivity.mInstance.finish();
		}
		if (ZhuanZengActivity.mInstance != null) {
			ZhuanZengActivity.mInstance.finish();
		}
		if (ProductDetailActivity.mInstance != null) {
			ProductDetailActivity.mInstance.finish();
		}
		if (CommentListActivity.mInstance != null) {
			CommentListActivity.mInstance.finish();
		}
		if (ShopActivity.mInstance != null) {
			ShopActivity.mInstance.finish();
		}
		if (CartDetailActivity.mInstance != null) {
			CartDetailActivity.mInstance.finish();
		}
		if (AddressActivity.mInstance != null) {
			AddressActivity.mInstance.finish();
		}
		if (AddAddressActivity.mInstance != null) {
			AddAddressActivity.mInstance.finish();
		}
		if (ImageViewActivity.mInstance != null) {
			ImageViewActivity.mInstance.finish();
		}
		if (VersionActivity.mInstance != null) {
			VersionActivity.mInstance.finish();
		}
		if (ShangJiaVersionActivity.mInstance != null) {
			ShangJiaVersionActivity.mInstance.finish();
		}
		// mActivity must be non-null; it can still launch the login screen even if it was itself
		// finished above, because finish only schedules the close.
		mActivity.startActivity(new Intent(mActivity,
				LoginActivity.class));
	}
	
	/**
	 * 结束所有activity
	 * 
	 * @param isFinishMainactivity
	 *            为true时MainActivity实例也会被finish掉 false 时不会finish
	 */
	public void finishAllActivity(Activity mActivity,boolean isFinishMainactivity){
		// Closes the same set of activities as finishAll but leaves stored login data untouched,
		// shows no toast and starts no new screen.
		if (AboutIntegralActivity.mInstance != null) {
			AboutIntegralActivity.mInstance.finish();
		}
		if (AllProductActivity.mInstance != null) {
			AllProductActivity.mInstance.finish();
		}
		if (ApplyShopMoneyActivity.mInstance != null) {
			ApplyShopMoneyActivity.mInstance.finish();
		}
		if (BarteActivity.mInstance != null) {
			BarteActivity.mInstance.finish();
		}
		if (CommentActivity.mInstance != null) {
			CommentActivity.mInstance.finish();
		}
		if (CooperateActivity.mInstance != null) {
			CooperateActivity.mInstance.finish();
		}
		if (CooperateDetailActivity.mInstance != null) {
			CooperateDetailActivity.mInstance.finish();
		}
		if (FeedBackActivity.mInstance != null) {
			FeedBackActivity.mInstance.finish();
		}
		if (FindPasswordActivity.mInstance != null) {
			FindPasswordActivity.mInstance.finish();
		}
		if (FirstActivity.mInstance != null) {
			FirstActivity.mInstance.finish();
		}
		if (IWantOpenAShopActivity.mInstance != null) {
			IWantOpenAShopActivity.mInstance.finish();
		}
		if (IWantShareActivity.mInstance != null) {
			IWantShareActivity.mInstance.finish();
		}
		if (IWantShareSonActivity.mInstance != null) {
			IWantShareSonActivity.mInstance.finish();
		}
		if (JiaoYiJiLuActivity.mInstance != null) {
			JiaoYiJiLuActivity.mInstance.finish();
		}
		if (JiFenYuYueJiLuActivity.mInstance != null) {
			JiFenYuYueJiLuActivity.mInstance.finish();
		}
		if (LocationCityActivity.mInstance != null) {
			LocationCityActivity.mInstance.finish();
		}
		if (LoginActivity.mInstance != null) {
			LoginActivity.mInstance.finish();
		}
		// With false, a live MainActivity stays open; with true, this sweep closes the same
		// screens as finishAll.
		if (isFinishMainactivity) {
			if (MainActivity.mInstance != null) {
				MainActivity.mInstance.finish();
			}
		}
		if (MallPublicActivity.mInstance != null) {
			MallPublicActivity.mInstance.finish();
		}
		if (MoreAppActivity.mInstance != null) {
			MoreAppActivity.mInstance.finish();
		}
		if (MyFavouriteActivity.mInstance != null) {
			MyFavouriteActivity.mInstance.finish();
		}
		if (MyOrderActivity.mInstance != null) {
			MyOrderActivity.mInstance.finish();
		}
		if (NewMessageActivity.mInstance != null) {
			NewMessageActivity.mInstance.finish();
		}
		if (OrderConsumptionActivity.mInstance != null) {
			OrderConsumptionActivity.mInstance.finish();
		}
		if (OrderDetailActivity.mInstance != null) {
			OrderDetailActivity.mInstance.finish();
		}
		if (PhoneFastRegisterActivity.mInstance != null) {
			PhoneFastRegisterActivity.mInstance.finish();
		}
		if (SettingActivity.mInstance != null) {
			SettingActivity.mInstance.finish();
		}
		if (ShopDetailActivity.mInstance != null) {
			ShopDetailActivity.mInstance.finish();
		}
		if (TheEnterpriseCultureActivity.mInstance != null) {
			TheEnterpriseCultureActivity.mInstance.finish();
		}
		if (UnionMerchantActivity.mInstance != null) {
			UnionMerchantActivity.mInstance.finish();
		}
		if (UpdatePasswordActivity.mInstance != null) {
			UpdatePasswordActivity.mInstance.finish();
		}
		if (UpdatePersonInfoActivity.mInstance != null) {
			UpdatePersonInfoActivity.mInstance.finish();
		}
		if (Viewpager.mInstance != null) {
			Viewpager.mInstance.finish();
		}
		if (WebViewActivity.mInstance != null) {
			WebViewActivity.mInstance.finish();
		}
		if (XiaoFeiZhuanZengActivity.mInstance != null) {
			XiaoFeiZhuanZengActivity.mInstance.finish();
		}
		if (ZhuanZengActivity.mInstance != null) {
			ZhuanZengActivity.mInstance.finish();
		}
		if (ProductDetailActivity.mInstance != null) {
			ProductDetailActivity.mInstance.finish();
		}
		if (CommentListActivity.mInstance != null) {
			CommentListActivity.mInstance.finish();
		}
		if (ShopActivity.mInstance != null) {
			ShopActivity.mInstance.finish();
		}
		if (CartDetailActivity.mInstance != null) {
			CartDetailActivity.mInstance.finish();
		}
		if (AddressActivity.mInstance != null) {
			AddressActivity.mInstance.finish();
		}
		if (AddAddressActivity.mInstance != null) {
			AddAddressActivity.mInstance.finish();
		}
		if (ImageViewActivity.mInstance != null) {
			ImageViewActivity.mInstance.finish();
		}
		if (VersionActivity.mInstance != null) {
			VersionActivity.mInstance.finish();
		}
		// ShangJiaVersionActivity is last in both lists; any new activity that publishes mInstance
		// must be added to both methods to be closed on logout and by this sweep.
		if (ShangJiaVersionActivity.mInstance != null) {
			ShangJiaVersionActivity.mInstance.finish();
		}
	}
}

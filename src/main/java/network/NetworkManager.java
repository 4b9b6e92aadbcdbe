/*
 * Process-wide singleton that schedules NetworkRequest objects and reports connectivity state.
 * sendNetworkRequest numbers each request and either starts it or queues it once
 * NetworkConfig.MAX_RUNNING_EVENTS_COUNT requests are running. removeNetworkRequest takes a
 * request out of both collections and then starts one queued request if a slot is free, which is
 * the step that keeps the queue moving. The queue methods are synchronized on the instance, which
 * guards the running map, the waiting list and the id counter. Construction also installs
 * process-wide HTTPS defaults and registers a listener that caches the latest signal strength for
 * getSignalStrength.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LongSparseArray;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.android.tinglan.evergreen.tools.TingLanTools;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NetworkManager {
	
	/**
	 * Created lazily by createInstance or getInstance; whichever runs first fixes the context, and
	 * later calls return the same object.
	 */
	private static NetworkManager mInstance = null;
	/**
	 * Requests currently started, keyed by their request index; its size is what the concurrency
	 * cap is compared against.
	 */
	private LongSparseArray<NetworkRequest> mRunningRequestList = null;
	/**
	 * Requests waiting for a free slot, appended at the tail by sendNetworkRequest.
	 */
	private LinkedList<NetworkRequest> mWaitingRequestList = null;
	private Handler mMainHandler = null;
	/**
	 * Last id handed out; see getRequestId for its wrap-around.
	 */
	private long mRequestIdCount = 0;
	private TelephonyManager mTelephonyManager = null;
	private PhoneStateListener phoneStateListener;
	private Context mContext = null;
	/**
	 * Latest value pushed by the signal listener; null until the first callback arrives.
	 */
	private SignalStrength mSignalStrength;
	
	/**
	 * Written only by networkAvailable; networkStateChanged compares against it without updating
	 * it.
	 */
	public boolean networkIsAvailable = false;
	/**
	 * Cached connection info written only by networkStateChanged; the type-name getters read it
	 * and fall back to "unknown" while it is null.
	 */
	public NetworkInfo networkInfo =null;

	public static NetworkManager createInstance(Context context){
		if(mInstance == null)
			mInstance = new NetworkManager(context);
		
		return mInstance;
	}
	
	/**
	 * Falls back to the application context from TingLanTools when no instance exists yet.
	 */
	public static NetworkManager getInstance() {
		if(mInstance == null)
			mInstance = new NetworkManager(TingLanTools.getInstance().getAppContext());
		
		return mInstance;
	}
	
	private NetworkManager(Context context) {
		
		mContext = context;
		mRunningRequestList = new LongSparseArray<NetworkRequest>();
		mWaitingRequestList = new LinkedList<NetworkRequest>();
		mMainHandler = new Handler(Looper.getMainLooper());
		// The telephony service is taken from the TingLanTools application context, not from the
		// context argument.
		mTelephonyManager = (TelephonyManager) TingLanTools.getInstance().getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
		// Seeds networkIsAvailable from the current active network before any caller asks.
		networkAvailable();
		// Changes HTTPS defaults for the whole process, affecting every HttpsURLConnection created
		// afterwards, not only requests sent through this class.
		initHttps();
		
		phoneStateListener = new PhoneStateListener() {
			@Override
			public void onSignalStrengthsChanged(SignalStrength signalStrength) {
				mSignalStrength = signalStrength;
			}
		};
		// From here on the system calls back with each signal change, keeping mSignalStrength
		// current.
		mTelephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		
	}
	
	/**
	 * Destroys every running and queued request and empties both collections; no queued request
	 * gets promoted.
	 */
	public synchronized void destroy() {
		
		if (mRunningRequestList != null && mRunningRequestList.size() > 0) {
			
			for (int i = 0; i < mRunningRequestList.size(); i++) {
				NetworkRequest request = mRunningRequestList.valueAt(i);
				request.destroy();
			}
			
			mRunningRequestList.clear();
		}
		
		if (mWaitingRequestList != null && mWaitingRequestList.size() > 0) {
			
			for (NetworkRequest request : mWaitingRequestList) {
				request.destroy();
			}
			
			mWaitingRequestList.clear();
		}
	}
	
	/**
	 * Example: with five requests already running, a sixth is given the next id and appended to
	 * the waiting list without being started; the id is returned either way.
	 */
	public synchronized long sendNetworkRequest(NetworkRequest request) {
		
		long requestId = getRequestId();
		request.setRequestIndex(requestId);
		
		if (mRunningRequestList.size() >= NetworkConfig.MAX_RUNNING_EVENTS_COUNT) {
			mWaitingRequestList.addLast(request);
		}
		else {
			mRunningRequestList.put(request.getRequestIndex(), request);
			request.start();
		}
		
		return request.getRequestIndex();
	}
	
	/**
	 * Drops every queued or running request whose listener is this exact object, compared by
	 * reference; freed slots are not refilled from the queue.
	 */
	public synchronized void removeNetworkListener(NetworkListener listener) {
		removeWaitingRequestListener(listener);
		removeRunningRequestListener(listener);
	}
	
	/**
	 * Removal is by index from the running map and by equality from the waiting list, so a request
	 * found in neither only triggers the promotion check below.
	 */
	public synchronized void removeNetworkRequest(NetworkRequest request) {
		
		long requestId = request.getRequestIndex();
		
		if (mRunningRequestList.get(requestId) != null) {
			mRunningRequestList.remove(request.getRequestIndex());
		}
		
		if (mWaitingRequestList.contains(request)) {
			mWaitingRequestList.remove(request);
		}
		
		// Promotes at most one waiting request per call, taken from the tail, which is the one
		// queued most recently.
		if (mRunningRequestList.size() < NetworkConfig.MAX_RUNNING_EVENTS_COUNT && mWaitingRequestList.size() != 0) {
			
			NetworkRequest waitingRequest = mWaitingRequestList.removeLast();
			
			mRunningRequestList.put(waitingRequest.getRequestIndex(), waitingRequest);
			waitingRequest.start();
		}
	}
	
	/**
	 * Null runnables are ignored; others run later on the main looper.
	 */
	public void postToMainThread(Runnable r) {
		
		if (r != null) {
			mMainHandler.post(r);
		}
	}
	
	/**
	 * Ids run 1, 2, ... 100001; on the next call the counter exceeds 100000, resets to 0 and the
	 * id becomes 1 again.
	 */
	private long getRequestId(){
		if(mRequestIdCount > 100000){
			mRequestIdCount = 0;
		}
		return  ++mRequestIdCount;
	}
	
	private void removeWaitingRequestListener(NetworkListener listener) {
		
		// Removing through the list rather than the iterator invalidates it, so a fresh iterator
		// is taken after each match and the scan restarts from the head. Matched waiting requests
		// are dropped without destroy().
		for (Iterator<NetworkRequest> iter = mWaitingRequestList.iterator(); iter.hasNext();) {
			NetworkRequest request = iter.next();
			if (listener == request.getListener()) {
				mWaitingRequestList.remove(request);
				iter = mWaitingRequestList.iterator();
			}
		}
	}
	
	private void removeRunningRequestListener(NetworkListener listener) {
		
		// Removing from the sparse array shifts later entries down, so the index resets to 0 after
		// each match instead of advancing.
		for (int i = 0; i < mRunningRequestList.size(); ) {
			
			NetworkRequest request = mRunningRequestList.valueAt(i);
			
			if (listener == request.getListener()) {
				mRunningRequestList.remove(request.getRequestIndex());
				request.destroy();
				i = 0;
			} else
				i++;
		}
	}
	
	/**
	 * Reads the active network live from ConnectivityManager rather than the cached networkInfo.
	 */
	public String getNetworkName() {
		
		ConnectivityManager connectivityManager = (ConnectivityManager) TingLanTools.getInstance().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
		
		if (mNetworkInfo != null) {
			return mNetworkInfo.getTypeName();
		}
		
		return "unknown";
	}
	
	// 获取当前网络类型名称
	public String getPhoneNetworkName(){
		// Starts as "2G", so any mobile subtype not listed in the switch below is reported as 2G.
		String type = "2G";
		ConnectivityManager connectivityManager = (ConnectivityManager) TingLanTools.getInstance().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null) {
			type = "无网络";
		} else if ((info.getTypeName() != null) && "WIFI".equals(info.getTypeName().toUpperCase())){
			type = "WIFI";
		}else {
			TelephonyManager telephonyManager = (TelephonyManager) TingLanTools.getInstance().getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
			switch (telephonyManager.getNetworkType()) {
			case TelephonyManager.NETWORK_TYPE_EHRPD: // ~ 1-2 Mbps 适中
				type = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				type = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A: // ~ 1-2 Mbps 适中
				type = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_B: // ~ 5 Mbps 适中
				type = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS: // 100 kbps
				type = "2G";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA: // ~ 10+ Mbps 快
				type = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_IDEN: // ~25 kbps
				type = "2G";
				break;
			// LTE is grouped with the 3G types here.
			case TelephonyManager.NETWORK_TYPE_LTE: // ~ 10+ Mbps 快
			type = "3G";
			break;
			case TelephonyManager.NETWORK_TYPE_UMTS: // ~ 400-7000 kbps
				type = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_1xRTT:// ~ 50-100 kbps
				type = "2G";
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA: // ~ 14-64 kbps
				type = "2G";
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE: // ~ 50-100 kbps
				type = "2G";
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA: // ~ 2-14 Mbps 适中
				type = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPAP: // ~ 10-20 Mbps 快
				type = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA: // ~ 1-23 Mbps 适中
				type = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_UNKNOWN: // ~ 800 kbps
				type = "2G";
				break;
			}	
		}
		return type;
	}
	
	// 判断当前是否为3G及以上或WIFI网络
	public boolean is3GAndWifiAvailable(){
		// Returns true for Wi-Fi and for exactly the mobile subtypes that getPhoneNetworkName
		// labels 3G; no active network or any unlisted subtype gives false.
		boolean flag=false;
		ConnectivityManager connectivityManager = (ConnectivityManager) TingLanTools.getInstance().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null) {
			flag=false;
		} else if ((info.getTypeName() != null) && "WIFI".equals(info.getTypeName().toUpperCase())){
			flag = true;
		}else {
			TelephonyManager telephonyManager = (TelephonyManager) TingLanTools.getInstance().getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
			switch (telephonyManager.getNetworkType()) {
			case TelephonyManager.NETWORK_TYPE_EHRPD: // ~ 1-2 Mbps 适中
				flag = true;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				flag = true;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A: // ~ 1-2 Mbps 适中
				flag = true;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_B: // ~ 5 Mbps 适中
				flag = true;
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS: // 100 kbps
				flag = false;
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA: // ~ 10+ Mbps 快
				flag = true;
				break;
			case TelephonyManager.NETWORK_TYPE_IDEN: // ~25 kbps
				flag = false;
				break;
			case TelephonyManager.NETWORK_TYPE_LTE: // ~ 10+ Mbps 快
				flag = true;
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS: // ~ 400-7000 kbps
				flag = true;
				break;
			case TelephonyManager.NETWORK_TYPE_1xRTT:// ~ 50-100 kbps
				flag = false;
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA: // ~ 14-64 kbps
				flag = false;
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE: // ~ 50-100 kbps
				flag = false;
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA: // ~ 2-14 Mbps 适中
				flag = true;
				break;
			case TelephonyManager.NETWORK_TYPE_HSPAP: // ~ 10-20 Mbps 快
				flag = true;
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA: // ~ 1-23 Mbps 适中
				flag = true;
				break;
			case TelephonyManager.NETWORK_TYPE_UNKNOWN: // ~ 800 kbps
				flag = false;
				break;
			}	
		}
		return flag;
	}
	
	public int getPhoneType() {
		return mTelephonyManager.getPhoneType();
	}
	
	/**
	 * Reads the cached networkInfo, so it reflects the last networkStateChanged call rather than
	 * the live state.
	 */
	public String getNetworkTypeName() {
		
		if (networkInfo != null) {
			return networkInfo.getTypeName();
		}
		return "unknown";
	}
	
	public String getNetworkSubTypeName() {
		if (networkInfo != null) {
			return networkInfo.getSubtypeName();
		}
		return "unknown";
	}
	
	/**
	 * Returns false only when an active network exists and its availability equals the stored
	 * networkIsAvailable; a null active network returns true. It refreshes networkInfo but not
	 * networkIsAvailable, so a change keeps being reported until networkAvailable is called.
	 */
	public boolean networkStateChanged() {

	    ConnectivityManager connectivityManager = (ConnectivityManager) TingLanTools.getInstance().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE); 
	    NetworkInfo info = connectivityManager.getActiveNetworkInfo();

	    if(info != null){
		    networkInfo = info;
		    if(networkIsAvailable == networkInfo.isAvailable())
		    	return false; //判断是否具有网络登陆情况发生改变
	    }
	    
	    return true;  //返回具有当前网络状态
	}
	
	public boolean networkAvailable() {
		// This local variable shadows the networkInfo field, so this method never updates the
		// cached info.
		NetworkInfo networkInfo;
	    ConnectivityManager connectivityManager = (ConnectivityManager) TingLanTools.getInstance().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE); 
	    networkInfo = connectivityManager.getActiveNetworkInfo();

	    if(networkInfo != null){
	    	networkIsAvailable = networkInfo.isAvailable();
	    	return networkIsAvailable;
	    }
	    
	    networkIsAvailable = false;
	    return networkIsAvailable;
	}
	
	/**
	 * Returns 0 before any signal callback and for phone types other than CDMA and GSM.
	 */
	public Long getSignalStrength() {
		
		if (mSignalStrength == null) {
			return 0l;
		}
		
		if (getInstance().getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
			
			// CDMA reports dBm directly.
			return (long) mSignalStrength.getCdmaDbm();
		}
		else if (getInstance().getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
			
			int asu = mSignalStrength.getGsmSignalStrength();
			// ASU 99 yields null; otherwise dBm = -113 + 2 * ASU, e.g. ASU 10 gives -93.
			return asu == 99 ? null : -113 + asu * 2l;
		}
		return 0l;
	}
	
	/**
	 * Trust manager that defers each check to the platform default X509 trust manager.
	 */
	class MyX509TrustManager implements X509TrustManager {
		/***
		 * X509证书的合法性，交由系统默认的证书校验
		 */
		 private X509TrustManager defaultTrustManager;

		 MyX509TrustManager() {
			 try {
				 TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				 // A null KeyStore makes the factory use the system's default trust store.
				 factory.init((KeyStore) null);
				 for (TrustManager tm : factory.getTrustManagers()) {
					 if (tm instanceof X509TrustManager) {
						 defaultTrustManager = (X509TrustManager) tm;
						 break;
					 }
				 }
			 } catch (GeneralSecurityException e) {
				 e.printStackTrace();
			 }
		 }

		 @Override
		 public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			 // If the constructor found no default manager the field stayed null, and every chain
			 // is rejected.
			 if (defaultTrustManager == null) {
				 throw new CertificateException("No default trust manager");
			 }
			 defaultTrustManager.checkClientTrusted(chain, authType);
		 }

		 @Override
		 public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			 // Same rejection as for client chains when no default manager was found.
			 if (defaultTrustManager == null) {
				 throw new CertificateException("No default trust manager");
			 }
			 defaultTrustManager.checkServerTrusted(chain, authType);
		 }

		 @Override
		 public X509Certificate[] getAcceptedIssuers() {
		  // Empty array when no default manager exists.
		  return defaultTrustManager == null ? new X509Certificate[0] : defaultTrustManager.getAcceptedIssuers();
		 }
	}

	// 校验服务器
	class MyHostnameVerifier implements HostnameVerifier {

		// 系统默认的主机名校验
		private final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

		/**
		 * Delegates to the verifier that was the default when this object was built, before
		 * initHttps replaced the default with this object.
		 */
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return defaultVerifier.verify(hostname, session);
		}

	}

	/**
	 * Field initializers run before the constructor body, so both objects exist when the
	 * constructor calls initHttps.
	 */
	private MyX509TrustManager xtm = new MyX509TrustManager();
	private MyHostnameVerifier hnv = new MyHostnameVerifier();

	/**
	 * If creating or initializing the TLS context fails, the default socket factory is left
	 * untouched but the hostname verifier is still replaced.
	 */
	private void initHttps() {

		SSLContext sslContext = null;

		try {
			sslContext = SSLContext.getInstance("TLS");

			X509TrustManager[] xtmArray = new X509TrustManager[] { xtm };
			// A null key manager array means no client certificate is offered.
			sslContext.init(null, xtmArray, new SecureRandom());
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}

		if (sslContext != null) {
			HttpsURLConnection
					.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
		}

		HttpsURLConnection.setDefaultHostnameVerifier(hnv);
	}

}

/*
 * Runs one HTTP GET or form POST built from mUrl and mParams. An I/O failure leaves the response
 * null and sets mNetworkException, which the listener can read. The finally block posts the
 * callback and unregisters the request even if parseResponse throws. destroy() may be called from
 * another thread: the volatile flag stops parsing and the callback if they have not started, and
 * disconnecting ends a blocked read.
 */
package network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络请求基类: start() runs the request on its own thread, hands the body to parseResponse there,
 * then calls the listener on the main thread and removes itself from NetworkManager.
 */
public abstract class NetworkRequest implements Runnable {

	private String mUrl = null;
	/**
	 * Only HTTP_FROM_POST sends a POST; any other value sends a GET.
	 */
	private int mRequestType = NetworkConfig.HTTP_GET;
	private NetworkListener mListener = null;
	private long mRequestIndex = 0;
	/**
	 * Insertion order is kept in the encoded string. A repeated key replaces its earlier value.
	 */
	private final Map<String, String> mParams = new LinkedHashMap<String, String>();
	private volatile boolean mDestroyed = false;
	private volatile boolean mNetworkException = false;
	/**
	 * Non-null only while execute() holds an open connection.
	 */
	private volatile HttpURLConnection mConnection = null;

	/**
	 * Called on the request thread with null after an I/O failure.
	 */
	public abstract void parseResponse(String response);

	public void setUrl(String url) {
		mUrl = url;
	}

	public void setRequestType(int type) {
		mRequestType = type;
	}

	public void setListener(NetworkListener listener) {
		mListener = listener;
	}

	public NetworkListener getListener() {
		return mListener;
	}

	public void setRequestIndex(long index) {
		mRequestIndex = index;
	}

	public long getRequestIndex() {
		return mRequestIndex;
	}

	// 请求参数: query string for GET, form body for POST
	public void addParam(String key, String value) {
		mParams.put(key, value);
	}

	public boolean isNetworkException() {
		return mNetworkException;
	}

	public void start() {
		new Thread(this).start();
	}

	// No callback is delivered after this.
	public void destroy() {
		mDestroyed = true;
		// Read once into a local, because execute()'s finally may null the field concurrently.
		HttpURLConnection connection = mConnection;
		if (connection != null) {
			connection.disconnect();
		}
	}

	@Override
	public void run() {
		String response = null;
		try {
			response = execute();
		} catch (IOException e) {
			e.printStackTrace();
			mNetworkException = true;
		}
		try {
			// Checked again before the listener runs, since destroy() may come between the two
			// checks.
			if (!mDestroyed) {
				parseResponse(response);
			}
		} finally {
			NetworkManager.getInstance().postToMainThread(new Runnable() {
				@Override
				public void run() {
					if (!mDestroyed && mListener != null) {
						mListener.onNetworkCallback(NetworkRequest.this);
					}
				}
			});
			NetworkManager.getInstance().removeNetworkRequest(this);
		}
	}

	private String execute() throws IOException {
		String params = encodeParams();
		boolean post = mRequestType == NetworkConfig.HTTP_FROM_POST;
		String url = mUrl;
		if (!post && params.length() > 0) {
			url += (url.indexOf('?') < 0 ? "?" : "&") + params;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		mConnection = connection;
		try {
			connection.setConnectTimeout(NetworkConfig.READ_TIME_OUT);
			connection.setReadTimeout(NetworkConfig.READ_TIME_OUT);
			connection.setRequestProperty("User-Agent", NetworkConfig.USER_AGENT);
			connection.setRequestProperty("Accept-Charset", NetworkConfig.ENCODING);
			if (post) {
				byte[] body = params.getBytes(NetworkConfig.ENCODING);
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + NetworkConfig.ENCODING);
				// Sets Content-Length from the encoded bytes and streams them without buffering.
				connection.setFixedLengthStreamingMode(body.length);
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			} else {
				connection.setRequestMethod("GET");
			}
			// An HTTP error status makes this throw, which run() treats as a network exception.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[NetworkConfig.BUFFER_SIZE];
			int count;
			while ((count = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			in.close();
			// The body is decoded with the configured charset, whatever the response declares.
			return bytes.toString(NetworkConfig.ENCODING);
		} finally {
			connection.disconnect();
			mConnection = null;
		}
	}

	private String encodeParams() throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : mParams.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			// Keys and values are URL-encoded, and a null value is sent empty, so ("name", null)
			// becomes "name=".
			sb.append(URLEncoder.encode(entry.getKey(), NetworkConfig.ENCODING)).append('=')
					.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), NetworkConfig.ENCODING));
		}
		return sb.toString();
	}
}

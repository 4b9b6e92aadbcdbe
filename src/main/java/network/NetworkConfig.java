/*
 * Shared constants for the network layer: numeric request-type codes, text encoding and user agent
 * strings, timeout and buffer sizes, the concurrency cap, and base service addresses.
 */
package network;

public class NetworkConfig {
	
	// 请求类型
	public static final int HTTP_GET = 1;
	public static final int HTTP_POST = 2;
	public static final int DOWNLOAD_FILE = 3;
	public static final int UPLOAD_FILE = 4;
	public static final int HTTPS_GET = 5;
	public static final int HTTPS_POST = 6;
	public static final int UPLOAD_IMAGE = 7;
	public static final int HTTP_JSON_POST = 8;
	public static final int HTTP_JSON_DIANPING_POST = 9;
	public static final int HTTP_JSON_AND_IMAGE_POST = 10;
	public static final int HTTP_FROM_POST = 11;
	
	public static final String ENCODING = "UTF-8";
	public static final String USER_AGENT = "Android";
	/**
	 * Milliseconds: 600 * 1000 = 600000, which is ten minutes.
	 */
	public static final int READ_TIME_OUT = 600 * 1000;	// 网络读取超时时间
	public static final int BUFFER_SIZE = 20 * 1024; 	// 读取块大小
	
	/**
	 * NetworkManager queues further requests once this many are running.
	 */
	public static final int MAX_RUNNING_EVENTS_COUNT = 5;	// 同时发送的请求数量上限
	
	public static final String BEST_URL = "http://service.example/Api/";
	public static final String URL = "http://service.example/";
}

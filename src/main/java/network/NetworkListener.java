/*
 * Callback through which a request hands itself back to its owner.
 */
package network;

public interface NetworkListener {
	
	void onNetworkCallback(NetworkRequest request); // 返回事件
}

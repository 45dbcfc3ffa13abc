/* Stand-in for the old Google ads SDK (com.google.ads): an ad service is not rebuilt here. It serves no ad. */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}

	/** Test devices only matter to a real ad server; none is asked here. */
	public void addTestDevice(String deviceId) {
	}
}

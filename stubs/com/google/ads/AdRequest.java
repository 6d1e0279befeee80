// Stand-in for the legacy AdMob SDK's AdRequest, an ad service that is not rebuilt here: no ad network.
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
	}
}

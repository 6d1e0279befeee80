// Stand-in for the legacy AdMob SDK's Ad, an ad service that is not rebuilt here: no ad network.
package com.google.ads;

public interface Ad {
}

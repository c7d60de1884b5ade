// Stand-in for the ad service's start-up status (not served here; ad services are not rebuilt).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

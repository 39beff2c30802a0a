// Stand-in for the Google Mobile Ads SDK's InitializationStatus, because that SDK is not served.
package com.google.android.gms.ads.initialization;

/**
 * Lacks the SDK's getAdapterStatusMap, so no adapter states can be read.
 */
public interface InitializationStatus {
}

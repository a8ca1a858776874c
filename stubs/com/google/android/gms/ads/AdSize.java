// Stand-in for the Google ads SDK's banner sizes, which are not served.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Only this size exists; the SDK defines others too.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}

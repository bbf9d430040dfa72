// Stand-in for the ads SDK, which is not served here: why no ad was loaded.
package com.google.android.gms.ads;

/**
 * Has no getCode or getMessage here, unlike the SDK's class.
 */
public class LoadAdError {
    private final int code;
    private final String message;

    // An error with its code and message.
    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

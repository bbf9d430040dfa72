// Stand-in for the ads SDK, which is not served here: a request for an ad (it carries nothing).
package com.google.android.gms.ads;

public class AdRequest {
    // Makes a request.
    public static class Builder {
        // The request.
        public AdRequest build() { return new AdRequest(); }
    }
}

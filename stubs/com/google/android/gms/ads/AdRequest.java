// Stand-in for the ad SDK that never fills: every load fails with "no fill".
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for the ad SDK that never fills: every load fails with "no fill".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

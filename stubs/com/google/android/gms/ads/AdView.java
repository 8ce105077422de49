// Stand-in for the ad SDK that never fills: every load fails with "no fill".
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}

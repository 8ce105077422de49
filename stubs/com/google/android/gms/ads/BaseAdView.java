// Stand-in for the ad SDK that never fills: every load fails with "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public abstract class BaseAdView extends View {

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** Never fills: nothing loads and nothing fires. */
    public void loadAd(AdRequest request) {
    }

    /** With no ad the banner takes no space. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}

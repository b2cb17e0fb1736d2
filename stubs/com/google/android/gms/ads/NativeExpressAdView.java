/*
 * Stands in for Google's Mobile Ads SDK, which is not served: a native ad view that loads as
 * AdView does and tells whether a load is under way.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }

    public boolean isLoading() {
        return loading;
    }
}

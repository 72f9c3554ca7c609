/* Stand-in for AdMob's NativeExpressAdView: an empty view, like the banner stand-in. */
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}

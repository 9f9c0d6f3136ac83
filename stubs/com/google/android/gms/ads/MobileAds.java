// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it initialises nothing and reaches no server.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}

// Stand-in for the common-utils app helper (not served).
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;

public class AppApplicationMgr {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}

// Stand-in for the skip library's callback (not served).
package com.zm.skip;

public interface SkipCallback {

    void onSkipMainActivity();

    void onSkipForceUpdateActivity(String url);

    void onSkipWebView(String url);

    void onSkipBrowser(String url);
}

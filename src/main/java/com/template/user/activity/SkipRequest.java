/*
 * Turns the startup configuration JSON string into a navigation decision and reports it through
 * one SkipCallback method: a web view or browser for a wap URL, a forced update, or the main
 * screen.
 */
package com.template.user.activity;

import com.zm.skip.SkipCallback;

import org.json.JSONObject;

public class SkipRequest {

    public static void init(String response, SkipCallback callback) {

        try {
            JSONObject object = new JSONObject(response);

            // Missing flags default to "0", so an absent key behaves the same as an explicit off.
            String isUpdate = object.has("isUpdate") ? object.getString("isUpdate") : "0";
            String isWap = object.has("isWap") ? object.getString("isWap") : "0";
            String webType = object.has("webType") ? object.getString("webType") : "0";

            //webType为1时跳转到浏览器，否则使用本地webview
            if ("1".equals(isWap) && object.has("wapUrl")) {
                // Example: isWap "1" with wapUrl and webType "1" opens the browser; webType absent
                // or any other value opens the in-app web view. The wap check runs first, so it
                // wins over isUpdate.
                if (object.has("webType")) {
                    if ("1".equals(webType)) {
                        callback.onSkipBrowser(object.getString("wapUrl"));
                    } else {
                        callback.onSkipWebView(object.getString("wapUrl"));
                    }
                } else {
                    callback.onSkipWebView(object.getString("wapUrl"));
                }

                return;
            }

            //判断是否强更
            if ("1".equals(isUpdate)) {
                // A forced update without updateUrl throws here and lands in the catch, which goes
                // to the main screen.
                callback.onSkipForceUpdateActivity(object.getString("updateUrl"));
                return;
            }

            //判断正常跳转主界面
            callback.onSkipMainActivity();

        } catch (Exception e) {
            //判断正常跳转主界面
            callback.onSkipMainActivity();
            // Any parse failure, including a response that is not JSON, still ends at the main
            // screen, so the splash is never left waiting.
            e.printStackTrace();
        }
    }
}

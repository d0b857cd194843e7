/*
 * Splash screen that gates startup on privacy consent, then fetches the remote app configuration
 * and routes the user by it. On first run a dialog that cannot be dismissed must be agreed before
 * anything else happens; agreement is stored in shared preferences so later launches skip the
 * dialog. After consent, checkPermissions initializes ZendeskUtils and loads the config. A null
 * config goes straight to the main screen; otherwise the config is turned back into JSON and
 * handed to SkipRequest, whose callbacks start the next screen.
 */
package com.template.user.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jingewenku.abrahamcaijin.commonutil.AppApplicationMgr;
import com.lxj.xpopup.XPopup;
import com.template.common.base.BaseActivity;
import com.template.common.net.AppConfig;
import com.template.common.net.RetrofitManager;
import com.template.common.utils.DateUtils;
import com.template.common.utils.SPUtils;
import com.template.common.utils.ZendeskUtils;
import com.template.user.dialog.PrivacyDialog;
import com.template.user.utils.ARouterUtil;
import com.template.user.utils.PrivacyUtils;
import com.template.user.utils.SPKeys;
import com.umeng.commonsdk.UMConfigure;
import com.zm.skip.SkipCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SplashJavaActivity extends BaseActivity {

    private String[] PERMISSIONS = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};
    /**
     * Filled by onRequestPermissionsResult with the permissions the user denied, and cleared at
     * each result so it reflects only the latest request.
     */
    private List<String> unGrantedPermissions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return com.template.user.R.layout.activity_splash;
    }

    @Override
    public void initView() {
        //隐私政策弹窗
        boolean isPrivacyAgreed = SPUtils.INSTANCE.getBoolean(this, SPKeys.INSTANCE.getPrivacyKey(this));
        if (isPrivacyAgreed) {
            checkPermissions();
            // Umeng is initialized only when the date held by PrivacyUtils differs from today's
            // formatted date.
            if (!PrivacyUtils.INSTANCE.getTime().equals(DateUtils.INSTANCE.formatYYYYMMDD(System.currentTimeMillis()))) {
                UMConfigure.init(this, PrivacyUtils.INSTANCE.getUmengId(), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
            }
            return;
        }

        // Closing by outside touch or back is disabled, so the user must agree or cancel; cancel
        // finishes the splash and startup goes no further.
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new PrivacyDialog(this, new PrivacyDialog.PrivacyListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onAgreed() {
                        if (!PrivacyUtils.INSTANCE.getTime().equals(DateUtils.INSTANCE.formatYYYYMMDD(System.currentTimeMillis()))) {
                            UMConfigure.init(SplashJavaActivity.this, PrivacyUtils.INSTANCE.getUmengId(), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
                        }
                        // Consent is saved only on agreement, so a cancelled dialog appears again
                        // on the next launch.
                        SPUtils.INSTANCE.put(SplashJavaActivity.this, SPKeys.INSTANCE.getPrivacyKey(SplashJavaActivity.this), true);
                        checkPermissions();
                    }
                })).show();
    }

    @Override
    public void initData() {
        TextView tvSlogan = findViewById(com.template.user.R.id.tvSlogan);
        tvSlogan.setText("欢迎使用" + AppApplicationMgr.getAppName(this));
    }

    private void checkPermissions() {
        // Entry point after consent on both paths, whether consent was stored earlier or just
        // given.
        ZendeskUtils.INSTANCE.init(this);

        loadAppConfig();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        unGrantedPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            // Relies on permissions and grantResults having equal length, as the platform supplies
            // them.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                //记录未授予的权限
                unGrantedPermissions.add(permissions[i]);
            }
        }
        // The config is loaded whatever was granted or denied.
        loadAppConfig();
    }

    private void loadAppConfig() {
        RetrofitManager.INSTANCE.loadAppConfig(new Function1<AppConfig, Unit>() {
            @Override
            public Unit invoke(AppConfig data) {
                // A null config carries no routing rules, so the user goes straight to the main
                // screen.
                if (data == null) {
                    intentToMainActivity();
                } else {
                    // SkipRequest reads fields by name from a JSON string, so the keys Gson writes
                    // for AppConfig must match the ones it looks for: isWap, wapUrl, webType,
                    // isUpdate and updateUrl.
                    parseAppConfig(new Gson().toJson(data));
                }
                return null;
            }
        });
    }

    private void parseAppConfig(String response) {

        SkipRequest.init(response, new SkipCallback() {

            public void onSkipMainActivity() {
                intentToMainActivity();
            }

            // The update opens in the browser and the splash stays, so the user can't go on
            // without updating.
            public void onSkipForceUpdateActivity(String url) {
                onSkipBrowser(url);
            }

            // The web view screen gets the address under the extra key "url" and replaces the
            // splash.
            public void onSkipWebView(String url) {
                Intent intent = new Intent(SplashJavaActivity.this, H5Activity2.class);
                intent.putExtra("url", url);
                startActivity(intent);
                finish();
            }

            // Unlike the other routes this does not finish the activity, so the splash stays
            // underneath the browser.
            public void onSkipBrowser(String url) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }

            // Falls back to the main screen, the same as every other failure.
            public void onError(Exception e) {
                intentToMainActivity();
            }
        });

    }

    /**
     * All routes to the main screen pass through here; finishing removes the splash from the back
     * stack so back does not return to it.
     */
    private void intentToMainActivity() {
        ARouterUtil.INSTANCE.toMainActivity();
        finish();
    }

}

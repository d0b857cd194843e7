// Stand-in for ARouter (the served one scans dex files): a postcard starts the manifest activity
// whose class file holds @Route with its path.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;

public class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public static class Postcard {
        private final String path;

        Postcard(String path) {
            this.path = path;
        }

        public Object navigation() {
            try {
                for (ActivityInfo activity : application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                    byte[] classFile = application.getClassLoader().getResourceAsStream(activity.name.replace('.', '/') + ".class").readAllBytes();
                    String text = new String(classFile, StandardCharsets.ISO_8859_1);
                    // Any activity whose class file merely contains the path matches, and the
                    // first found wins; ARouter looks the exact path up in generated route tables.
                    if (text.contains("annotation/Route;") && text.contains(path)) {
                        application.startActivity(new Intent().setClassName(application, activity.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        return activity.name;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}

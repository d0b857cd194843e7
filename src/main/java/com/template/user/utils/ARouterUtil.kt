/*
 * Opens the screen routed at /main/main, MainActivity, through ARouter.
 */
package com.template.user.utils

import com.alibaba.android.arouter.launcher.ARouter

object ARouterUtil {

    fun toMainActivity() {
        ARouter.getInstance().build("/main/main").navigation()
    }
}

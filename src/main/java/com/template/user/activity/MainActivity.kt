/*
 * Main screen, registered under the route /main/main that ARouterUtil opens; it only sets its
 * layout.
 */
package com.template.user.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.template.common.base.BaseActivity
import com.template.user.R

@Route(path = "/main/main")
class MainActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_main
}

/*
 * Base for screens: onCreate sets the subclass's layout, then runs initView before initData, so
 * views exist when data loads.
 */
package com.template.common.base

import android.app.Activity
import android.os.Bundle

abstract class BaseActivity : Activity() {

    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        initData()
    }
}

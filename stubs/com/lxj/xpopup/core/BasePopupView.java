// Stand-in for XPopup's popup view (not served): it shows itself in a plain Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public final Dialog dialog = new Dialog(getContext());

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    public BasePopupView show() {
        inflate(getContext(), getImplLayoutId(), this);
        dialog.setContentView(this);
        dialog.show();
        onCreate();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

package com.zaltabex.module_user.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A pay channel picker. OpenVipActivity only declares it (the channels are picked on the page
 * itself), so it holds nothing yet.
 */
public class SelectPayWaysDialog extends Dialog {

    public SelectPayWaysDialog(Context context) {
        super(context);
    }
}

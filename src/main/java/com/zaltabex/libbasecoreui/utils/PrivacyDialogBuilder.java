/*
 * Gathers the privacy dialog's texts, the customJump choice and the listener into one
 * PrivacyDialogConfig through chained setters that each return the same builder, then build()
 * passes that config and the context to a new PrivacyAgreementDialog. Setters can be called in any
 * order; a repeated setter keeps the last value.
 */
package com.zaltabex.libbasecoreui.utils;

import android.content.Context;

import com.zaltabex.libbasecoreui.widget.PrivacyAgreementDialog;

public class PrivacyDialogBuilder {

    private final Context context;
    /**
     * Held by reference, so every dialog built from this builder shares it, and a setter called
     * after build() still changes what those dialogs read later.
     */
    private final PrivacyDialogConfig config = new PrivacyDialogConfig();

    private PrivacyDialogBuilder(Context context) {
        this.context = context;
    }

    public static PrivacyDialogBuilder create(Context context) {
        return new PrivacyDialogBuilder(context);
    }

    public PrivacyDialogBuilder setDialogTitle(String dialogTitle) {
        config.dialogTitle = dialogTitle;
        return this;
    }

    public PrivacyDialogBuilder setCancelName(String cancelName) {
        config.cancelName = cancelName;
        return this;
    }

    public PrivacyDialogBuilder setConfirmName(String confirmName) {
        config.confirmName = confirmName;
        return this;
    }

    public PrivacyDialogBuilder setReplayAppName(String appName) {
        config.appName = appName;
        return this;
    }

    public PrivacyDialogBuilder setReplayCompanyName(String companyName) {
        config.companyName = companyName;
        return this;
    }

    public PrivacyDialogBuilder setCustomJump(boolean customJump) {
        config.customJump = customJump;
        return this;
    }

    public PrivacyDialogBuilder setPrivacyDialogListener(PrivacyDialogConfig.PrivacyDialogListener listener) {
        config.listener = listener;
        return this;
    }

    public PrivacyAgreementDialog build() {
        return new PrivacyAgreementDialog(context, config);
    }
}

package com.zaltabex.libbasecoreui.utils;

/**
 * What the privacy dialog shows and whom it tells of the user's choice.
 */
public class PrivacyDialogConfig {

    public String dialogTitle;
    public String cancelName;
    public String confirmName;
    public String appName;
    public String companyName;
    /**
     * False: the dialog opens the agreement and policy pages itself; true: only the listener is
     * told of the taps.
     */
    public boolean customJump;
    public PrivacyDialogListener listener;

    public interface PrivacyDialogListener {
        void cancel();

        void confirm();

        void clickAgreementText();

        void clickPrivacyText();
    }
}

/*
 * Shows a dialog whose texts and behaviour come from a PrivacyDialogConfig read in onCreate: a
 * title, a message with two tappable links, and cancel and confirm buttons. Confirm saves true
 * under the privacyDialogIsShow key through MmkvUtils, then dismisses and tells the listener.
 * Cancel only dismisses and tells the listener. A link tap always reaches the listener and, unless
 * customJump is set, also opens PrivacyWebActivity for the matching document.
 */
package com.zaltabex.libbasecoreui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.constants.ConfigConstants;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.libbasecoreui.utils.PrivacyDialogConfig;

/**
 * Asks the user to agree to the user agreement and the privacy policy before the app goes on.
 */
public class PrivacyAgreementDialog extends Dialog {

    private final PrivacyDialogConfig config;

    public PrivacyAgreementDialog(@NonNull Context context, PrivacyDialogConfig config) {
        super(context);
        this.config = config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_agreement);
        ((TextView) findViewById(R.id.tvTitle)).setText(config.dialogTitle);
        TextView content = findViewById(R.id.tvContent);
        content.setText(buildContent());
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans, so the
        // two links would not react.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        TextView cancel = findViewById(R.id.tvCancel);
        cancel.setText(config.cancelName);
        cancel.setOnClickListener(v -> {
            dismiss();
            config.listener.cancel();
        });
        TextView confirm = findViewById(R.id.tvConfirm);
        confirm.setText(config.confirmName);
        confirm.setOnClickListener(v -> {
            // The flag is saved before the listener runs, so any code the listener starts already
            // finds it set.
            MmkvUtils.save(ConfigConstants.MMKVKEY.privacyDialogIsShow.name(), true);
            dismiss();
            config.listener.confirm();
        });
    }

    private CharSequence buildContent() {
        // A null appName or companyName is concatenated as the literal text "null".
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + config.appName + "！"
                + config.companyName + "非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读");
        appendLink(text, "《用户协议》", PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL);
        text.append("和");
        appendLink(text, "《隐私政策》", PrivacyConstantsUtils.ProtocolType.PRIVACY);
        text.append("，点击“" + config.confirmName + "”即表示您已阅读并同意全部条款。");
        return text;
    }

    private void appendLink(SpannableStringBuilder text, String name, PrivacyConstantsUtils.ProtocolType type) {
        // start is taken before appending, so the span covers exactly the link's characters.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterwards, such as the joining word,
        // outside the span.
        int start = text.length();
        text.append(name);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Each span captures its own type: USER_PROTOCOL goes to clickAgreementText, and
                // any other type goes to clickPrivacyText.
                if (type == PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL) {
                    config.listener.clickAgreementText();
                } else {
                    config.listener.clickPrivacyText();
                }
                if (!config.customJump) {
                    PrivacyWebActivity.start(getContext(), type);
                }
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

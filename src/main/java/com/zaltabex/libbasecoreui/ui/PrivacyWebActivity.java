/*
 * Opens through start with a protocol type, reads the type back from the intent, colours the page,
 * then picks a title and builds the body in content from the fields of PrivacyConstantsUtils. The
 * same three-way choice drives both the title and the text: user agreement, purchase agreement,
 * and the privacy policy for any other type.
 */
package com.zaltabex.libbasecoreui.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;

/**
 * Shows the privacy policy, the user agreement or the VIP purchase agreement as text filled from
 * PrivacyConstantsUtils, in its colours.
 */
public class PrivacyWebActivity extends BaseActivity {

    /**
     * Extra key shared by start and onCreate; the enum travels as a Serializable.
     */
    public static final String EXTRA_TYPE = "protocol_type";

    public static void start(Context context, PrivacyConstantsUtils.ProtocolType type) {
        Intent intent = new Intent(context, PrivacyWebActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web);
        PrivacyConstantsUtils.ProtocolType type =
                (PrivacyConstantsUtils.ProtocolType) getIntent().getSerializableExtra(EXTRA_TYPE);
        // The colour fields hold hex digits without the leading hash, so "333333" becomes
        // "#333333". Anything parseColor rejects throws and stops the page from opening.
        int textColor = Color.parseColor("#" + PrivacyConstantsUtils.textColor);
        findViewById(R.id.privacyRoot).setBackgroundColor(Color.parseColor("#" + PrivacyConstantsUtils.bgColor));
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.tvTitle);
        // USER_PROTOCOL and BUY_PROTOCOL have their own titles. Every other type falls back to the
        // privacy title, matching the default branch in content.
        title.setText(type == PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL ? R.string.base_user_protocol
                : type == PrivacyConstantsUtils.ProtocolType.BUY_PROTOCOL ? R.string.base_buy_protocol
                : R.string.base_privacy);
        title.setTextColor(textColor);
        TextView content = findViewById(R.id.tvContent);
        // The text is rebuilt on each creation from the current field values.
        content.setText(content(type));
        content.setTextColor(textColor);
    }

    private static String content(PrivacyConstantsUtils.ProtocolType type) {
        // Pieces shared by every branch: the app name in Chinese quotes, the company name and the
        // closing contact sentence with the QQ number.
        String app = "“" + PrivacyConstantsUtils.appName + "”";
        String company = PrivacyConstantsUtils.companyName;
        String contact = "如您有任何疑问，可通过QQ：" + PrivacyConstantsUtils.qq + " 与我们联系。";
        StringBuilder text = new StringBuilder();
        switch (type) {
            case USER_PROTOCOL:
                text.append("欢迎使用").append(app).append("。本协议是您与").append(company)
                        .append("之间关于使用").append(app).append("的约定，请您在使用前仔细阅读。\n\n")
                        .append("一、您可以注册账号并登录，账号与密码由您自行妥善保管。\n\n")
                        .append("二、您不得利用本应用从事违反法律法规的活动。\n\n")
                        .append("三、").append(contact);
                break;
            case BUY_PROTOCOL:
                text.append(app).append("会员服务由").append(company).append("提供。\n\n")
                        .append("一、会员权益：").append(PrivacyConstantsUtils.vipContent).append("\n\n")
                        .append("二、购买说明：").append(PrivacyConstantsUtils.vipDesc).append("\n\n")
                        .append("三、会员服务为虚拟商品，开通后不支持退款。\n\n")
                        .append("四、").append(contact);
                break;
            // The privacy policy, which also covers any type without its own case.
            default:
                text.append(company).append("深知个人信息对您的重要性，将按法律法规的要求保护您在使用")
                        .append(app).append("时的个人信息。\n\n")
                        .append("一、我们收集的信息：注册、登录时您填写的账号及手机号，用于提供账号与会员服务。\n\n")
                        .append("二、权限使用说明：");
                // Null until the Application fills it.
                if (PrivacyConstantsUtils.permissionDescData != null) {
                    // Entries are numbered from 1, one per line, so two entries give "\n1. a\n2.
                    // b".
                    for (int i = 0; i < PrivacyConstantsUtils.permissionDescData.size(); i++) {
                        text.append("\n").append(i + 1).append(". ").append(PrivacyConstantsUtils.permissionDescData.get(i));
                    }
                }
                // Appended whether or not permission entries exist, so section three is always
                // present.
                text.append("\n\n三、").append(contact);
                break;
        }
        return text.toString();
    }
}

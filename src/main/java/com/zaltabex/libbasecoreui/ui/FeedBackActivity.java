/*
 * Checks the typed feedback, posts it through HttpRequestUtils and answers the server's reply with
 * a toast. The page closes only on success.
 */
package com.zaltabex.libbasecoreui.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.listener.BaseCallBackListener;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.HttpRequestUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 意见反馈: the content and an optional contact are sent to the server; the page closes once it
 * took them.
 */
public class FeedBackActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        EditText content = findViewById(R.id.etContent);
        EditText contact = findViewById(R.id.etContact);
        findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            // Text that is only whitespace counts as empty, so "  " is refused with a toast and
            // nothing is sent.
            if (TextUtils.isEmpty(content.getText().toString().trim())) {
                ToastUtils.showShort("请输入反馈内容");
                return;
            }
            // Insertion order puts content before contact in the form body.
            Map<String, String> params = new LinkedHashMap<>();
            params.put("content", content.getText().toString().trim());
            // An empty contact is still sent, as an empty value.
            params.put("contact", contact.getText().toString().trim());
            HttpRequestUtils.post("feedback/submit", params, Object.class, new BaseCallBackListener<Object>() {
                // No loading state is shown while the request runs.
                @Override
                public void onHandlerStart() {
                }

                @Override
                public void onSuccess(Object response) {
                    ToastUtils.showShort("感谢您的反馈");
                    finish();
                }

                @Override
                public void onFailed(String msg) {
                    // Shows the server's msg, or the network error text. The page stays open so
                    // the user can submit again.
                    ToastUtils.showShort(msg);
                }
            });
        });
    }
}

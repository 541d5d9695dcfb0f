/*
 * Lets the user set a countdown title and target date, kept in MMKV under KEY_TITLE and KEY_DATE,
 * which CountdownAppWidget reads when it redraws. onCreate loads the saved values, falling back to
 * today; setDate keeps the date field, the date label and the day-count preview in step; save
 * writes both keys and then redraws every placed countdown widget. The date picker and save both
 * read the field date, so onCreate sets it before either listener can run.
 */
package com.zenvatro.moduleotherwidget.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zenvatro.moduleotherwidget.R;
import com.zenvatro.moduleotherwidget.widget.CountdownAppWidget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 倒数日小组件设置页：输入标题、选择日期，显示“还有N天”/“已过N天”
 */
@Route(path = "/otherwidget/route/ACTIVITY_OTHER_WIDGET_DAOSHU")
public class CountdownWidgetActivity extends BaseActivity {

    /**
     * Read by CountdownAppWidget.onUpdate as the widget's title text.
     */
    public static final String KEY_TITLE = "key_other_daoshu_title";
    /**
     * The date as "yyyy-MM-dd".
     */
    public static final String KEY_DATE = "key_other_daoshu_date";

    private EditText etTitle;
    private TextView tvDate;
    private TextView tvDays;
    private String date;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_activity_daoshu);
        etTitle = findViewById(R.id.other_et_title);
        tvDate = findViewById(R.id.other_tv_date);
        tvDays = findViewById(R.id.other_tv_days);
        // 显示已保存的，没有则默认今天
        etTitle.setText(MmkvUtils.get(KEY_TITLE, ""));
        // Locale.US keeps the digits ASCII, so the later split and Integer.parseInt calls can read
        // the default date.
        setDate(MmkvUtils.get(KEY_DATE, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
        tvDate.setOnClickListener(v -> {
            // The field holds "yyyy-MM-dd" and DatePickerDialog wants a 0-based month, so a stored
            // "03" becomes 2 here; the callback adds 1 back and zero-pads with %02d, turning 2
            // into "03" again.
            String[] parts = date.split("-");
            new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                    setDate(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth)),
                    Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2])).show();
        });
        findViewById(R.id.other_btn_save).setOnClickListener(v -> save());
    }

    /**
     * Single place that changes the date; the preview uses the same getDaysText as the widget, so
     * both show the same text.
     */
    private void setDate(String date) {
        this.date = date;
        tvDate.setText(date);
        tvDays.setText(CountdownAppWidget.getDaysText(date));
    }

    private void save() {
        String title = etTitle.getText().toString().trim();
        // A title that is blank after trim is rejected; the date is never checked because onCreate
        // always gives it a value.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入标题");
            return;
        }
        MmkvUtils.save(KEY_TITLE, title);
        MmkvUtils.save(KEY_DATE, date);
        // Runs after both keys are saved, because onUpdate reads them from MMKV while redrawing.
        CountdownAppWidget.updateAll(this);
        ToastUtils.showShort("保存成功！请手动添加小组件");
    }
}

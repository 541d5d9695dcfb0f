/*
 * Lets the user pick a picture through the system content picker, previews it, and on save copies
 * its bytes into a private file whose path goes to MMKV under KEY_PHOTO_PATH, where PhotoAppWidget
 * reads it. onCreate shows the saved copy if a path exists; onActivityResult keeps the picked Uri
 * in pickedUri and previews it; save copies, stores the path and redraws all photo widgets.
 * Preview and widget both decode through PhotoAppWidget.loadBitmap, so both follow its size cap.
 */
package com.zenvatro.moduleotherwidget.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zenvatro.moduleotherwidget.R;
import com.zenvatro.moduleotherwidget.widget.PhotoAppWidget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 照片小组件设置页：从系统相册选一张照片，预览，保存后小组件显示它
 */
@Route(path = "/otherwidget/route/ACTIVITY_OTHER_WIDGET_PHOTO")
public class PhotoWidgetActivity extends BaseActivity {

    /**
     * Path of the copy in the app's files dir that the widget shows.
     */
    public static final String KEY_PHOTO_PATH = "key_other_photo_path";

    /**
     * Matched in onActivityResult to tell the picker's result from any other.
     */
    private static final int REQUEST_PICK = 1001;

    private ImageView ivPhoto;
    // 选中但还没保存的照片
    private Uri pickedUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_activity_photo);
        ivPhoto = findViewById(R.id.other_iv_photo);
        // An empty string means nothing was saved yet, and the image view keeps its layout
        // default.
        String path = MmkvUtils.get(KEY_PHOTO_PATH, "");
        if (!TextUtils.isEmpty(path)) {
            ivPhoto.setImageBitmap(PhotoAppWidget.loadBitmap(this, Uri.fromFile(new File(path))));
        }
        findViewById(R.id.other_btn_pick).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK);
        });
        findViewById(R.id.other_btn_save).setOnClickListener(v -> save());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves pickedUri and the preview as they were.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            pickedUri = data.getData();
            ivPhoto.setImageBitmap(PhotoAppWidget.loadBitmap(this, pickedUri));
        }
    }

    /**
     * Copies the picked picture into the files dir, since the picker's Uri may not stay readable.
     */
    private void save() {
        if (pickedUri == null) {
            ToastUtils.showShort("请先选择照片");
            return;
        }
        // The file name is fixed, so each save overwrites the previous copy and the stored path
        // stays the same.
        File file = new File(getFilesDir(), "other_widget_photo");
        try (InputStream in = getContentResolver().openInputStream(pickedUri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            // Copies in chunks of up to 8192 bytes until read returns -1 at the end of the stream.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // Returns before the path is stored or the widgets are redrawn.
            ToastUtils.showShort("保存失败");
            return;
        }
        // Stored only after the copy loop has finished without an exception.
        MmkvUtils.save(KEY_PHOTO_PATH, file.getAbsolutePath());
        PhotoAppWidget.updateAll(this);
        ToastUtils.showShort("保存成功！请手动添加小组件");
    }
}

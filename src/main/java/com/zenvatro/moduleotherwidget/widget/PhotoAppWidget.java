/*
 * Home-screen widget that shows the photo copied by PhotoWidgetActivity. onUpdate reads the saved
 * path, decodes it once through loadBitmap and puts the same bitmap into every placed widget with
 * a tap that opens the settings screen. loadBitmap also serves the settings screen's preview, so
 * both follow MAX_SIZE.
 */
package com.zenvatro.moduleotherwidget.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zenvatro.moduleotherwidget.R;
import com.zenvatro.moduleotherwidget.activity.PhotoWidgetActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 照片小组件：显示保存的照片，点击打开设置页
 */
public class PhotoAppWidget extends AppWidgetProvider {

    /**
     * Longest side of the decoded bitmap: the home screen limits a widget's bitmap size.
     */
    private static final int MAX_SIZE = 512;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        String path = MmkvUtils.get(PhotoWidgetActivity.KEY_PHOTO_PATH, "");
        // Decoded once for all ids; null when no path is saved or the file cannot be read, and
        // then the image view keeps its layout default.
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : loadBitmap(context, Uri.fromFile(new File(path)));
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.other_widget_photo);
            if (bitmap != null) {
                views.setImageViewBitmap(R.id.other_widget_iv_photo, bitmap);
            }
            views.setOnClickPendingIntent(R.id.other_widget_root, PendingIntent.getActivity(context, 0,
                    new Intent(context, PhotoWidgetActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Decodes the picture, halved until its longest side is at most MAX_SIZE. Null when it cannot
     * be read.
     */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight and returns no
        // bitmap.
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        options.inSampleSize = 1;
        // A 3000x2000 picture: 3000/1, 3000/2 and 3000/4 all exceed 512, 3000/8 = 375 does not, so
        // inSampleSize ends at 8 and the bitmap is about 375x250.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        // The second pass decodes pixels; decode opens a new stream, since the first one was
        // closed after the bounds pass.
        options.inJustDecodeBounds = false;
        return decode(context, uri, options);
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) {
        // try-with-resources closes the stream; a missing file throws FileNotFoundException, a
        // subclass of IOException, so it also gives null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Redraws every placed photo widget.
     */
    public static void updateAll(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // A fresh provider instance only reuses onUpdate for all placed photo widgets.
        new PhotoAppWidget().onUpdate(context, manager,
                manager.getAppWidgetIds(new ComponentName(context, PhotoAppWidget.class)));
    }
}

package com.zaltabex.module_host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.work.impl.WorkManagerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app in its host, Robolectric, as Android does for the launcher icon, and saves a PNG
 * of each screen it reaches under target/screens. The host's part is only what Android does:
 * resolving the MAIN/LAUNCHER intent, creating the manifest's content provider, starting each
 * activity the app asks for, and a user's tap on "同意" and on the bottom tabs. See README.md for
 * how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppExample {

    private final File screens = new File("target/screens");

    @Test
    public void startTheApp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app, launcher.activityInfo.name);
        // Android creates the manifest's content providers as the app starts; Robolectric does not.
        Robolectric.setupContentProvider(WorkManagerInitializer.class, app.getPackageName() + ".workmanager-init");
        screens.mkdirs();

        Activity activity = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        if (ShadowDialog.getLatestDialog() != null) {
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            save(dialog, "1-privacy-dialog");
            dialog.findViewById(com.zaltabex.libbasecoreui.R.id.tvConfirm).performClick();
        }
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View tabs = activity.findViewById(R.id.bbl);
        String[] pages = {"2-control-time", "3-widget-list", "4-mine"};
        for (int i = 0; i < pages.length; i++) {
            ((android.view.ViewGroup) tabs).getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            save(activity.getWindow().getDecorView(), pages[i]);
        }
    }

    private void save(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

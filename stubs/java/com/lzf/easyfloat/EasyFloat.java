// Stand-in for EasyFloat: shows one floating overlay window built from a layout, hidden while a filtered activity is resumed;
// without the overlay permission it opens the system's permission screen first.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzf.easyfloat.permission.PermissionUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class EasyFloat {

    private static WindowManager windowManager;
    private static View floatingWindow;
    private static Application application;
    private static Application.ActivityLifecycleCallbacks filterCallbacks;

    private EasyFloat() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * Removes the floating window and stops following the filtered activities.
     */
    public static synchronized void dismiss() {
        if (floatingWindow != null) {
            windowManager.removeView(floatingWindow);
        }
        if (filterCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(filterCallbacks);
        }
        windowManager = null;
        floatingWindow = null;
        application = null;
        filterCallbacks = null;
    }

    /**
     * Only one window exists at a time: showing again replaces it, unlike EasyFloat, which keeps
     * windows by tag and refuses a second one with the same tag.
     */
    private static synchronized void attach(Context context, View root, WindowManager.LayoutParams params,
            Set<Class<?>> filters) {
        dismiss();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.addView(root, params);
        windowManager = manager;
        floatingWindow = root;
        if (!filters.isEmpty()) {
            application = (Application) context.getApplicationContext();
            filterCallbacks = new FilterCallbacks(root, filters);
            application.registerActivityLifecycleCallbacks(filterCallbacks);
        }
    }

    public static final class Builder {

        private final Context context;
        private ShowPattern showPattern = ShowPattern.ALL_TIME;
        private int x;
        private int y;
        private final Set<Class<?>> filters = new HashSet<>();
        private int layoutId;
        private OnInvokeView invokeView;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /**
         * The window shows without an animation; the app passes null.
         */
        public Builder setAnimator(OnFloatAnimator animator) {
            // The animator is ignored, so no animation plays even when one is given; EasyFloat
            // plays the animator it is given.
            return this;
        }

        public Builder setFilter(Class<?>... activities) {
            filters.addAll(Arrays.asList(activities));
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        /**
         * Inflates the layout inside a new FrameLayout, hands the layout to the OnInvokeView and
         * adds it as an overlay window at the location, replacing any window shown before.
         * Without the overlay permission it opens the system's overlay-permission screen for this
         * app instead, and shows the window when the user is back in the app with it granted.
         */
        @SuppressWarnings("deprecation")
        public void show() {
            if (layoutId == 0) {
                // EasyFloat reports a missing layout through its creation callback instead of
                // throwing.
                throw new IllegalStateException("setLayout() has not been called");
            }
            if (!PermissionUtils.checkPermission(context)) {
                Application app = (Application) context.getApplicationContext();
                app.registerActivityLifecycleCallbacks(new LifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        app.unregisterActivityLifecycleCallbacks(this);
                        if (PermissionUtils.checkPermission(context)) {
                            show();
                        }
                    }
                });
                context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            FrameLayout root = new FrameLayout(context);
            View content = LayoutInflater.from(context).inflate(layoutId, root, false);
            root.addView(content);
            if (invokeView != null) {
                invokeView.invoke(content);
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            // No touch handling is added, so the window cannot be dragged, unlike EasyFloat, whose
            // windows are draggable by default.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = x;
            params.y = y;
            attach(context, root, params, new HashSet<>(filters));
        }
    }

    /**
     * Hides the window while one of the filtered activities is resumed and shows it again when
     * that activity pauses.
     */
    private static final class FilterCallbacks extends LifecycleCallbacks {

        private final View window;
        private final Set<Class<?>> filters;

        FilterCallbacks(View window, Set<Class<?>> filters) {
            this.window = window;
            this.filters = filters;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (filters.contains(activity.getClass())) {
                window.setVisibility(View.GONE);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (filters.contains(activity.getClass())) {
                window.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Lifecycle callbacks that do nothing unless overridden. */
    private abstract static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

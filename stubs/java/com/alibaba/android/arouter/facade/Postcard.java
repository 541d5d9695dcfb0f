// Stand-in for ARouter's Postcard: one navigation request, a route path with its extras, carried out by navigation().
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;


public final class Postcard {

    private final String path;
    private final Class<?> destination;
    private final Context defaultContext;
    private final Bundle extras = new Bundle();

    /**
     * destination is the class registered for path, or null when no class carries that path.
     */
    public Postcard(String path, Class<?> destination, Context defaultContext) {
        this.path = path;
        this.destination = destination;
        this.defaultContext = defaultContext;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    /**
     * Starts an Activity route and returns null; returns a new instance of any other route (a
     * Fragment gets the extras as its arguments); returns null for an unknown path.
     */
    public Object navigation(Context context) {
        if (destination == null) {
            return null;
        }
        Context current = context != null ? context : defaultContext;
        if (Activity.class.isAssignableFrom(destination)) {
            Intent intent = new Intent(current, destination);
            intent.putExtras(extras);
            if (!(current instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            current.startActivity(intent);
            return null;
        }
        Object instance;
        try {
            instance = destination.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the route " + path, e);
        }
        if (instance instanceof Fragment) {
            ((Fragment) instance).setArguments(new Bundle(extras));
        }
        return instance;
    }
}

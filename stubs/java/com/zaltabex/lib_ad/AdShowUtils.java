// Stand-in for the ad service: keeps its configuration and shows no ad; the splash goes straight on to the main scene.
package com.zaltabex.lib_ad;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

public final class AdShowUtils {

    private static final AdShowUtils INSTANCE = new AdShowUtils();

    private Application application;
    private boolean debug;
    private AdConfig config;

    private AdShowUtils() {
    }

    public static AdShowUtils getInstance() {
        return INSTANCE;
    }

    public void initAdConfig(Application application, boolean debug, AdConfig config) {
        this.application = application;
        this.debug = debug;
        this.config = config;
    }

    /** No splash ad is shown, so the listener continues at once. */
    public void loadSplashAd(Activity activity, ViewGroup container, SplashAdListener listener) {
        listener.jumpToMainScene();
    }

    public void loadInteractionAd(Activity activity, String key) {
    }

    public void destroyInteractionAd(String key) {
    }

    public void loadBannerAd(boolean option1, boolean option2, boolean option3, Activity activity, String key, String id,
            float width, float height, ViewGroup container) {
    }

    public void destroyBanner(String key) {
    }

    public interface SplashAdListener {

        void jumpToMainScene();
    }

    public static final class AdConfigBuilder {

        private String adAppId;
        private String splashId;
        private String interactionExpressId;

        public AdConfigBuilder setAdAppId(String adAppId) {
            this.adAppId = adAppId;
            return this;
        }

        public AdConfigBuilder setSplashId(String splashId) {
            this.splashId = splashId;
            return this;
        }

        public AdConfigBuilder setInteractionExpressId(String interactionExpressId) {
            this.interactionExpressId = interactionExpressId;
            return this;
        }

        public AdConfig builder() {
            return new AdConfig(adAppId, splashId, interactionExpressId);
        }
    }
}

// Stand-in for the ad service's configuration: the app id and the ad slot ids the app registers.
package com.zaltabex.lib_ad;

public final class AdConfig {

    final String adAppId;
    final String splashId;
    final String interactionExpressId;

    AdConfig(String adAppId, String splashId, String interactionExpressId) {
        this.adAppId = adAppId;
        this.splashId = splashId;
        this.interactionExpressId = interactionExpressId;
    }
}

// Stand-in for InMobi 4's IMBannerListener: banner events, as the app's AdBannerListener classes implement them.
package com.inmobi.monetization;

import java.util.Map;

public interface IMBannerListener {
    void onBannerInteraction(IMBanner banner, Map<String, String> params);

    void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode);

    void onBannerRequestSucceeded(IMBanner banner);

    void onDismissBannerScreen(IMBanner banner);

    void onLeaveApplication(IMBanner banner);

    void onShowBannerScreen(IMBanner banner);
}

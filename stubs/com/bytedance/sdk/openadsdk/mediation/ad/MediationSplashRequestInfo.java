// Stand-in for the Pangle/CSJ ad SDK (outside code): no fill.
package com.bytedance.sdk.openadsdk.mediation.ad;

/** The default network's splash slot, used when mediation has no config yet. */
public abstract class MediationSplashRequestInfo {
    private final String adnName, adnSlotId, appId, appKey;

    public MediationSplashRequestInfo(String adnName, String adnSlotId, String appId, String appKey) {
        this.adnName = adnName; this.adnSlotId = adnSlotId; this.appId = appId; this.appKey = appKey;
    }

    public String getAdnName() { return adnName; }
    public String getAdnSlotId() { return adnSlotId; }
    public String getAppId() { return appId; }
    public String getAppKey() { return appKey; }
}

// Stand-in for the Pangle/CSJ ad SDK (outside code): no fill. Only the builder members called.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private final String appId;
    private final boolean useMediation;

    private TTAdConfig(String appId, boolean useMediation) { this.appId = appId; this.useMediation = useMediation; }

    public String getAppId() { return appId; }
    public boolean isUseMediation() { return useMediation; }

    public static final class Builder {
        private String appId;
        private boolean useMediation;
        public Builder appId(String appId) { this.appId = appId; return this; }
        public Builder useMediation(boolean useMediation) { this.useMediation = useMediation; return this; }
        public TTAdConfig build() { return new TTAdConfig(appId, useMediation); }
    }
}

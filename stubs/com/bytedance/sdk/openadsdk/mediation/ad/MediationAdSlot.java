// Stand-in for the Pangle/CSJ ad SDK (outside code): no fill. Only the builder members called.
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {
    public static final class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();
        /**
         * Every setter drops its value here, unlike Pangle's builder, which keeps it in the slot.
         */
        public Builder setMuted(boolean muted) { return this; }
        public Builder setRewardName(String rewardName) { return this; }
        public Builder setRewardAmount(int rewardAmount) { return this; }
        public Builder setExtraObject(String key, Object value) { return this; }
        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) { return this; }
        public MediationAdSlot build() { return slot; }
    }
}

// Stand-in for the Pangle/CSJ ad SDK (outside code): no fill. Init reports success, every load answers "no ad" on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    /** The SDK's "no ad" error code. */
    public static final int NO_FILL_CODE = 20001;

    private static TTAdConfig config;
    private static final TTAdManager MANAGER = context -> new NoFillAdNative();

    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    /**
     * Only keeps the config; ignores the context.
     */
    public static void init(Context context, TTAdConfig adConfig) { config = adConfig; }

    /** Starts the SDK after init; reports success asynchronously, or failure when init was not called. */
    public static void start(Callback callback) {
        post(() -> {
            if (callback == null) return;
            if (config != null) callback.success(); else callback.fail(4000, "init not called");
        });
    }

    public static TTAdManager getAdManager() { return MANAGER; }

    private static String noFill(AdSlot slot) { return "no fill for code id " + slot.getCodeId(); }

    /**
     * Every load fails with 20001 whatever the slot; the real SDK can return ads.
     */
    private static final class NoFillAdNative implements TTAdNative {
        @Override public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
            post(() -> listener.onSplashLoadFail(new CSJAdError(NO_FILL_CODE, noFill(slot))));
        }
        @Override public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
            post(() -> listener.onError(NO_FILL_CODE, noFill(slot)));
        }
        @Override public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            post(() -> listener.onError(NO_FILL_CODE, noFill(slot)));
        }
        @Override public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
            post(() -> listener.onError(NO_FILL_CODE, noFill(slot)));
        }
        @Override public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            post(() -> listener.onError(NO_FILL_CODE, noFill(slot)));
        }
    }
}

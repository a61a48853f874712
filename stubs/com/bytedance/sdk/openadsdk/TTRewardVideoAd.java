// Stand-in for the Pangle/CSJ ad SDK (outside code): no fill. Never created, as no load fills.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * No ad of this type is ever created in this stub, so onRewardVerify, onRewardArrived and the
 * other callbacks never fire, unlike with the SDK.
 */
public interface TTRewardVideoAd {
    MediationBaseManager getMediationManager();
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);
    void setAdInteractionListener(TTAdInteractionListener listener);
    void showRewardVideoAd(Activity activity);

    interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
        void onSkippedVideo();
    }
}

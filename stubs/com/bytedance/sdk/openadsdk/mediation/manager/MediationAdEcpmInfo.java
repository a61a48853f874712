// Stand-in for the Pangle/CSJ ad SDK (outside code): no fill.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Which network and slot served the shown ad, and its eCPM. */
public interface MediationAdEcpmInfo {
    String getSdkName();
    String getSlotId();
    String getEcpm();
    String getErrorMsg();
}

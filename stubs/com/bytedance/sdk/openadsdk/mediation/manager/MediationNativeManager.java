// Stand-in for the Pangle/CSJ ad SDK (outside code): no fill.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager extends MediationBaseManager {
    boolean isExpress();
}

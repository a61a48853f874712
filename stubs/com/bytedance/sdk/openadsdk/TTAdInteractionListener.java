// Stand-in for the Pangle/CSJ ad SDK (outside code): no fill.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTAdInteractionListener {
    void onAdEvent(int code, Map<String, Object> map);
}

// Stand-in for the Pangle/CSJ ad SDK (outside code): no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}

package com.net.hlvideo.ui.favorite

import com.net.common.manager.RouterManager

/** The watch-history screen that the favourites page's "more" opens (RecentlyWatchActivity). */
const val HISTORY_RECORD = RouterManager.ROUTER_RECENTLY

package com.net.hlvideo.ui.favorite

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of the favourites page's horizontal history strip; it adds no behaviour to the
 * strip's own scrolling.
 */
class HistoryScrollListener : RecyclerView.OnScrollListener()

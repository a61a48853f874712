package com.net.hlvideo.ui.favorite

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of the favourites page's horizontal history strip. The first commit shows only
 * that the page creates one (no arguments) for the strip, nothing of what it reacts to, so it adds
 * no behaviour to the strip's own scrolling.
 */
class HistoryScrollListener : RecyclerView.OnScrollListener()

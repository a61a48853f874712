package com.net.hlvideo.ui.favorite

/**
 * What the favourites page does once the server deleted the selected dramas: it leaves edit mode
 * the way the edit button does (bottom bar back, edit bar gone, selections cleared, labels reset)
 * and reloads the history strip and the favourites from their first page.
 */
class DeleteCallback(private val fragment: FavoriteDramaFragment) : () -> Unit {

    override fun invoke() {
        // The answer may come after the page's view is gone: then there is nothing to update.
        if (fragment.view == null) return
        val editButton = fragment.binding.favoriteEditLayout
        // The button is clicked only while selected. A click on the unselected button would enter
        // edit mode instead of leaving it.
        if (editButton.isSelected) editButton.performClick()
        fragment.viewModel.getVideoHistoryS()
        // true reloads the favourites from their first page.
        fragment.viewModel.getFavoriteDramaList(true)
    }
}

/*
 * Lists the game and code items the handler loads, under a search card whose text filters them on
 * the device. After the handler loads the list, and on every search change, loadEPinList removes
 * its previous rows by tag 3 and rebuilds them. Store items go into a grid and the remaining games
 * into a list. Both groups are sorted by name with the collator. canDismiss first scrolls the list
 * back to the top before it allows dismissal.
 */
package com.cyvorix.controller.wallet.epin

import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import app.nav.epin.EPinListControllerArgs
import app.dateutil.lowercaseTurkishNormalized as toLowerNormalized
import app.ui.Dismissible
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.epin.GameListItemResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.dynamic.GridDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.header.SearchViewCardSection
import com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection
import com.cyvorix.handler.wallet.epin.EPinListHandler
import com.cyvorix.model.poko.recyclerview.item.EPinGameItem

class EPinListController : BaseDynamicController(), Dismissible {
    val navArgs: EPinListControllerArgs by navArgs()
    override val mHandler: EPinListHandler by lazy { EPinListHandler(this) }
    /**
     * The current query. It is empty at start, which shows every item.
     */
    private var searchText: String = ""

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(titleKey = "GameAndEPinTitle", toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        appendElement(
            element = SearchViewCardSection(
                queryHintKey = "SearchGame",
                onQueryTextListener = this
            )
        )
        appendItem(EmptySection(16))
        mHandler.loadGameList()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Each keystroke refilters the handler's already loaded gameList; no new request is made here.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        searchText = newText.orEmpty()
        loadEPinList(mHandler.gameList)
        return false
    }

    /**
     * The search card and the first spacer were added in onLazyLoad without tag 3, so they survive
     * this removal. Every row added below uses tag or itemIndex 3.
     */
    fun loadEPinList(response: List<GameListItemResponse>) {
        // Items added below carry tag 3 so a reload can remove them
        removeItems(3)
        // With an empty query everything passes. With a query, store items are always dropped and
        // games must contain the query after normalization, so "fi" matches "FIFA". As a result,
        // the store grid only appears while the search is empty.
        val filteredList = response.filter {
            searchText.isEmpty()
                    || (it.name.toLowerNormalized().contains(searchText.toLowerNormalized())
                    && !it.isStoreItem)
        }

        val epinStoreItems = filteredList.filter { it.isStoreItem }
            .sortedWith { o1, o2 -> collator.compare(o1.name, o2.name) }
        val items = filteredList.filter { !it.isStoreItem }
            .sortedWith { o1, o2 -> collator.compare(o1.name, o2.name) }

        if (epinStoreItems.isNotEmpty()) {
            appendItem(
                element = InputTitleSection(
                    titleKey = "gameEPinAppStoresTitle",
                    itemIndex = 3
                )
            )
            addSpacing(8, tag = 3)
            appendElement(
                element = GridDynamicItemSection(
                    dynamicViews = epinStoreItems.mapTo(ObservableArrayList()) { item ->
                        EPinGameItem(
                            response = item,
                            onClickEvent = mHandler::onItemClick,
                            layoutId = R.layout.item_epin_store
                        )
                    },
                    spaceWidth = 0,
                    itemIndex = 3
                )
            )
            addSpacing(4, tag = 3)
        }
        if (items.isNotEmpty()) {
            addSpacing(16, tag = 3)
            appendItemQuietly(
                TitleAndTextLinkSection(
                    titleKey = "gamesTitle",
                    textLinkTitleKey = if (searchText.isEmpty()) "GameAndEPinShowBought" else "",
                    onViewClick = mHandler::onHistoryClick,
                    itemIndex = 3
                )
            )
            items.forEach { item ->
                appendItemQuietly(
                    EPinGameItem(
                        response = item,
                        onClickEvent = mHandler::onItemClick,
                        itemIndex = 3
                    )
                )
            }
        }
        // This trailing spacer is added even when both groups are empty, so removeItems(3) always
        // has something to clear on the next call.
        addSpacing(8, tag = 3)
    }

    /**
     * When the list is scrolled down, it starts scrolling to the first row and returns true. It
     * returns false only when the list is already at the top.
     */
    override fun canDismiss(): Boolean {
        val canScrollUp = recyclerView.canScrollVertically(-1)
        return if (canScrollUp) {
            recyclerView.smoothScrollToPosition(0)
            true
        } else false
    }
}

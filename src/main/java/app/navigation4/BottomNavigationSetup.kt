@file:JvmName("BottomNavigationSetup")

package app.navigation4

import android.text.Layout
import android.view.MenuItem
import android.view.View
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.view.widget.IconTextDrawable
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import app.dateutil.isNotBlankString
import app.dateutil.stripHashes
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

/**
 * These ids are the menu item ids and badge keys; tabs appear in the order they are added.
 */
private const val MENU_ITEM_WALLETS = 1
private const val MENU_ITEM_CARDS = 2
private const val MENU_ITEM_OPERATIONS = 3
private const val MENU_ITEM_CAMPAIGNS = 4
private const val MENU_ITEM_CHAT = 5

fun BottomNavigationView.setup(fragment: BaseFragmentController<*>, visibleTab: Int) {
    visibility = View.VISIBLE
    // Clearing first lets setup run again without duplicating tabs.
    menu.clear()
    val navController = NavHostFragment.findNavController(fragment)
    val nvgOptions = NavOptions.Builder()
        .setPopUpTo(R.id.main_navigation, false)
        .build()
    // Returning true marks the click as handled.
    val navClickListener = MenuItem.OnMenuItemClickListener { item ->
        navigateOnClick(navController, nvgOptions, item)
        true
    }
    addMenuItem(this, MENU_ITEM_WALLETS, visibleTab, navClickListener)
    addMenuItem(this, MENU_ITEM_CARDS, visibleTab, navClickListener)
    addMenuItem(this, MENU_ITEM_OPERATIONS, visibleTab, navClickListener)
    addMenuItem(this, MENU_ITEM_CAMPAIGNS, visibleTab, navClickListener)
    addMenuItem(this, MENU_ITEM_CHAT, visibleTab, navClickListener)
    // Set after the items exist, so visibleTab must be one of the ids above.
    selectedItemId = visibleTab
    refreshBadges()
}

private fun navigateOnClick(
    navController: NavController,
    navOptions: NavOptions,
    item: MenuItem
) {
    val destination = navDestinationForItem(item.itemId)
    navController.navigate(destination, null, navOptions)
}

private fun addMenuItem(
    bottomNavigationView: BottomNavigationView,
    item: Int,
    visibleTab: Int,
    navClickListener: MenuItem.OnMenuItemClickListener
) {
    // Sets the colour, the icon and whether a click navigates.
    val isCurrentTab = item == visibleTab
    val textColor =
        if (isCurrentTab) R.color.bottomNavigationTextColorActive else R.color.bottomNavigationTextColorInActive
    val text = tabTag(item)
    val strSettings = "${text}NewChipButton"
    // The current tab gets no click listener, so tapping it does not navigate again.
    val menuItem = bottomNavigationView.menu.add(0, item, 0, "")
        ?.setOnMenuItemClickListener(
            if (isCurrentTab) null else navClickListener
        )
        ?.setTitle(text.stripHashes())
        ?.setIcon(
            createTabView(
                bottomNavigationView,
                iconForTab(item, isCurrentTab),
                textColor,
                ResourceHelper.getDimension(R.dimen.textSizeDpi24),
                R.font.icon
            )
        )
    menuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    // The badge is styled here at 9 dp; setBadgeCount restyles it at 10 dp.
    if (strSettings.isNotBlankString()) {
        val badge = bottomNavigationView.getOrCreateBadge(item)
        badge.backgroundColor = ResourceHelper.getColor(R.color.badgeBackgroundColor)
        badge.horizontalOffset = ShadowHelper.dpToPxByDensity(9)
        badge.verticalOffset = ShadowHelper.dpToPxByDensity(9)
    }
}

private fun createTabView(
    bottomNavigationView: BottomNavigationView,
    text: Int,
    color: Int,
    dimension: Float,
    font: Int
): IconTextDrawable {
    val tab = IconTextDrawable(bottomNavigationView.context)
    tab.typeface = ResourceHelper.getTypeface(font)
    tab.setTextSize(0, dimension)
    tab.setAlignment(Layout.Alignment.ALIGN_CENTER)
    tab.setTextColor(ResourceHelper.getColor(color))
    tab.setText(ResourceHelper.getString(text))
    return tab
}

fun BottomNavigationView.setBadgeCount(item: Int, count: Int) {
    // Does nothing until setup has added the item.
    if (findMenuItem(item) == null) return
    val badgeDrawable = getOrCreateBadge(item)
    badgeDrawable.backgroundColor = ResourceHelper.getColor(R.color.badgeBackgroundColor)
    badgeDrawable.horizontalOffset = ShadowHelper.dpToPxByDensity(10)
    badgeDrawable.verticalOffset = ShadowHelper.dpToPxByDensity(10)
    badgeDrawable.isVisible = count > 0
    badgeDrawable.number = count
}

/**
 * Shows or hides the bar and gives it the background colour [backgroundColorId].
 */
fun BottomNavigationView.update(visibility: Int, backgroundColorId: Int) {
    this.visibility = visibility
    setBackgroundColor(ResourceHelper.getColor(backgroundColorId))
}

fun BottomNavigationView.setUnreadCount(count: Int) {
    // Only the chat tab carries the unread count.
    setBadgeCount(MENU_ITEM_CHAT, count)
}

fun BottomNavigationView.refreshBadges() {
    // Reads the unseen chat count from storage each time.
    setUnreadCount(DbManager.getInstance().unseenChatListCount)
}

fun BottomNavigationView.findMenuItem(item: Int): MenuItem? {
    return menu.findItem(item)
}

/**
 * Unknown ids give an empty tag and so an empty title.
 */
private fun tabTag(item: Int): String {
    return when (item) {
        MENU_ITEM_WALLETS -> "NavBarWallets"
        MENU_ITEM_CARDS -> "NavBarCards"
        MENU_ITEM_OPERATIONS -> "NavBarOperations"
        MENU_ITEM_CAMPAIGNS -> "NavBarCampaigns"
        MENU_ITEM_CHAT -> "NavBarChat"
        else -> ""
    }
}

private fun iconForTab(
    item: Int,
    selected: Boolean
): Int {
    // Unknown ids fall back to the info icon.
    return when (item) {
        MENU_ITEM_WALLETS -> if (selected) R.string.font_icon_wallet_selected else R.string.font_icon_wallet_unselected
        MENU_ITEM_CARDS -> if (selected) R.string.font_icon_card_selected else R.string.font_icon_card_unselected
        MENU_ITEM_OPERATIONS -> if (selected) R.string.font_icon_more_selected else R.string.font_icon_more_unselected
        MENU_ITEM_CAMPAIGNS -> if (selected) R.string.font_icon_notification_filled else R.string.font_icon_notification_star
        MENU_ITEM_CHAT -> if (selected) R.string.font_icon_chat_selected else R.string.font_icon_chat_unselected
        else -> R.string.font_icon_info
    }
}

private fun navDestinationForItem(item: Int): Int {
    // Unknown ids go to the wallet dashboard.
    return when (item) {
        MENU_ITEM_WALLETS -> R.id.action_start_walletDashboardController
        MENU_ITEM_CARDS -> R.id.action_start_cardDashboardController
        MENU_ITEM_OPERATIONS -> R.id.action_start_operationsMenuController
        MENU_ITEM_CAMPAIGNS -> R.id.action_start_campaignsController
        MENU_ITEM_CHAT -> R.id.action_start_chatHistoryController
        else -> R.id.action_start_walletDashboardController
    }
}

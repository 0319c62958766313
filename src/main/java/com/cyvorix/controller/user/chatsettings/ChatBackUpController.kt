/*
 * Builds a chat-archive settings screen as an ordered list of sections during onLazyLoad. The list
 * holds a toolbar, an information title, a summary card that shows fixed values for last archive
 * time and sizes, an "archive now" action and a switch for including videos. The action sends its
 * taps to nowArchivePressed, and the switch reports each change of its checked state to
 * includeVideosPressed.
 */
package com.cyvorix.controller.user.chatsettings

import android.view.View
import app.contacts.ResourceHelper
import app.dateutil.stripHashes
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.viewModel.card.chatsettings.ChatBackUpSection

class ChatBackUpController : BaseDynamicController() {
    private val archiveFrequencies = listOf(
        "daily",
        "weekly",
        "monthly",
        "closeAutomaticallyArchive"
    )

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("archiveTheChatHistoryTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        appendElement(InputTitleSection("archiveInformation", marginTop = 0, isLarge = false))
        // The card takes its three labels and three values pairwise: label1 goes with value1, and
        // so on.
        appendElement(
            ChatBackUpSection(
                iconSource = getString(R.string.font_icon_cloud),
                label1 = "lastArchiveTime",
                label2 = "totalSize",
                label3 = "videosTitle",
                value1 = "Pazartesi, 16:34",
                value2 = "11.04 GB",
                value3 = "6.6 GB",
                description = "androidArchiveTheChatDesc".stripHashes()
            )
        )
        appendItem(
            OperationMenuItemSection(
                titleKey = "archiveNow",
                titleColor = ResourceHelper.getColor(R.color.blue),
                onViewClick = this::nowArchivePressed
            )
        )
        appendItemQuietly(
            SwitchButtonSection(
                titleKey = "includeVideos",
                onCheckedChanged = this::includeVideosPressed
            )
        )
    }

    fun nowArchivePressed(view: View) {

    }

    fun includeVideosPressed(view: View, isChecked: Boolean) {

    }
}

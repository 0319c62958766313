/*
 * Describes one person in a wallet share as a contact row, extending ContactItemSection with
 * avatar sizing, money amounts and the person's share status. The identity and selection arguments
 * are forwarded to the parent, with id also parsed to a Long for personId. Margins arrive in dp
 * and are exposed through the minCellHeight and minCellWidth overrides.
 */
package com.cyvorix.fups.core.viewmodel.share

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.ShareAcceptStatus
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.viewmodel.contact.ContactItemSection
import app.contacts.ResourceHelper.fillPlaceholder1
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import kotlin.jvm.Transient

/**
 * Default arguments depend on earlier ones in order. An empty or non-numeric id asks the image
 * provider for id 0L, and viewState then picks 1 or 2 from whether that imageSource is empty.
 * iconText defaults to fullName, and an unparsable id passes a null personId to the parent.
 */
open class WalletSharingInfoItemSection(

    open val didSelect: ((View, DataTransferObject) -> Unit)? = null,
    @Px
    val avatarPictureWidth: Int = ResourceHelper.getDimension(R.dimen.icon_view_size_48dp)
        .toInt(),
    @Px
    val avatarPictureHeight: Int = ResourceHelper.getDimension(R.dimen.icon_view_size_48dp)
        .toInt(),
    val hasStroke: Boolean = true,
    @ColorInt
    val avatarBackgroundColor: Int = ResourceHelper.getColor(R.color.fupsAvatarBackgroundColor),

    id: String = String(),
    phoneNumber: String = String(),
    imageSource: String = ProfileImageProvider.getSmallImageUriById(id.toLongOrNull() ?: 0L),
    fullName: String = String(),
    memberFullName: String = String(),

    open val iconText: String = fullName,

    selected: Boolean = false,
    // 1 shows the icon text, 2 shows the image.
    override var viewState: Int = if (imageSource.isEmpty()) 1 else 2,
    val iconFontPath: Int = R.font.icon,
    open var money: MoneyInterface = Money.zero(),
    open var showMoney: Boolean = false,
    var spentMoney: MoneyInterface = Money.zero(),
    open val shareAcceptStatus: ShareAcceptStatus? = null,
    open var hideLine: Boolean = false,
    open var isEdited: Boolean = false,
    open val itemIndex: Int = -1,
    open var addPadding: Boolean = false,
    marginTop: Int = 8,
    marginBottom: Int = 8

) : ContactItemSection(
    id = id,
    phoneNumber = phoneNumber,
    imageSource = imageSource,
    iconText = iconText,
    fullName = fullName,
    memberFullName = memberFullName,
    personId = id.toLongOrNull(),
    isSelected = selected,
    itemIndex = itemIndex,
) {
    override val row: Int = R.layout.section_wallet_sharing_info_item

    // Formatted from spentMoney each time it is read.
    val spentText: String get() = fillPlaceholder1(
        "spentFromSharedWalletX",
        spentMoney.formatDisplay()
    )

    // Margins are kept in dp and converted to pixels when read.
    @Transient
    override var minCellHeight: Int = marginTop
        get() = ShadowHelper.dpToPxByDensity(field)

    // Backed by marginBottom, while minCellHeight above is backed by marginTop. Both convert
    // through dpToPxByDensity on every read.
    @Transient
    override var minCellWidth: Int = marginBottom
        get() = ShadowHelper.dpToPxByDensity(field)

    // True for LEFT, REJECTED, WILL_REMOVED and REMOVED. Any other status, or a null status, gives
    // false.
    fun isRemovedFromSharing(): Boolean {
        return shareAcceptStatus == ShareAcceptStatus.LEFT || shareAcceptStatus == ShareAcceptStatus.REJECTED || shareAcceptStatus == ShareAcceptStatus.WILL_REMOVED || shareAcceptStatus == ShareAcceptStatus.REMOVED
    }
}

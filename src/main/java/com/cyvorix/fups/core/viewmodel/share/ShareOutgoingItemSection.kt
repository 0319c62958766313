/*
 * Turns one outgoing share response into a list row. The constructor defaults derive each value
 * from the response in parameter order: whether a tag icon exists, group versus single receiver,
 * the receiver's id, name and small profile image, and finally a view state. The getters turn that
 * state into the text, size and progress the layout shows. The aliases at the end return the same
 * values under other names. Only imageSource can change later, and setting it notifies
 * BR.imageSource.
 */
package com.cyvorix.fups.core.viewmodel.share

import android.view.View
import androidx.databinding.Bindable
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.TagInfoType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper

/**
 * Defaults are evaluated left to right, so later ones read earlier ones. If the response has an
 * icon name, viewState is 3 even when an image exists. If there is no response, personId is null,
 * the image is looked up for id 0, and viewState is 2 or 1 depending on whether that lookup
 * returns a non-empty string.
 */
class ShareOutgoingItemSection(
    val response: ShareOutgoingResponse? = null,
    private val didSelect: ((View, DataTransferObject) -> Unit)? = null,
    val isAddNewButton: Boolean = false,
    val hasTagIcon: Boolean = !response?.iconName.isNullOrEmpty(),
    private val isGroupShare: Boolean = response?.singleReceiverPersonId == null,
    val personId: Long? = response?.singleReceiverPersonId,
    private val personName: String = if (response?.singleReceiverPersonId != null) response?.sharePersonList?.firstOrNull()?.receiver?.personFullName ?: ""  else "",
    imageSource: String = ProfileImageProvider.getSmallImageUriById(personId ?: 0),
    // 3: tag icon, 2: has an image, 1: neither
    val viewState: Int = if (hasTagIcon) 3 else if ( imageSource.isNotEmpty()) 2 else 1,
) : DataTransferObject() {

    override val row: Int = R.layout.section_share_out_going
    val onSelect : ((View, DataTransferObject) -> Unit)? get() = didSelect
    private var unusedString = ""
    /**
     * Empty when there is no response or no remaining amount.
     */
    @get:Bindable val moneyText : String = response?.remainingAmountMoney?.formatDisplay() ?: ""
    @get:Bindable
    var imageSource: String = imageSource
        set(value) {
            field = value
            notifyPropertyChanged(BR.imageSource)
        }
    val displayName : String get() = when {
        // A tagged row shows the tag's icon text in place of a name. For group shares the name is
        // always empty.
        hasTagIcon -> TagInfoType.fromValue(response?.iconName).getIcon()
        else -> personName
    }
    val subtitle : String get() = response?.shareName ?: ""
    /**
     * Scales a fraction to a percentage. For example, a usage of 0.25 gives 25, and a missing
     * value gives 0.
     */
    val progressPercent : Float get() = (response?.usagePercentage ?: 0f) * 100f
    val textSize : Float get() {
        // The larger size is used only for view state 3, where the text is a tag icon.
        val dimenRes = if (viewState == 3) R.dimen.textSizeDpi28 else R.dimen.textSizeDpi18
        return ResourceHelper.getDimension(dimenRes)
    }


    val avatarText: String get() = displayName
    val name: String get() = subtitle
    val progressValue: Float get() = progressPercent
    /**
     * The badge follows isAddNewButton, not the tag icon.
     */
    val isBadgeVisible: Boolean get() = isAddNewButton
    val showState: Int get() = viewState
    val amount: String get() = moneyText
    val imageUrl: String get() = imageSource
    val onShareClick: ((View, DataTransferObject) -> Unit)? get() = onSelect
}

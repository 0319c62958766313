/*
 * Wraps a stored card response as a list row and exposes its fields under the names the saved-card
 * layout binds to. The expanded and hidden flags are views over isFilledBackground and addPadding,
 * so writing either pair changes the other. The select and delete callbacks come in through the
 * constructor and go back out as onItemClick and onButtonClick.
 */
package com.cyvorix.fups.core.viewmodel.savedcard

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.card.SecureCardResponse

class SaveCardItemSection(
        val secureCardResponse: SecureCardResponse,
        val deleteButtonText: String = "Remove",
        dragLock: Boolean = false,
        didSelectItem: ((View, DataTransferObject) -> Unit)? = null,
        didDeleteItem: ((View, DataTransferObject) -> Unit)? = null,
        override var isFilledBackground: Boolean = false,
        var addPadding: Boolean = false,
        val itemIndex: Int = -1

) : DataTransferObject() {

    override val row: Int
        get() = R.layout.section_saved_card_item

    override val column: Int
        get() = itemIndex

    /**
     * Setting this also flips isTransparentBackground, because both read isFilledBackground.
     */
    override var isExpanded: Boolean
        get() = isFilledBackground
        set(value) {
            isFilledBackground = value
        }

    /**
     * Reads and writes addPadding, so a hidden row and a padded row are the same state.
     */
    override var isHidden: Boolean
        get() {
            return addPadding
        }
        set(value) {
            addPadding = value
        }

    val didSelectItem: ((View, DataTransferObject) -> Unit)? = didSelectItem


    val didDeleteItem: ((View, DataTransferObject) -> Unit)? = didDeleteItem

    /**
     * Copied once at construction; later changes to secureCardResponse do not reach title,
     * subtitle or detail.
     */
    val title = secureCardResponse.cardAlias

    val subtitle = secureCardResponse.cardNoMasked

    val detail = secureCardResponse.cardNoNormalized

    val enabled = true

    val isDragLocked = dragLock

    /**
     * Alias getters below return the earlier values unchanged; for example description is the
     * masked card number and the button runs didDeleteItem.
     */
    val description get() = subtitle
    val buttonTitleKey: String get() = deleteButtonText
    val isTransparentBackground: Boolean get() = !isFilledBackground
    val isLocked get() = isDragLocked
    val onButtonClick: ((View, DataTransferObject) -> Unit)? get() = didDeleteItem
    val onItemClick: ((View, DataTransferObject) -> Unit)? get() = didSelectItem
}

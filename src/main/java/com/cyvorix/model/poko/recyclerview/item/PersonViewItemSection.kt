/*
 * Models one contact chip or row. Name, phone and image fields feed the derived first and last
 * names, an image-or-icon view state and a set of read-only aliases for the bindings. Only
 * imageSource and viewState notify data binding when they are reassigned; the aliases read the
 * current value but raise no notification of their own.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import androidx.databinding.Bindable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.BR

class PersonViewItemSection(
        var id: String = "",
        iconText: String = "",
        var fullName: String = "",
        var memberFullName: String = "",
        imageSource: String = "",
        // View state: 2 for the image, 3 for the icon, 1 otherwise
        viewState: Int = if (imageSource.isNotEmpty()) 2 else {
            /**
             * Traced through: imageSource "" with iconText "7" gives 3, with iconText "AB" gives
             * 1, and any non-empty imageSource gives 2 whatever iconText is.
             */
            if (iconText.isNotEmpty() && iconText.first().isDigit()) 3 else 1
        },
        var phoneNumber: String = "",
        val itemIndex: Int = -1,
        var onClickEvent: ((View, DataTransferObject) -> Unit)? = null,
        var onRemoveEvent: ((View, DataTransferObject) -> Unit)? = null,
        var showCloseButton: Boolean = true,
        var isEmptyItem: Boolean = false,
        val titleColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
        val iconButtonTextAlignment: Int = View.TEXT_ALIGNMENT_CENTER,
        var personId: Long? = null,
) : DataTransferObject() {
    val layoutId: Int = R.layout.item_contact_person
    val firstName: String
        get() {
            // Splits on single spaces, so "Ada Lovelace King" gives "Ada" and an empty name gives
            // "".
            return fullName.split(" ").firstOrNull() ?: ""
        }

    val lastName: String
        get() {
            // Strips firstName from the front and trims, so "Ada Lovelace King" gives "Lovelace
            // King", and " Ada", whose first piece is empty, gives "Ada".
            return fullName.removePrefix(firstName).trim()
        }

    // The backing fields of imageSource, viewState and iconText are marked transient, so JVM
    // serialization skips them.
    @Bindable
    @Transient
    var imageSource = imageSource
        set(value) {
            field = value
            notifyPropertyChanged(BR.imageSource)
        }

    @Bindable
    @Transient
    var viewState = viewState
        set(value) {
            field = value
            notifyPropertyChanged(BR.viewState)
        }

    // A digit-led iconText is swapped for the person glyph here, but viewState was computed from
    // the raw text, so such an item gets state 3 and shows the glyph.
    @Transient
    var iconText = if (iconText.isNotEmpty() && iconText.first().isDigit()) ResourceHelper.getString(R.string.font_icon_person) else iconText

    // Names the person row bindings read.
    val name: String get() = fullName
    val text: String get() = fullName
    val phone: String get() = phoneNumber
    val iconUrl: String get() = imageSource
    val personDrawable: String get() = imageSource
    val showState: Int get() = viewState
    val personImageViewState: Int get() = viewState
    // The empty item is the dashed "add" chip.
    val hasDash: Boolean get() = isEmptyItem
    val isIconButtonVisible: Boolean get() = showCloseButton
    // Not filled by the contact list: no e-mail and no extra spacing unless set.
    var email: String = ""
    var paddingPixel: Int = 0
    var marginTopPixel: Int = 0
    var marginStartPixel: Int = 0
    var marginBottomPixel: Int = 0

    override val row: Int
        get() = layoutId

    override val column: Int
        get() = itemIndex
}

/*
 * Holds the display data for a QR code cell, such as a name, an optional bitmap, an image source
 * and styling flags, and reads it back through aliases such as title and avatarUrl. The cell's
 * column comes from itemIndex and its row from the QR layout id.
 */
package com.cyvorix.fups.core.viewmodel.image

import android.graphics.Bitmap
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class QRCodeSection (
    val fullName: String = "",
    val qrCodeBitmap: Bitmap? = null,
    val imageSource: String = "",
    val viewState: Int = if (imageSource.isEmpty()) 1 else 2,
    val iconText: String = fullName,
    val subTitle: String = "",
    val description: String = "",
    val marginAdd:Boolean = false,
    val background: Int = R.drawable.primary_cell12,
    addPadding: Boolean = false,
    private val itemIndex: Int = -1,
) : DataTransferObject() {
    /**
     * This starts from addPadding, and hasPageMargin reads it back, so writing isHidden also
     * changes hasPageMargin.
     */
    override var isHidden: Boolean = addPadding

    override val column: Int
        get() = itemIndex

    override val row: Int
        get() = layoutId

    private val layoutId = R.layout.section_qr_code


    val avatarText: String get() = iconText
    val avatarUrl: String get() = imageSource
    val avatarState: Int get() = viewState
    val title: String get() = fullName
    val caption: String get() = subTitle
    val backgroundResource: Int get() = background
    fun hasMargin(): Boolean = marginAdd
    fun hasPageMargin(): Boolean = isHidden
    val topMargin: Int get() = 0
    val bottomMargin: Int get() = 0
}

/*
 * Wraps one paired-device response as a list row and derives each display value once, when the
 * item is built: a name, a platform glyph, a localized last-login line and whether the row is this
 * installation. The trailing getters expose those values under the names the row binding reads.
 * row and column give the adapter the layout id and index.
 */
package com.cyvorix.model.poko.recyclerview.item

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.devices.PairedDeviceResponse
import app.dateutil.fillPlaceholder2
import app.dateutil.DateUtils.formatDate
import app.dateutil.DateUtils.formatTime
import app.dateutil.DateUtils.parseDate
import app.contacts.ResourceHelper
import app.contacts.SecureTokenStore

class PairedDeviceItem(
        val response: PairedDeviceResponse,
        var addPadding: Boolean = false,
        override var isFilledBackground: Boolean = false,
        val itemIndex: Int = -1,
) : DataTransferObject() {
    val layoutId: Int = R.layout.item_paired_device
    private val deviceType = SecureTokenStore.shared
    val lastLoginDate = response.lastLoginDate?.let {
        parseDate(it)
    }
    val deviceName: String = response.deviceName ?: ""
    /**
     * The choice is keyed on the operating system's two-letter key; a null system, a null key or
     * any other key falls to the generic glyph.
     */
    val deviceIcon: String = when (response.deviceOperatingSystem?.key) {
        "AN" -> {
            ResourceHelper.getString(R.string.font_icon_android)
        }
        "IO" -> {
            ResourceHelper.getString(R.string.font_icon_iphone)
        }
        "TA" -> {
            ResourceHelper.getString(R.string.font_icon_tablet)
        }
        else -> {
            // Unknown
            ResourceHelper.getString(R.string.font_icon_other)
        }
    }

    /**
     * Null when there is no parsed login date or when formatDate() yields null; otherwise the
     * PairedDevicesLastLogin key is filled with the date and then the time.
     */
    val lastLoginText = lastLoginDate?.let {
        val formattedDate = it.formatDate()?.let { date ->
            "PairedDevicesLastLogin".fillPlaceholder2(date, it.formatTime())
        }
        formattedDate
    }

    /**
     * Compared with the identifier from SecureTokenStore.shared, which is held in deviceType; a
     * match also locks swiping through isSwipeLocked.
     */
    val isCurrentDevice = response.deviceInstallationId == deviceType.getAppIdentifier()

    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }

    override var isExpanded: Boolean
        get() = super.isExpanded
        set(value) {
            isFilledBackground = value
        }

    override val row: Int
        get() = layoutId

    override val column: Int
        get() = itemIndex

    // The names the row binding reads; the current device can't be removed
    val image: String get() = deviceIcon
    val sizeText: String get() = deviceName
    val noteText: String? get() = lastLoginText
    val isSwipeLocked: Boolean get() = isCurrentDevice
}

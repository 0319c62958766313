/*
 * Holds one group share row as observable fields, so a bound layout refreshes when a field's value
 * is set without the row being rebuilt. The constructor takes the fields, and several getters
 * expose the same field under different names. The @Transient fields are marked transient on the
 * JVM and so are left out by serializers that honour that flag.
 */
package com.cyvorix.fups.core.viewmodel.share

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class GroupSharingItemSection (
        fullName: ObservableField<String> = ObservableField(""),
        moneyValues: ObservableField<String> = ObservableField(""),
        statusTitleKey: ObservableField<String> = ObservableField(""),
        statusIconText: ObservableField<String> = ObservableField(""),
        @Transient
        val imageSource: ObservableField<String> = ObservableField(""),
        @Transient
        val iconText: ObservableField<String> = ObservableField(""),
        @Transient
        val viewState: ObservableInt = ObservableInt(2),
        @Transient
        val statusColor: ObservableInt = ObservableInt(ResourceHelper.getColor(R.color.colorPrimaryText)),

        val itemIndex: Int = -1

) : DataTransferObject() {

    val fullName = fullName

    val moneyValues = moneyValues

    val statusTitleKey: ObservableField<String> = statusTitleKey

    val statusIconText: ObservableField<String> = statusIconText

    override val row: Int
        get() = R.layout.section_group_sharing_item

    override val column: Int
        get() = itemIndex

    /**
     * Aliases share objects: name and secondaryText both return fullName, textColor and badgeColor
     * both return statusColor, so setting one changes what both show.
     */
    val name: ObservableField<String> get() = fullName
    /**
     * Returns iconText, not a separate title field.
     */
    val title: ObservableField<String> get() = iconText
    val secondaryText: ObservableField<String> get() = fullName
    val caption: ObservableField<String> get() = statusTitleKey
    val label: ObservableField<String> get() = moneyValues
    val description: ObservableField<String> get() = statusIconText
    val textColor: ObservableInt get() = statusColor
    val badgeColor: ObservableInt get() = statusColor
}

/*
 * Describes a summary section on the ask-for-limit layout with a money title, an amount, a total
 * description and two optional notes. Whether each note is present is computed once when the
 * object is built. Getters expose the fields under both descriptive and numbered label names, and
 * row, column, isExpanded and isHidden map onto the layout id, the item index and two flags.
 */
package com.cyvorix.section.cardview

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.simple.MoneyInterface

class TalmeVoSummarySection(
        private val titleMoney: String?,
        private val money: MoneyInterface?,
        private val totalMoneyDesc: String?,
        private val titleNote: String?,
        private val descNote: String?,
        private var addPadding: Boolean = false,
        private var fillBackground: Boolean = false,
        private val itemIndex: Int = -1) : DataTransferObject() {
    private val layoutId = R.layout.section_ask_for_limit
    /**
     * Computed from titleNote at construction, false for null or empty, and never updated
     * afterwards; it is transient, so serializers that honour that modifier skip it.
     */
    @Transient
    private val hasTitleNote : Boolean = !titleNote.isNullOrEmpty()
    @Transient
    private val hasDescNote : Boolean = !descNote.isNullOrEmpty()

    public fun getTitleMoney() : String? {
        return titleMoney
    }

    public fun getMoney() : MoneyInterface?{
        return money
    }

    public fun getTotalMoneyDesc() : String? {
        return totalMoneyDesc
    }

    public fun getTitleNote() : String? {
        return titleNote
    }

    public fun getDescNote() : String? {
        return descNote
    }

    public fun isTitleNotePresent() : Boolean {
        return hasTitleNote
    }

    public fun isDescNotePresent() : Boolean {
        return hasDescNote
    }

    override val row: Int get() {
        return layoutId
    }

    override val column: Int get() {
        return itemIndex
    }

    override var isExpanded: Boolean
        get() {
        return fillBackground
    }
        set(value) {
        fillBackground = value
    }



    override var isHidden: Boolean
        get() {
        return addPadding
    }
        set(value) {
        addPadding = value
    }



    /**
     * The numbered labels map to titleMoney, titleNote, descNote and totalMoneyDesc in turn.
     */
    fun getLabel1Text(): String? = titleMoney
    fun getLabel2Text(): String? = titleNote
    fun getLabel3Text(): String? = descNote
    fun getLabel4Text(): String? = totalMoneyDesc
    fun getAmount(): MoneyInterface? = money
    fun isLabel2Visible(): Boolean = hasTitleNote
    fun isLabel3Visible(): Boolean = hasDescNote
    /**
     * True when fillBackground is false.
     */
    fun hasTransparentBackground(): Boolean = !isExpanded
}

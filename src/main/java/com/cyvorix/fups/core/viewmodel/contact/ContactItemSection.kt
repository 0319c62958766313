/*
 * Holds one contact for list display: ids, phone, names, avatar image or icon text, selection,
 * membership and cancel-button state. Missing names are filled from ContactCache by phone number
 * and a missing image from ProfileImageProvider by personId, all at construction. Changeable view
 * state goes through setters that call notifyPropertyChanged with a BR id so observers refresh.
 * The short accessors at the end read through the open getters, so they pick up subclass
 * overrides.
 */
package com.cyvorix.fups.core.viewmodel.contact

import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.dateutil.lowercaseTurkishNormalized
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.util.ContactCache
import java.util.Locale

/**
 * Defaults are evaluated left to right: imageSource uses personId or 0; viewState is 2 with an
 * image, 3 when iconText starts with a digit, else 1 (e.g. iconText "5" with no image gives 3);
 * the indexer is fullName's first letter upper-cased, empty when fullName is empty.
 */
open class ContactItemSection(private val id: String = "", iconText:String = "", private val phoneNumber:String = "", private val subTitle: String = "", private val fullName:String = ContactCache.getInstance().getContactName(phoneNumber), private val memberFullName:String = ContactCache.getInstance().getDisplayName(phoneNumber), @Transient private var personId: Long? = null, @Transient private var imageSource: String = ProfileImageProvider.getSmallImageUriById(personId ?: 0L), viewState: Int = if (imageSource.isNotEmpty()) 2 else if (iconText.isNotEmpty() && iconText.first().isDigit()) 3 else 1, isSelected:Boolean = false, private val isDisabled: Boolean = false, private var indexer:Any =  fullName.take(1).uppercase(Locale.ROOT), var marginTop:Int = 10, var marginBottom:Int = 10, isFupsMember: Boolean = false, showCancelButton: Boolean = false, override var isFilledBackground:Boolean = false, private val itemIndex: Int = -1, private val layoutId:Int = R.layout.item_contact) : DataTransferObject(){
    @Transient
    private var isModified: Boolean = false

    @Transient
    private var isFupsMember:Boolean = isFupsMember
    open fun getMemberFullName(): String {
        return memberFullName
    }
    /**
     * Built once from the constructor values of member name, full name and phone; later changes do
     * not update it. For "Ali", "Ali Veli" and "555" it is "Ali Ali Veli 555" passed through
     * lowercaseTurkishNormalized.
     */
    private val searchKey:String = (memberFullName + " " + fullName + " " + phoneNumber).lowercaseTurkishNormalized()

    /**
     * A digit-first iconText is swapped for the person font icon, the same case that picks
     * viewState 3; any other text, empty included, is kept.
     */
    @Transient
    private var iconFontText: String = if (iconText.isNotEmpty() && iconText.first().isDigit()) ResourceHelper.getString(R.string.font_icon_person) else iconText

    open fun getPhoneNumber():String{
        return phoneNumber
    }

    fun getSearchKey(): String{
        return searchKey
    }
    open fun getId(): String {
        return id
    }
    open fun getFullName():String{
        return fullName
    }

    fun isDisabled(): Boolean{
        return isDisabled
    }

    fun getPersonId(): Long?{
        return personId
    }
    open fun getSubTitle(): String{
        return subTitle
    }

    fun isFupsMember(): Boolean{
        return isFupsMember
    }
    open fun getIconFontText(): String{
        return iconFontText
    }

    open fun getImageSource():String{
        return imageSource
    }

    open fun isModified(): Boolean {
        return isModified
    }

    /**
     * Assigning notifies BR.viewState, so a bound view can switch between image, digit-icon and
     * text states.
     */
    @Transient
    open var viewState: Int = viewState
        set(value){
        field = value
        notifyPropertyChanged(BR.viewState)
    }

    private var showCancelButton:Boolean = showCancelButton

    /**
     * The tag is the indexer, e.g. "A" for a fullName of "ali".
     */
    override val tag: Any get() {
        return indexer
    }

    override var isSelected: Boolean = isSelected
        set(selected) {
        field = selected
        notifyPropertyChanged(BR.selected)
    }


    fun setFupsMember(isMember:Boolean){
        isFupsMember = isMember
        notifyPropertyChanged(BR.fupsMember)
    }

    open fun setImageSource(imageSource:String){
        this.imageSource = imageSource
        notifyPropertyChanged(BR.imageSource)
    }

    fun setPersonId(id: Long?){
        this.personId = id
        notifyPropertyChanged(BR.personId)
    }

    fun isShowCancelButton() = showCancelButton
    fun setCancelButtonShown(shouldShow: Boolean){
        this.showCancelButton = shouldShow
        notifyPropertyChanged(BR.showCancelButton)
    }
    /**
     * Expanded state is stored in isFilledBackground, so setting one changes the other.
     */
    override var isExpanded: Boolean
        get() {
        return isFilledBackground
    }
        set(expand) {
        this.isFilledBackground = expand
    }


    override val row: Int get() {
        return layoutId
    }

    override val column: Int get() {
        return itemIndex
    }

    fun getTitle(): String = getFullName()
    /** The avatar's text: its icon, or the name whose initials it shows. */
    fun getText(): String = getIconFontText().ifEmpty { getFullName() }
    fun getImage(): String = getImageSource()
    fun isBadgeVisible(): Boolean = isFupsMember()
    /**
     * The icon shows only while there is no image, so setImageSource with a non-empty value hides
     * it.
     */
    fun isIconVisible(): Boolean = getImageSource().isEmpty()
    fun isInactive(): Boolean = isDisabled()
    fun getShowState(): Int = viewState

    fun getPrimarySource(): String = getImageSource()
    fun getPrimaryTitle(): String = getFullName()
}

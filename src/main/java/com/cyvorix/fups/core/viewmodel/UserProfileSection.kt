/*
 * Holds one user profile row: name, membership label, nested badge section, background flag and
 * item position. Each setter stores the value and raises change events under both the property's
 * id and its alias's id, so bindings on either name refresh; row supplies the layout to inflate.
 */
package com.cyvorix.fups.core.viewmodel

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection
import com.cyvorix.fups.core.BR
import app.contacts.ResourceHelper

/**
 * When no badge section is passed, a default one is built from the full name as icon text, the QR
 * font icon from resources as badge text, view state 1 and badge state 3.
 */
class UserProfileSection(fullName: String = "",
                         membershipType: String = "",
                         circleBadgeImageViewSection: CircleBadgeImageViewSection = CircleBadgeImageViewSection(
                             iconText = fullName,
                             viewState = 1,
                             badgeIconText = ResourceHelper.getString(R.string.font_icon_qr),
                             badgeViewState = 3,
                             badgeIconVisibility = true
                         ),
                         override var isFilledBackground: Boolean = false,
                         val itemIndex: Int = -1
) : DataTransferObject() {

    private val layoutId: Int = R.layout.section_user_profile

    var fullName: String = fullName
        set(value) {
            field = value
            notifyPropertyChanged(BR.fullName)
            notifyPropertyChanged(BR.name) // the name the profile row's binding reads it by
        }

    var membershipType: String = membershipType
        set(value) {
            field = value
            notifyPropertyChanged(BR.membershipType)
            notifyPropertyChanged(BR.status) // the name the profile row's binding reads it by
        }

    var circleBadgeImageViewSection: CircleBadgeImageViewSection = circleBadgeImageViewSection
        set(value) {
            field = value
            notifyPropertyChanged(BR.circleBadgeImageViewSection)
            notifyPropertyChanged(BR.badgeSection) // the name the profile row's binding reads it by
        }

    /**
     * Compares only the nested section's view state; with the default section built above,
     * viewState is 1, so this returns false until a section with another state is assigned.
     */
    fun hasBadge() = circleBadgeImageViewSection.viewState != 1

    override val row: Int
        get() = layoutId

    fun hasStroke(): Boolean = hasBadge()
    val isPrimaryBackground: Boolean get() = isFilledBackground
    val name: String get() = fullName
    val status: String get() = membershipType
    val badgeSection: CircleBadgeImageViewSection get() = circleBadgeImageViewSection
}

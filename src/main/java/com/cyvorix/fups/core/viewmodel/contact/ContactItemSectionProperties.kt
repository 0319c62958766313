package com.cyvorix.fups.core.viewmodel.contact

/**
 * ContactItemSection keeps its fields private behind Java-style getters and setters; Kotlin
 * callers read and write them under the property names.
 */
val ContactItemSection.id: String get() = getId()

val ContactItemSection.phoneNumber: String get() = getPhoneNumber()

val ContactItemSection.fullName: String get() = getFullName()

val ContactItemSection.memberFullName: String get() = getMemberFullName()

val ContactItemSection.iconFontText: String get() = getIconFontText()

val ContactItemSection.searchKey: String get() = getSearchKey()

val ContactItemSection.isDisabled: Boolean get() = isDisabled()

var ContactItemSection.personId: Long?
    get() = getPersonId()
    set(value) = setPersonId(value)

var ContactItemSection.imageSource: String
    get() = getImageSource()
    set(value) = setImageSource(value)

var ContactItemSection.isFupsMember: Boolean
    get() = isFupsMember()
    set(value) = setFupsMember(value)

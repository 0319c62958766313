package com.cyvorix.fups.core

/**
 * Tells which contact names are shown whole in an avatar rather than as initials: names without
 * any letter, such as a phone number or an emoji, have no initials to take.
 */
class NameValidator private constructor() {

    fun isValidName(name: String): Boolean = name.isNotBlank() && name.none { it.isLetter() }

    companion object {
        private val instance = NameValidator()

        @JvmStatic
        fun getInstance(): NameValidator = instance
    }
}

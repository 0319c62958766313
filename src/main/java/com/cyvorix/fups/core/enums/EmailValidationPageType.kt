/*
 * Plain constants that pick which flow an email validation page serves.
 */
package com.cyvorix.fups.core.enums

enum class EmailValidationPageType {
    USER_REGISTER,
    FORGOT_PASSWORD,
    CHANGE_EMAIL,
}

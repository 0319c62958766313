/*
 * Orders the six registration pages by an integer index; every instance accessor returns that
 * index, and every companion function returns the number of pages.
 */
package com.cyvorix.controller.user.register

enum class UserRegisterStep(private val stepValue: Int) {
    PageNameLastName(0),
    PageEmailAddress(1),
    PageEmailAddressValidation(2),
    PagePhoneNumber(3),
    PagePhoneNumberValidation(4),
    PagePassword(5);

    fun getValue() = stepValue

    fun toValue() = stepValue

    val value: Int
        @JvmName("value") get() = stepValue

    companion object {
        fun getStepCount() = values().size

        fun totalSteps() = getStepCount()

        fun stepCount() = getStepCount()
    }
}

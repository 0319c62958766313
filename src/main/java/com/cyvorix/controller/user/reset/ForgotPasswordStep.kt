/*
 * Orders the password reset steps, and the step count scales each screen's progress.
 */
package com.cyvorix.controller.user.reset

enum class ForgotPasswordStep(val value: Int){
    PagePrincipalValue(0),
    PageValidation(1),
    PagePassword(2);

    companion object {
        fun StepCount() = values().size
    }
}

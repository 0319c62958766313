package contract

import nl.PasswordViewModel

/** A password page whose rule rows are its validation errors. */
interface ViewModelContract : PasswordViewModel {
    fun updateValidationErrors()

    fun clearValidationErrors()

    override fun onPasswordEntered() = updateValidationErrors()

    override fun onPasswordEmpty() = clearValidationErrors()
}

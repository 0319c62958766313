package viewmodel

import nl.PasswordViewModel

/** A password page whose rule rows are its requirements. */
interface PasswordSectionViewModel : PasswordViewModel {
    fun updateRequirements()

    fun clearRequirements()

    override fun onPasswordEntered() = updateRequirements()

    override fun onPasswordEmpty() = clearRequirements()
}

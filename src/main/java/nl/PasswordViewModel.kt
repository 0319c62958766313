package nl

/**
 * The sections of one password page (registration, reset, change): PasswordController loads
 * them, PasswordHandler shows the password rule rows while the new password has input and
 * removes them when it is emptied.
 */
interface PasswordViewModel {
    fun configureView()

    fun onPasswordEntered()

    fun onPasswordEmpty()

    fun load() = configureView()
}

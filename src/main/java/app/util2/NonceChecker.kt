package app.util2

object NonceChecker {
    // A nonce is valid when it is non-empty and contains no space.
    @JvmStatic
    fun isValidNonce(nonce: String?): Boolean {
        if (nonce == null || nonce.isEmpty()) {
            return false
        }
        return !(nonce.indexOf(' ') >= 0)
    }
}

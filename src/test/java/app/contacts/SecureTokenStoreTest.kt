package app.contacts

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.androidkeystore.AndroidKeyStoreStandIn
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class SecureTokenStoreTest {

    companion object {
        /** The store is one for the whole run: it is made with the keystore the app's other tests use. */
        @BeforeClass
        @JvmStatic
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun aRepeatedKeyThatNeedsEscapingKeepsAllItsValuesInTheSignedQuery() {
        val base = SecureTokenStore.shared.buildRequestSignature("get", "key", "n", "t", URI("https://host/pay?a%20b=1&a%20b=2"), Charsets.UTF_8)
        assertEquals("GET&host%2Fpay&a%2520b%3D1%26a%2520b%3D2%26nonce%3Dn%26timestamp%3Dtkey", base)
    }
}

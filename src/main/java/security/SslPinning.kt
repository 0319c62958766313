package security

import android.util.Base64
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.R
import okhttp3.Interceptor
import java.security.KeyStore
import java.security.MessageDigest
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS for the REST client: the platform's trust store decides whether a server certificate chain
 * is valid, and the pinning interceptor then lets a TLS answer through only when one certificate
 * of the chain carries the server's public key (the one bundled as res/raw/certprod). Plain HTTP
 * connections (a local server) have no handshake and are not checked.
 */
object SslPinning {

    private val platformTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    private val platformSocketFactory: SSLSocketFactory by lazy {
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(platformTrustManager), null) }.socketFactory
    }

    /** SHA-256 of the bundled server key (SubjectPublicKeyInfo bytes). */
    private val pinnedKeyHash: ByteArray by lazy {
        val pem = FupsApplication.resources.openRawResource(R.raw.certprod).bufferedReader().use { it.readText() }
        val key = pem.lines().filterNot { it.contains("--BEGIN") || it.contains("--END") }.joinToString("").trim()
        MessageDigest.getInstance("SHA-256").digest(Base64.decode(key, Base64.DEFAULT))
    }

    @JvmStatic
    fun getTrustManager(): X509TrustManager = platformTrustManager

    @JvmStatic
    fun getSSLSocketFactory(): SSLSocketFactory = platformSocketFactory

    @JvmStatic
    fun getPinningInterceptor(): Interceptor = Interceptor { chain ->
        val handshake = chain.connection()?.handshake()
        if (handshake != null) {
            val digest = MessageDigest.getInstance("SHA-256")
            val pinned = handshake.peerCertificates.any {
                MessageDigest.isEqual(digest.digest(it.publicKey.encoded), pinnedKeyHash)
            }
            if (!pinned) throw SSLPeerUnverifiedException("Certificate pinning failure for ${chain.request().url.host}")
        }
        chain.proceed(chain.request())
    }
}

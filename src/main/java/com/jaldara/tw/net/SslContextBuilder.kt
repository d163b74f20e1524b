/*
 * Builds a TLS SSLContext whose trust managers trust only the certificates held as text in the
 * certificates list, which subclasses fill since the class is open and the list protected. Each
 * sslContext call builds a fresh in-memory key store from the list's current contents, so
 * certificates must be added before calling it; an empty list yields a context that trusts no
 * server.
 */
package com.jaldara.tw.net

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import okio.ByteString.Companion.encodeUtf8

open class SslContextBuilder {
    protected val certificates: MutableList<String> = mutableListOf()

    fun sslContext(): SSLContext {
        try {
            val certificateFactory = CertificateFactory.getInstance("X.509")

            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            val keyStoreType = KeyStore.getDefaultType()
            val keyStore = KeyStore.getInstance(keyStoreType)
            // Loading with null creates an empty key store; without this, setCertificateEntry
            // throws.
            keyStore.load(null, null)

            var index = 1
            for (certificate in certificates) {
                // Load certificate into keyStore
                val buffer = okio.Buffer()
                val cert = certificate.encodeUtf8()
                buffer.write(cert)
                // Each string must parse as one X.509 certificate, or the CertificateException is
                // rethrown as a RuntimeException.
                val c = certificateFactory.generateCertificate(buffer.inputStream()) as X509Certificate
                keyStore.setCertificateEntry(index.toString(), c)
                index += 1
            }

            // Add keyStore to the trustManger
            trustManagerFactory.init(keyStore)

            // Return SSLContext
            val ssc = SSLContext.getInstance("TLS")
            ssc.init(null, trustManagerFactory.trustManagers, null)
            return ssc
        } catch (e: GeneralSecurityException) {
            throw RuntimeException(e)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }
}

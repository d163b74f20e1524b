/*
 * Wraps the socket factory of a given SSLContext so that every SSL socket it creates is limited to
 * TLSv1.2. Each createSocket overload delegates to the wrapped factory and passes the result
 * through enableTls12, while the cipher-suite lists pass straight through.
 */
package com.jaldara.tw.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TLSSocketFactory extends SSLSocketFactory {

    /**
     * Set once from sslContext, which must already be initialised; otherwise getSocketFactory
     * throws IllegalStateException.
     */
    private SSLSocketFactory delegate;

    public TLSSocketFactory(SSLContext sslContext) throws KeyManagementException, NoSuchAlgorithmException {
        delegate = sslContext.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTls12(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Replaces the enabled protocol list rather than adding to it, so both newer and older
     * protocols are switched off. If the provider lacks TLSv1.2, setEnabledProtocols throws
     * IllegalArgumentException. A null or plain socket is returned untouched.
     */
    private static Socket enableTls12(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2"});
        }

        return socket;
    }
}

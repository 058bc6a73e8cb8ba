/*
 * Socket factory that wraps a delegate from a TLS SSLContext, initialised with only the caller's
 * trust manager and with null key managers and random source, so the platform defaults fill those
 * in. Each createSocket overload calls the delegate and then passes the new socket through
 * enableTls before returning it. Cipher suite queries go straight to the delegate.
 */
package com.pc.chbase.api;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * SSLSocketFactory that switches on TLS 1.1 and 1.2 on every socket it makes; older devices
 * support them but leave them off by default. Certificates are checked by the given trust manager.
 */
public class SSLSocketFactoryCompat extends SSLSocketFactory {
    private static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    private final SSLSocketFactory mDelegate;

    public SSLSocketFactoryCompat(X509TrustManager trustManager) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // A single trust manager in the array means every certificate check in sockets from
            // this factory goes through it.
            context.init(null, new TrustManager[]{trustManager}, null);
            mDelegate = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A GeneralSecurityException, such as a missing TLS provider or an init failure, is
            // rethrown unchecked, so the constructor declares nothing.
            throw new IllegalStateException("No TLS context available", e);
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return mDelegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mDelegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTls(mDelegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(mDelegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(mDelegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Adds TLS 1.1/1.2 to the enabled protocols when the socket supports them.
     */
    private Socket enableTls(Socket socket) {
        // A socket that is not an SSLSocket is returned unchanged.
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
            // Copied into an ArrayList because Arrays.asList has a fixed size and add would throw.
            List<String> enabled = new ArrayList<>(Arrays.asList(sslSocket.getEnabledProtocols()));
            for (String protocol : TLS_PROTOCOLS) {
                // For example, enabled [TLSv1] with all three supported becomes [TLSv1, TLSv1.1,
                // TLSv1.2]. Protocols that are already on keep their place and none are removed.
                if (supported.contains(protocol) && !enabled.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            // The final order keeps the existing protocols first, followed by whichever of TLSv1.1
            // and TLSv1.2 were added.
            sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
        }
        return socket;
    }
}

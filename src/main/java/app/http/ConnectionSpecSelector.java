/*
 * Walks a list of connection specs across retries of one HTTPS connection, with nextModeIndex as
 * the cursor. configureSecureSocket applies the first compatible spec at or after the cursor,
 * moves the cursor past it and records whether a later spec could still fit. retryAfterFailure
 * reads that record together with the exception to decide on another try, and it returns false if
 * no configuration has run yet.
 */
package app.http;

import okhttp3.ConnectionSpec;
import okhttp3.internal.Internal;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;

/**
 * Selects a configuration for an HTTPS connection from a list, falling back to the next one on retry.
 */
public final class ConnectionSpecSelector {
    private boolean isFallback;
    private boolean isFallbackPossible;
    private final List<ConnectionSpec> connectionSpecs;
    private int nextModeIndex = 0;
    public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }
    private boolean hasCompatibleSpec(SSLSocket socket) {
        for (int i = nextModeIndex; i < connectionSpecs.size(); i++) {
            ConnectionSpec spec = connectionSpecs.get(i);
            if (spec.isCompatible(socket)) {
                return true;
            }
        }
        return false;
    }

    public ConnectionSpec configureSecureSocket(SSLSocket sslSocket) throws UnknownServiceException {
        ConnectionSpec tlsConfiguration = null;
        for (int i = nextModeIndex, size = connectionSpecs.size(); i < size; i++) {
            ConnectionSpec tls = connectionSpecs.get(i);
            if (tls.isCompatible(sslSocket)) {
                tlsConfiguration = tls;
                // Example: with specs A, B, C where only A and C fit the socket, the first call
                // picks A and sets the cursor to 1, and hasCompatibleSpec then finds C, so
                // fallback is possible. The next call picks C and sets the cursor to 3, and
                // fallback is no longer possible.
                nextModeIndex = i + 1;
                break;
            }
        }
        if (tlsConfiguration == null) {
            throw new UnknownServiceException(
                    "Unable to find acceptable protocols. isFallback=" + isFallback
                            + ", modes=" + connectionSpecs +
                            ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
        }
        isFallbackPossible = hasCompatibleSpec(sslSocket);
        Internal.instance.apply(tlsConfiguration, sslSocket, isFallback);
        return tlsConfiguration;
    }


    public boolean retryAfterFailure(IOException e) {
        // Set before any check, so the next configureSecureSocket applies its spec in fallback
        // mode and its error message reports it, even when this call returns false.
        isFallback = true;
        if (!isFallbackPossible) {
            return false;
        }
        if (e instanceof ProtocolException) {
            return false;
        }
        if (e instanceof InterruptedIOException) {
            return false;
        }
        if (e instanceof SSLHandshakeException) {
            if (e.getCause() instanceof CertificateException) {
                return false;
            }
        }
        if (e instanceof SSLPeerUnverifiedException) {
            return false;
        }
        // Only handshake failures not caused by a certificate problem, and SSL protocol errors,
        // lead to a retry; any other IOException does not.
        return e instanceof SSLHandshakeException || e instanceof SSLProtocolException;
    }
}

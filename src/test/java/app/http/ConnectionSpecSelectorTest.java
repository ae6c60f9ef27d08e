/*
 * Drives ConnectionSpecSelector over two TLS specs, each allowing one protocol version, using
 * unconnected sockets from the default SSLContext. configureSecureSocket picks the next spec the
 * socket can use and narrows the socket's enabled protocols to it. retryAfterFailure then decides
 * from the exception whether a later spec is worth another attempt. Each selector is used in that
 * order: configure first, then ask about a retry.
 */
package app.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;

import okhttp3.ConnectionSpec;
import okhttp3.TlsVersion;
import okhttp3.internal.Internal;

import org.junit.Test;

public class ConnectionSpecSelectorTest {
    static {
        // Installs OkHttp's Internal instance before any selector runs, as no OkHttpClient is
        // created in these tests.
        Internal.initializeInstanceForTests();
    }

    /**
     * Both specs are MODERN_TLS restricted to a single version, so each enabled-protocol assertion
     * sees exactly one entry.
     */
    private static final ConnectionSpec TLS13 = spec(TlsVersion.TLS_1_3), TLS12 = spec(TlsVersion.TLS_1_2);

    private static ConnectionSpec spec(TlsVersion version) {
        return new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(version).build();
    }

    private static SSLSocket socket(String... protocols) throws Exception {
        SSLSocket socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
        socket.setEnabledProtocols(protocols);
        return socket;
    }

    @Test
    public void appliesFirstSpecThenFallsBackToNextOnRetry() throws Exception {
        ConnectionSpecSelector selector = new ConnectionSpecSelector(Arrays.asList(TLS13, TLS12));
        SSLSocket first = socket("TLSv1.3", "TLSv1.2");
        assertSame(TLS13, selector.configureSecureSocket(first));
        assertArrayEquals(new String[] {"TLSv1.3"}, first.getEnabledProtocols());
        // A handshake failure allows a retry while TLS12 is still untried.
        assertTrue(selector.retryAfterFailure(new SSLHandshakeException("x")));
        SSLSocket second = socket("TLSv1.3", "TLSv1.2");
        assertSame(TLS12, selector.configureSecureSocket(second));
        assertArrayEquals(new String[] {"TLSv1.2"}, second.getEnabledProtocols());
        try {
            // With both specs used, a third configure throws UnknownServiceException, and its
            // message reports the fallback state.
            selector.configureSecureSocket(socket("TLSv1.3", "TLSv1.2"));
            fail();
        } catch (UnknownServiceException e) {
            assertTrue(e.getMessage().contains("isFallback=true"));
        }
    }

    @Test
    public void skipsIncompatibleSpecAndRetriesOnlyWhenAnotherFits() throws Exception {
        ConnectionSpecSelector last = new ConnectionSpecSelector(Arrays.asList(TLS13, TLS12));
        // This socket supports only TLSv1.2, so TLS13 is skipped and TLS12 is chosen directly. No
        // spec remains after it, so a handshake failure gives no retry.
        assertSame(TLS12, last.configureSecureSocket(socket("TLSv1.2")));
        assertFalse(last.retryAfterFailure(new SSLHandshakeException("x")));

        ConnectionSpecSelector selector = new ConnectionSpecSelector(Arrays.asList(TLS13, TLS12));
        selector.configureSecureSocket(socket("TLSv1.3", "TLSv1.2"));
        // An SSLProtocolException counts as retryable while TLS12 is still ahead.
        assertTrue(selector.retryAfterFailure(new SSLProtocolException("x")));
        // Each of these is expected to refuse a retry: protocol errors, interrupts, handshake
        // failures caused by a certificate problem, unverified peers and plain IOExceptions.
        for (IOException e : new IOException[] {new ProtocolException(), new InterruptedIOException(),
                (IOException) new SSLHandshakeException("x").initCause(new CertificateException()),
                new SSLPeerUnverifiedException("x"), new IOException()}) {
            // e.toString is the assertion message, so a failure names the exception that broke it.
            assertFalse(e.toString(), selector.retryAfterFailure(e));
        }
    }
}

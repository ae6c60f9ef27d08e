package tls;

import h4.f_2;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * Trims a peer certificate chain for a given hostname. The concrete subclass is chosen through
 * f_2.
 */
public abstract class CertificateChainCleaner {
    public static CertificateChainCleaner get(X509TrustManager trustManager) {
        return f_2.j().c(trustManager);
    }

    /**
     * Declared to throw SSLPeerUnverifiedException when the chain cannot be cleaned for the
     * hostname.
     */
    public abstract List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}

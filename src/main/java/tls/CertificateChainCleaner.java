/*
 * Wraps OkHttp's internal chain cleaner behind this abstract type. get builds a cleaner for the
 * given trust manager from the current Platform and returns an anonymous subclass whose clean
 * passes the chain and hostname to it unchanged, along with any SSLPeerUnverifiedException.
 */
package tls;

import okhttp3.internal.platform.Platform;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * Trims a peer certificate chain for a given hostname. The concrete subclass is chosen through
 * Platform.
 */
public abstract class CertificateChainCleaner {
    public static CertificateChainCleaner get(X509TrustManager trustManager) {
        // A new platform cleaner is built on each get call and captured by the returned object.
        okhttp3.internal.tls.CertificateChainCleaner cleaner = Platform.get().buildCertificateChainCleaner(trustManager);
        return new CertificateChainCleaner() {
            @Override
            public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
                return cleaner.clean(chain, hostname);
            }
        };
    }

    public abstract List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}

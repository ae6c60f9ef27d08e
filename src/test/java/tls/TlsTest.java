/*
 * Tests OkHostnameVerifier and CertificateChainCleaner using a leaf and CA certificate loaded from
 * certs.pem. Host checks run on the leaf's subject alternative names, and pattern rules are
 * checked directly on strings. The chain cleaner is built from a trust manager that trusts just
 * one given certificate.
 */
package tls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.junit.Test;

public class TlsTest {
    // leaf: CN=cn.example.net, SAN dns *.example.com, www.test.org, ip 10.0.0.1, ::1; signed by ca
    private static final List<X509Certificate> certs = load();
    /**
     * The resource lists the leaf first and its CA second.
     */
    private static final X509Certificate leaf = certs.get(0), ca = certs.get(1);
    private final OkHostnameVerifier v = OkHostnameVerifier.INSTANCE;

    /**
     * Any parse error becomes an AssertionError, so class setup fails at once.
     */
    private static List<X509Certificate> load() {
        try {
            List<X509Certificate> list = new ArrayList<>();
            for (Certificate c : CertificateFactory.getInstance("X.509")
                    .generateCertificates(TlsTest.class.getResourceAsStream("certs.pem"))) {
                list.add((X509Certificate) c);
            }
            return list;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static X509TrustManager trusting(X509Certificate root) throws Exception {
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        // An empty keystore must be loaded with nulls before entries can be added.
        ks.load(null, null);
        ks.setCertificateEntry("root", root);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        // The default factory yields an X509 trust manager first, trusting only the given root.
        return (X509TrustManager) tmf.getTrustManagers()[0];
    }

    @Test
    public void verifiesHostAgainstLeafCertificate() {
        assertTrue(v.verifyCertificate("a.example.com", leaf));
        assertFalse(v.verifyCertificate("other.org", leaf));
    }

    @Test
    public void dnsNamesMatchCaseFoldedWithOneLabelWildcardAndNoCommonName() {
        // Matching ignores case, and a single trailing dot on the host is accepted.
        assertTrue(v.verifyCertificate("WWW.Test.ORG", leaf));
        assertTrue(v.verifyCertificate("www.test.org.", leaf));
        // A wildcard stands for exactly one label, so it matches neither two labels nor none.
        assertFalse(v.verifyCertificate("b.a.example.com", leaf));
        assertFalse(v.verifyCertificate("example.com", leaf));
        // The subject's common name is not used as a fallback when names do not match.
        assertFalse(v.verifyCertificate("cn.example.net", leaf));
        List<String> all = OkHostnameVerifier.getAllSubjectAltNames(leaf);
        // Index 1 is skipped because it holds ::1 in the JDK's own text form. The IP entries come
        // before the DNS names.
        assertEquals(Arrays.asList("10.0.0.1", "*.example.com", "www.test.org"), Arrays.asList(all.get(0), all.get(2), all.get(3)));
    }

    @Test
    public void ipHostsMatchOnlyIpEntriesByText() {
        assertTrue(v.verifyCertificate("10.0.0.1", leaf));
        assertFalse(v.verifyCertificate("10.0.0.2", leaf));
        assertTrue(v.verifyCertificate(OkHostnameVerifier.getAllSubjectAltNames(leaf).get(1), leaf)); // ::1 as the JDK writes it
        // "0::1" is the same address as ::1, but IP entries match by exact text.
        assertFalse(v.verifyCertificate("0::1", leaf));
    }

    @Test
    public void hostnamePatternRules() {
        assertTrue(v.verifyHostname("a.example.com", "*.Example.com."));
        // A wildcard must be the whole leftmost label, not part of one.
        assertFalse(v.verifyHostname("ab.example.com", "a*.example.com"));
        assertFalse(v.verifyHostname("a.b.com", "*.*.com"));
        assertFalse(v.verifyHostname("a.", "*."));
        // Null, empty, leading-dot and double-trailing-dot strings are rejected on either side.
        for (String bad : new String[] {null, "", ".example.com", "example.com.."}) {
            assertFalse(v.verifyHostname(bad, "example.com"));
            assertFalse(v.verifyHostname("example.com", bad));
        }
    }

    @Test
    public void chainCleanerAppendsTrustedRootOrRejects() throws Exception {
        // Given only the leaf, the cleaner appends the trusted CA to complete the chain.
        assertEquals(Arrays.<Certificate>asList(leaf, ca),
                CertificateChainCleaner.get(trusting(ca)).clean(Collections.<Certificate>singletonList(leaf), "a.example.com"));
        try {
            // With only the leaf in the trust store, cleaning must throw; reaching fail() means it
            // accepted the chain.
            CertificateChainCleaner.get(trusting(leaf)).clean(Collections.<Certificate>singletonList(leaf), "a.example.com");
            fail();
        } catch (SSLPeerUnverifiedException expected) {
        }
    }
}

/*
 * Checks that a server certificate's subject alternative names cover the host being connected to.
 * verify takes the first peer certificate from the SSL session. verifyCertificate routes
 * IP-address hosts to a textual match against iPAddress entries and all other hosts to
 * verifyHostname against each dNSName entry, and getSubjectAltNames extracts one entry type for
 * both paths. The subject's common name is never consulted.
 */
package tls;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class OkHostnameVerifier implements HostnameVerifier {
    public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

    private OkHostnameVerifier() {
    }

    // 7 is the iPAddress and 2 the dNSName subject alternative name type
    public static List<String> getAllSubjectAltNames(X509Certificate certificate) {
        List<String> ipAddresses = getSubjectAltNames(certificate, 7);
        List<String> dnsNames = getSubjectAltNames(certificate, 2);
        List<String> result = new ArrayList<>(ipAddresses.size() + dnsNames.size());
        result.addAll(ipAddresses);
        result.addAll(dnsNames);
        return result;
    }

    private static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            // A certificate without a subject-alternative-name extension gives null here, which
            // results in an empty list, as does a parse failure below.
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> entry : subjectAltNames) {
                // Each entry is a [type, value] list; entries shorter than two, of another type,
                // or with a null value are skipped.
                if (entry != null && entry.size() >= 2) {
                    Integer altNameType = (Integer) entry.get(0);
                    if (altNameType == null || altNameType.intValue() != type) {
                        continue;
                    }
                    String altName = (String) entry.get(1);
                    if (altName != null) {
                        result.add(altName);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    private boolean verifyDnsName(String hostname, X509Certificate certificate) {
        // Locale.US keeps lowercasing independent of the device locale, where Turkish rules would
        // map "I" to a dotless ı; verifyHostname relies on receiving a lowercase hostname.
        String lowerCaseHostname = hostname.toLowerCase(Locale.US);
        for (String pattern : getSubjectAltNames(certificate, 2)) {
            if (this.verifyHostname(lowerCaseHostname, pattern)) {
                return true;
            }
        }

        return false;
    }

    private boolean verifyIpAddress(String ipAddress, X509Certificate certificate) {
        List<String> altNames = getSubjectAltNames(certificate, 7);
        int size = altNames.size();

        for (int i = 0; i < size; ++i) {
            // Matching is textual and ignores case, so "::1" does not match an entry written
            // "0:0:0:0:0:0:0:1".
            if (ipAddress.equalsIgnoreCase(altNames.get(i))) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // Only the leaf certificate, at index 0, is checked; an SSLException, including
            // SSLPeerUnverifiedException for an unverified peer, yields false.
            return this.verifyCertificate(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    public boolean verifyCertificate(String host, X509Certificate certificate) {
        // Hosts for which Util.verifyAsIpAddress returns true are matched against IP entries. All
        // others are matched against DNS names.
        return okhttp3.internal.Util.verifyAsIpAddress(host) ? this.verifyIpAddress(host, certificate) : this.verifyDnsName(host, certificate);
    }

    public boolean verifyHostname(String hostname, String pattern) {
        // A null or empty name, a leading dot or a trailing ".." rejects the hostname or the
        // pattern before any matching.
        if (hostname != null && hostname.length() != 0 && !hostname.startsWith(".") && !hostname.endsWith("..")) {
            if (pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
                String absoluteHostname = hostname;
                // Appending a trailing dot makes the absolute and relative forms equal:
                // "example.com" and "example.com." both become "example.com.".
                if (!hostname.endsWith(".")) {
                    absoluteHostname = hostname + '.';
                }

                String absolutePattern = pattern;
                if (!pattern.endsWith(".")) {
                    absolutePattern = pattern + '.';
                }

                // Only the pattern is lowercased here; the hostname is expected to be lowercase
                // already, as verifyDnsName provides.
                absolutePattern = absolutePattern.toLowerCase(Locale.US);
                if (absolutePattern.contains("*")) {
                    // only a single leading "*." wildcard matching one label is accepted
                    if (absolutePattern.startsWith("*.") && absolutePattern.indexOf('*', 1) == -1) {
                        // A hostname shorter than the pattern cannot match: "com." (4 characters)
                        // against "*.com." (6 characters) fails.
                        if (absoluteHostname.length() < absolutePattern.length()) {
                            return false;
                        } else if ("*.".equals(absolutePattern)) {
                            return false;
                        } else {
                            // Dropping the "*" turns "*.example.com." into the suffix
                            // ".example.com.", which the hostname must end with.
                            String suffix = absolutePattern.substring(1);
                            if (!absoluteHostname.endsWith(suffix)) {
                                return false;
                            } else {
                                // For "a.example.com." the prefix "a" has no dot and matches. For
                                // "b.a.example.com." the prefix "b.a" has one and fails, so the
                                // wildcard covers exactly one label.
                                int prefixLength = absoluteHostname.length() - suffix.length();
                                return prefixLength <= 0 || absoluteHostname.lastIndexOf('.', prefixLength - 1) == -1;
                            }
                        }
                    } else {
                        return false;
                    }
                } else {
                    // Without a wildcard, the normalized names must match exactly; for example,
                    // host "example.com" passes against pattern "Example.COM" once both become
                    // "example.com.".
                    return absoluteHostname.equals(absolutePattern);
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}

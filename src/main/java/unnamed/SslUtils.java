/*
 * Builds TLS settings, an SSLSocketFactory paired with the X509TrustManager inside it, from an
 * optional client key and CA certificate streams. createSslConfig first loads keys and
 * certificates, then picks the trust manager: an explicit one, else the X.509 one from the given
 * certificates, else the system one. The public createDefaultSslConfig passes no key and an empty
 * certificate list, so it uses the system trust manager, or null when that cannot be loaded.
 * trustAllManager and trustAllHostnames pass every check to the system trust manager and the
 * default HTTPS hostname verifier.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 类SslUtils.java的实现描述：SSL 相关
 */
public class SslUtils {

    public static SslConfig createDefaultSslConfig() {
        return createSslConfig(null, null, null);
    }

    /**
     * The three-argument call from createDefaultSslConfig leaves certIn as an empty array, not
     * null.
     */
    private static SslConfig createSslConfig(X509TrustManager trustManager,
                                             InputStream keyIn,
                                             String keyPwd,
                                             InputStream... certIn) {
        SslConfig conf = new SslConfig();
        try {
            KeyManager[] keyManagers = createKeyManagers(keyIn, keyPwd);
            TrustManager[] trustManagers = createTrustManagers(certIn);

            X509TrustManager trustM = trustManager;
            if (trustM == null) {
                // When certificates were loaded, only their X.509 manager is considered; if that
                // array has none, trustM stays null and the system store is not consulted.
                if (trustManagers != null) {
                    trustM = findX509TrustManager(trustManagers);
                } else {
                    trustM = loadSystemTrustManager();
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The chosen manager is the context's only trust manager, and the same object is
            // stored in the config so callers needing both get a matching pair.
            sslContext.init(keyManagers, new TrustManager[]{trustM}, null);
            conf.sslSocketFactory = sslContext.getSocketFactory();
            conf.trustManager = trustM;
            return conf;
        } catch (NoSuchAlgorithmException e) {
            // Only errors from SSLContext.getInstance and init reach here; key and certificate
            // failures were already logged and turned into null.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
    }

    // 未指定证书时使用系统默认的信任库
    private static X509TrustManager loadSystemTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default CA store.
            trustManagerFactory.init((KeyStore) null);
            return findX509TrustManager(trustManagerFactory.getTrustManagers());
        } catch (Exception e) {
            LogUtil.logError(e);
            return null;
        }
    }

    /**
     * Turns the null from loadSystemTrustManager into a CertificateException, so a missing system
     * manager makes trust checks fail rather than pass.
     */
    private static X509TrustManager requireSystemTrustManager() throws CertificateException {
        X509TrustManager tm = loadSystemTrustManager();
        if (tm == null) {
            throw new CertificateException("No system trust manager available");
        }
        return tm;
    }

    private static X509TrustManager findX509TrustManager(
            TrustManager[] trustManagers) {
        // Returns the first X.509 manager in array order, or null when there is none.
        for (TrustManager tm : trustManagers) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }

    private static KeyManager[] createKeyManagers(
            InputStream keyIn, String keyPwd) {
        // Both a stream and a password are needed; with either missing, no client key is offered.
        if (keyIn == null || keyPwd == null) {
            return null;
        }
        try {
            // Expects a BKS keystore, and the same password unlocks the store and its keys; any
            // failure is logged and means no key managers.
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(keyIn, keyPwd.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory
                    .getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, keyPwd.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            LogUtil.logError(e);
            return null;
        }
    }

    private static TrustManager[] createTrustManagers(
            InputStream... certIn) {

        // A null or empty list means no custom trust managers, so createSslConfig falls back to
        // the system store.
        if (certIn == null || certIn.length <= 0) {
            return null;
        }
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) starts an empty in-memory store for the certificates below.
            trustStore.load(null);
            int index = 0;

            for (InputStream ca : certIn) {
                // Each certificate is stored under its position as alias, e.g. the second stream
                // becomes "1", and its stream is closed once read.
                trustStore.setCertificateEntry(Integer.toString(index++),
                        cf.generateCertificate(ca));
                if (ca != null) {
                    try {
                        ca.close();
                    } catch (IOException e) {
                        LogUtil.logError(e);
                    }
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Managers from this store trust only the certificates added above, not the system
            // CAs.
            trustManagerFactory.init(trustStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            LogUtil.logError(e);
            return null;
        }

    }

    /**
     * Both checks go to the system trust manager, which is reloaded on every call, and throw
     * CertificateException when it cannot be loaded.
     */
    public static X509TrustManager trustAllManager = new X509TrustManager() {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            requireSystemTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            requireSystemTrustManager().checkServerTrusted(chain, authType);
        }

        // Gives an empty array instead of null when the system manager cannot be loaded.
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            X509TrustManager tm = loadSystemTrustManager();
            return tm == null ? new X509Certificate[0] : tm.getAcceptedIssuers();
        }
    };

    /**
     * Delegates to the default HTTPS hostname verifier, so results match the standard hostname
     * check.
     */
    public static HostnameVerifier trustAllHostnames = new HostnameVerifier() {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Pairs a socket factory with the trust manager it was built from; both fields are public and
     * filled by createSslConfig.
     */
    public static class SslConfig {
        public X509TrustManager trustManager;
        public SSLSocketFactory sslSocketFactory;
    }
}

/*
 * Collects X.509 certificates in a static list and builds an OkHttpClient that trusts only them
 * for TLS, or keeps the platform's default trust when the list is empty. buildClient runs when
 * OkHttpEngine creates its client, so addCertificate does not change a client that already exists.
 */
package com.lanvaria.myokhttp;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 网络配置：加入的证书作为OkHttpEngine的https信任证书
 */
public class NetConfig {
    /**
     * Shared by the whole process and not synchronized; a certificate that fails to parse is not
     * added.
     */
    private static final List<Certificate> sCertificates = new ArrayList<>();

    /**
     * 加入一个X.509证书，需在OkHttpEngine首次使用前调用
     */
    public static void addCertificate(InputStream inputStream) {
        try {
            // A stream that does not hold a valid certificate is only logged, and the stream is
            // closed in every case, so the caller must not reuse it.
            sCertificates.add(CertificateFactory.getInstance("X.509").generateCertificate(inputStream));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 没有加入证书时用系统默认的信任证书
     */
    static OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (!sCertificates.isEmpty()) {
            try {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null) initialises an empty in-memory key store, which must happen before
                // setCertificateEntry can be called on it.
                keyStore.load(null);
                for (int i = 0; i < sCertificates.size(); i++) {
                    // Each entry needs a unique alias; the index gives cert0, cert1 and so on.
                    keyStore.setCertificateEntry("cert" + i, sCertificates.get(i));
                }
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                // Uses the first trust manager the factory returns, cast to X509TrustManager.
                X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new X509TrustManager[]{trustManager}, null);
                // If any step above throws, this line is not reached and the client keeps the
                // default TLS setup.
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder.build();
    }
}

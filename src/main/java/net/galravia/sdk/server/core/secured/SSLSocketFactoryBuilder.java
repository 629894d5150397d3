/*
 * Builds an SSLSocketFactory from settings collected through chained setters that each store one
 * value and return the builder. Nothing is read until build(), which creates one
 * CertificateFactory, uses it to parse the server certificates and the user certificate from raw
 * resources, reads a PKCS#8 private key, and turns these into a TrustManagerFactory and a
 * KeyManagerFactory. Either factory may come back null, and SSLContext.init then uses the
 * installed providers' defaults for that side. build() leaves the builder unchanged, so calling it
 * again re-reads every resource and returns a new factory.
 */
package net.galravia.sdk.server.core.secured;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * RU:
 * Класс для подключения защищенных соединеий (https/ssl).
 */
@SuppressWarnings( { "WeakerAccess", "unused" }) public class SSLSocketFactoryBuilder {

    // Base alias for trusted entries in loadTMF: the first certificate is stored as "ca", later
    // ones get the alias plus their 1-based position, so three certificates become "ca", "ca2",
    // "ca3".
    private static final String SERVER_TRUSTED_CERTIFICATE_ALIAS = "ca";

    private final Context mContext;

    /** Тип сертификатов которые используются в конфиге. Обычно это "x.509" (дефолтовая настройка).
     * В класс CertificateFactory, при её инициализации, передается этот тип. */
    private String mCertificateFactoryType = "X.509";
    /** Поставщик сертификатов, если нужно установить определенного провайдера. Если null, то поставщик устанавливается по дефолту */
    private String mCertificateFactoryProvider = null;

    /** Алгоритм шифрования для KeyFactory */
    private String mKeyFactoryAlgorithm = "RSA";
    /** Провайдер для KeyFactory */
    private String mKeyFactoryProvider = null;

    /**
     * ru:
     * Raw-ресурсы с сертификатами сервера, которым доверяет клиент.
     * Используется не дефолтный источник доверенных сертификатов, а сохраненный в ресурсах.
     */
    private List<Integer> mServerTrustedCertificateResources;
    /** Сертификат конкретного юзера для связи с сервером */
    private X509Certificate mUserCertificate = null;
    // Zero means no resource was set, since loadUserCertificate only opens the resource when this
    // is non-zero; a certificate object set through the other overload takes precedence.
    private int mUserCertificateResource;
    /** Приватный ключ конкретного юзера */
    private PrivateKey mPrivateKey = null;
    // Zero means unset; the resource must hold raw PKCS#8 bytes, and a PrivateKey object set
    // directly takes precedence over it.
    private int mPrivateKeyResource;

    /** Готовое хранилище ключей юзера; если задано, используется вместо сертификата и приватного ключа */
    private KeyStore mUserCredentialsKeystore = null;

    /** Алгоритмы для TrustManagerFactory и KeyManagerFactory */
    private String mTrustManagerFactoryAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
    // Used only when loadKMF has a keystore to wrap.
    private String mKeyManagerFactoryAlgorithm = "X509";

    // Its toString() value is the protocol name passed to SSLContext.getInstance.
    private SSLProtocol mSSLProtocol = SSLProtocol.TLS;

    // The context is only used during build() to open raw resources.
    public SSLSocketFactoryBuilder(@NonNull Context context) {
        mContext = context;
    }

    // Passed to CertificateFactory.getInstance; it must yield X509Certificate objects, because the
    // loaders cast every parsed certificate to that type.
    public SSLSocketFactoryBuilder certificateFactoryType(@NonNull String certType) {
        mCertificateFactoryType = certType;
        return this;
    }

    // While this stays null, the certificate factory is looked up without naming a provider.
    public SSLSocketFactoryBuilder certificateFactoryProvider(@NonNull String certFactoryProvider) {
        mCertificateFactoryProvider = certFactoryProvider;
        return this;
    }

    // Must match the key type stored in the private-key resource, or generatePrivate fails.
    public SSLSocketFactoryBuilder keyFactoryAlgorithm(@NonNull String keyFacroryAlgorith) {
        mKeyFactoryAlgorithm = keyFacroryAlgorith;
        return this;
    }

    public SSLSocketFactoryBuilder keyFactoryProvider(@NonNull String keyFactoryProvider) {
        mKeyFactoryProvider = keyFactoryProvider;
        return this;
    }

    // The list is created on first use and keeps every call, so adding the same resource twice
    // stores that certificate under two aliases.
    public SSLSocketFactoryBuilder addServerTrustedCertificate(@RawRes int serverTrustedCertificateResource) {
        if (mServerTrustedCertificateResources == null) {
            mServerTrustedCertificateResources = new ArrayList<>();
        }
        mServerTrustedCertificateResources.add(serverTrustedCertificateResource);
        return this;
    }

    // Ignored when a certificate object has also been set.
    public SSLSocketFactoryBuilder userCertificate(@RawRes int userCertificateResource) {
        mUserCertificateResource = userCertificateResource;
        return this;
    }

    public SSLSocketFactoryBuilder userCertificate(@NonNull X509Certificate userCertificate) {
        mUserCertificate = userCertificate;
        return this;
    }

    // Ignored when a PrivateKey object has also been set.
    public SSLSocketFactoryBuilder privateKey(@RawRes int privateKeyResource) {
        mPrivateKeyResource = privateKeyResource;
        return this;
    }

    public SSLSocketFactoryBuilder privateKey(@NonNull PrivateKey privateKey) {
        mPrivateKey = privateKey;
        return this;
    }

    // When set, loadKMF uses this keystore as is; build() still loads any user certificate and key
    // resources, but they are not used. Its key entries must be recoverable with a null password,
    // since that is what loadKMF passes to the key manager factory.
    public SSLSocketFactoryBuilder userCredentialsKeystore(@NonNull KeyStore userCredentialsKeystore) {
        mUserCredentialsKeystore = userCredentialsKeystore;
        return this;
    }

    // Defaults to the platform's default trust algorithm; only used when at least one server
    // certificate was added.
    public SSLSocketFactoryBuilder trustManagerFactoryAlgorithm(@NonNull String trustManagerFactoryAlgorithm) {
        mTrustManagerFactoryAlgorithm = trustManagerFactoryAlgorithm;
        return this;
    }

    public SSLSocketFactoryBuilder keyManagerFactoryAlgorithm(@NonNull String keyManagerFactoryAlgorithm) {
        mKeyManagerFactoryAlgorithm = keyManagerFactoryAlgorithm;
        return this;
    }

    // TLS unless changed here.
    public SSLSocketFactoryBuilder SSLContextProtocol(@NonNull SSLProtocol sslProtocol) {
        mSSLProtocol = sslProtocol;
        return this;
    }

    // Throws the first exception met by any loader, so a single bad resource fails the whole build
    // and no factory is returned.
    public SSLSocketFactory build() throws CertificateException, NoSuchProviderException, IOException, KeyStoreException,
            NoSuchAlgorithmException, KeyManagementException, InvalidKeySpecException, UnrecoverableKeyException {

        // Created first because both certificate loaders parse with this same instance.
        CertificateFactory certificateFactory = loadCertificateFactory();
        List<X509Certificate> serverTrustedCertificates = loadServerTrustedCertificates(certificateFactory);
        X509Certificate userCertificate = loadUserCertificate(certificateFactory);
        PrivateKey userCertPrivateK = loadUserCertPrivateKey();

        TrustManagerFactory tmf = loadTMF(serverTrustedCertificates);
        KeyManagerFactory kmf = loadKMF(userCertificate, userCertPrivateK);

        // Create an SSLContext that uses our TrustManager factory
        SSLContext sslContext = SSLContext.getInstance(mSSLProtocol.toString());
        // A null factory passes null managers, so that side falls back to defaults: with no
        // trusted certificates added the platform trust store decides, and with no credentials no
        // client certificate is configured. The null random source also means the default one.
        sslContext.init(kmf == null ? null : kmf.getKeyManagers(), tmf == null ? null : tmf.getTrustManagers(), null);
        return sslContext.getSocketFactory();
    }

    /**
     * Load certificate factory
     */
    @NonNull private CertificateFactory loadCertificateFactory() throws CertificateException, NoSuchProviderException {
        // Choosing the one-argument overload when no provider is set lets the platform pick the
        // highest-priority provider for the type.
        return mCertificateFactoryProvider == null ?
            CertificateFactory.getInstance(mCertificateFactoryType) :
            CertificateFactory.getInstance(mCertificateFactoryType, mCertificateFactoryProvider);
    }

    /**
     * Load server-side trusted certificates
     */
    @NonNull
    private List<X509Certificate> loadServerTrustedCertificates(@NonNull CertificateFactory certFactory)
        throws CertificateException, NoSuchProviderException, IOException {

        List<X509Certificate> result = new ArrayList<>();
        // With no certificates added the list stays empty, which later makes loadTMF return null.
        if (mServerTrustedCertificateResources == null) { return result; }

        for (int serverTrustedCertificateResource : mServerTrustedCertificateResources) {

            // Each resource is parsed as exactly one certificate; the buffered stream is closed
            // once that certificate has been added.
            InputStream serverTrustedCertIS = new BufferedInputStream(mContext.getResources().openRawResource(serverTrustedCertificateResource));
            X509Certificate serverTrustedCertificate = (X509Certificate) certFactory.generateCertificate(serverTrustedCertIS);
            result.add(serverTrustedCertificate);
            serverTrustedCertIS.close();
        }
        return result;
    }

    /** Load user-side certificate */
    @Nullable
    private X509Certificate loadUserCertificate(@NonNull CertificateFactory certFactory) throws CertificateException {
        // A directly set certificate wins over the resource, so the resource is never opened in
        // that case.
        if (mUserCertificate != null) return mUserCertificate;

        if (mUserCertificateResource != 0) {
            InputStream userCertIS = new BufferedInputStream(mContext.getResources().openRawResource(mUserCertificateResource));
            try {
                return (X509Certificate) certFactory.generateCertificate(userCertIS);
            } finally {
                // Close errors are swallowed so the parse result or parse exception is what the
                // caller sees.
                try { userCertIS.close(); } catch (IOException ignored) { }
            }
        }
        return null;
    }

    /** Load user-side private key */
    @Nullable
    private PrivateKey loadUserCertPrivateKey()
        throws NoSuchAlgorithmException, NoSuchProviderException, IOException, InvalidKeySpecException {

        if (mPrivateKey != null) return mPrivateKey;

        if (mPrivateKeyResource != 0) {
            // Built only when a key resource is set, so a bad algorithm or provider name fails the
            // build only in that case.
            KeyFactory keyFactory = mKeyFactoryProvider == null ?
                KeyFactory.getInstance(mKeyFactoryAlgorithm) :
                KeyFactory.getInstance(mKeyFactoryAlgorithm, mKeyFactoryProvider);

            InputStream privateKeyIS = new BufferedInputStream(mContext.getResources().openRawResource(mPrivateKeyResource));
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;
            // Copies the whole resource in 1024-byte chunks; a 1218-byte key file is read as 1024
            // then 194 bytes, and the next read returns -1 and ends the loop.
            while ((bytesRead = privateKeyIS.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            privateKeyIS.close();
            output.flush();
            byte[] privateKeyArray = output.toByteArray();

            // The bytes are taken as an unencrypted PKCS#8 key, so PEM text or a
            // password-protected key makes generatePrivate throw InvalidKeySpecException.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKeyArray);
            output.close();
            return keyFactory.generatePrivate(keySpec);
        }

        return null;
    }

    /** Loading a factory, to create trust manager (ssl stuff) */
    @Nullable
    private TrustManagerFactory loadTMF(@NonNull List<X509Certificate> serverTrustedCertificates)
        throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {

        // Returning null rather than an empty factory keeps the default trust store in use when no
        // server certificates were added.
        if (serverTrustedCertificates.size() == 0) { return null; }

        // Create a Keystore containing our trusted CAs
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // A KeyStore must be loaded before entries can be set; loading from null creates an empty
        // in-memory store.
        keyStore.load(null);
        for (int i = 0; i < serverTrustedCertificates.size(); i++)
            keyStore.setCertificateEntry(i == 0 ? SERVER_TRUSTED_CERTIFICATE_ALIAS : SERVER_TRUSTED_CERTIFICATE_ALIAS + (i + 1),
                serverTrustedCertificates.get(i));

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(mTrustManagerFactoryAlgorithm);
        // Only the certificates put into this keystore are trusted, so the platform's default
        // roots are not consulted once any certificate is added.
        tmf.init(keyStore);

        return tmf;
    }

    /** Loading a factory, to create key manager (ssl stuff) */
    @Nullable
    private KeyManagerFactory loadKMF(@Nullable X509Certificate userCertificate, @Nullable PrivateKey userCertPrivateKey)
        throws CertificateException, NoSuchAlgorithmException, IOException, KeyStoreException, UnrecoverableKeyException {

        KeyStore credentialsKeystore;
        // Order of preference: a supplied keystore, then one built from the user certificate; with
        // neither, null is returned and no client certificate is offered.
        if (mUserCredentialsKeystore != null) {
            credentialsKeystore = mUserCredentialsKeystore;
        } else if (userCertificate != null) {
            credentialsKeystore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Sets a key-pair (private key and a certificate chain) or a certificate
            credentialsKeystore.load(null);
            // The subject distinguished name serves as the entry's alias.
            String alias = userCertificate.getSubjectDN().getName();
            // Without a private key only a trusted-certificate entry is stored, which gives the
            // key manager no key to present.
            if (userCertPrivateKey == null) {
                // only certificate
                credentialsKeystore.setCertificateEntry(alias, userCertificate);
            } else {
                // key and certificate
                credentialsKeystore.setKeyEntry(alias, userCertPrivateKey, null, new Certificate[] { userCertificate });
            }
        } else { return null; }

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(mKeyManagerFactoryAlgorithm);
        kmf.init(credentialsKeystore, null);

        return kmf;
    }
}

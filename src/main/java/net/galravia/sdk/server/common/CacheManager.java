package net.galravia.sdk.server.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.galravia.sdk.utility.Files;

@SuppressWarnings("unused")
public enum CacheManager {
    INSTANCE;

    /**
     * Stores serializable object with the given key in the local cache storage.
     *
     * @param context      Application context.
     * @param key          Key identifying a serializable object inside of the local cache.
     * @param serializable Serializable element to be saved.
     * @param <T>          Type of the element to be saved.
     */
    public synchronized <T extends Serializable> boolean put(@NonNull Context context, @NonNull String key, @NonNull T serializable) {
        final File cacheFile = generateCacheFile(context, key);

        if (cacheFile == null) return false;

        try {
            final OutputStream fileOutputStream = new FileOutputStream(cacheFile);
            final OutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            final CipherOutputStream cipherOutputStream = new CipherOutputStream(bufferedOutputStream, generateCipher(Cipher.ENCRYPT_MODE));
            final ObjectOutput outputObject = new ObjectOutputStream(cipherOutputStream);

            try {
                outputObject.writeObject(serializable);
                return true;
            } finally {
                outputObject.close();
            }

        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Retrieves a serializable object from the local cache storage.
     *
     * @param context Application context.
     * @param key     Key identifying a serializable object inside of the local cache.
     * @return Certain cache element or {@code null}.
     * @throws ClassCastException in case the serializable object was saved to the cache using a
     *                            different type.
     */
    @Nullable
    public synchronized <T extends Serializable> T get(@NonNull Context context, @NonNull String key) throws ClassCastException {
        final File cacheFile = generateCacheFile(context, key);

        if (cacheFile == null) return null;

        try {
            final InputStream fileInputStream = new FileInputStream(cacheFile);
            final InputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
            final CipherInputStream cipherInputStream = new CipherInputStream(bufferedInputStream, generateCipher(Cipher.DECRYPT_MODE));
            final ObjectInput inputObject = new ObjectInputStream(cipherInputStream);

            try {
                @SuppressWarnings("unchecked") final T descrialized = (T) inputObject.readObject();
                return descrialized;
            } finally {
                inputObject.close();
            }

        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Puts the given serializable item to the appropriate list stored in the cache with
     * the given {@code key}. If there is no such list inside of the local cache, {@code false}
     * is returned.
     *
     * @param context      Application context.
     * @param key          Key identifying a serializable object list inside of the local cache.
     * @param serializable Element to be added to the cached list.
     * @param <T>          Element type to be added to the cached list.
     * @return {@code true} if the given object addition was successful, {@code false} otherwise.
     * Please note, if there is a cached non-list item under the given {@code key}, {@code false}
     * will be returned as well.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends Serializable> boolean addToCachedList(@NonNull Context context, @NonNull String key, @NonNull T serializable) {
        final Serializable fromCache = get(context, key);
        if (fromCache != null) try {
            ArrayList<T> list = (ArrayList<T>) fromCache;

            // Removing an old one
            list.remove(serializable);
            // Adding a new one to the end
            list.add(serializable);

            return put(context, key, list);

        } catch (ClassCastException ex) {
            return false;
        }

        return false;
    }

    /**
     * Attempts to remove an element stored by the given key from the local cache storage.
     *
     * @param context Application context.
     * @param key     Key identifying a serializable object inside of the local cache.
     * @return {@code true} in case the file was deleted or it were non-existent at the moment
     * of method call, {@code false} otherwise (in case the file could not be removed).
     */
    public synchronized boolean remove(@NonNull Context context, @NonNull String key) {
        final File shouldBeRemoved = generateCacheFile(context, key);

        return shouldBeRemoved != null && (!shouldBeRemoved.exists() || shouldBeRemoved.delete());

    }

    /**
     * Removes the given serializable item from the appropriate list stored in the cache with
     * the given {@code key} if such item exists.
     *
     * @param context      Application context.
     * @param key          Key identifying a serializable object list inside of the local cache.
     * @param serializable Element to be removed.
     * @param <T>          Element type to be removed from the cached list.
     * @return {@code true} if the list was stored back successfully, whether or not it contained
     * the element. {@code false} otherwise.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends Serializable> boolean removeFromCachedList(@NonNull Context context, @NonNull String key, @NonNull T serializable) {
        final Serializable fromCache = get(context, key);
        if (fromCache != null) try {
            ArrayList<T> list = (ArrayList<T>) fromCache;

            // Removing an old one
            list.remove(serializable);

            return put(context, key, list);

        } catch (ClassCastException ex) {
            return false;
        }

        return false;

    }

    /**
     * Removes all element from the local cache.
     *
     * @param context Application context.
     * @return {@code true} in case the cached content were successfully cleared, {@code false} otherwise.
     */
    public synchronized boolean reset(@NonNull Context context) {
        final File cacheDir = getStorageDir(context);
        return cacheDir != null && Files.deleteDir(cacheDir);
    }

    @NonNull
    private Cipher generateCipher(int encryptMode) throws
            NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException {

        final Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
        final IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[]{
                0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08,
                0x09, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F, 0x10,
        });
        final SecretKeySpec secretKeySpec = new SecretKeySpec("".getBytes(), "AES");

        cipher.init(encryptMode, secretKeySpec, ivParameterSpec);

        return cipher;
    }

    @Nullable
    private File generateCacheFile(@NonNull Context context, @NonNull String itemCacheKey) {
        final File cacheDir = getStorageDir(context);
        return cacheDir != null ? new File(cacheDir, String.valueOf(itemCacheKey.hashCode())) : null;
    }

    @Nullable
    private File getStorageDir(@NonNull Context context) {
        final File appCacheDir = context.getCacheDir();
        if (appCacheDir != null &&
                (appCacheDir.exists() &&
                        appCacheDir.isDirectory() &&
                        appCacheDir.canRead() &&
                        appCacheDir.canWrite())) {

            // Returning an existing or freshly created directory
            final File cacheDir = new File(appCacheDir, "caches");
            return (cacheDir.exists() && cacheDir.isDirectory()) ? cacheDir : cacheDir.mkdir() ? cacheDir : null;

        } else {
            return null;
        }
    }
}

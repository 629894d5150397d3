/*
 * Reads the destination url of a loaded ad by walking private fields of the ad library's AdView
 * through reflection. It then keeps only the text after the last encoded adurl= marker. Which of
 * two field paths is used depends on the runtime class of an inner object. Any failure along the
 * way yields null instead of an exception.
 */
package net.galravia.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzy;
import com.google.android.gms.internal.ads.zzej;

import java.lang.reflect.Field;

/**
 * Contains helper methods to integrate an ad campaign into an app.
 */
public enum GalraviaAds {
    /**
     * The Singleton GalraviaAds instance.
     */
    MANAGER;

    /**
     * Extracts the ad url from an {@link AdView} by reading the ad library's internal fields
     * through reflection.
     *
     * @param adView the {@link AdView} holding the loaded ad.
     * @return the ad url or null if an error occurred.
     */
    @Nullable
    public String extractAdUrl(@NonNull final AdView adView) {
        try {
            // The field is declared on AdView's superclass, so the lookup starts there, because
            // getDeclaredField does not search superclasses.
            Field zzutField = adView.getClass().getSuperclass().getDeclaredField("zzut");
            zzutField.setAccessible(true);
            Object zzut = zzutField.get(adView);

            Field zzasyField = zzut.getClass().getDeclaredField("zzasy");
            zzasyField.setAccessible(true);
            Object zzasy = zzasyField.get(zzut);

            String adUrl;
            // The path depends on the inner object's type. A zzy instance is read through the
            // field declared on zza, the other case through the one declared on zzej.
            if (zzasy instanceof zzy) {
                Field zzvwField = zza.class.getDeclaredField("zzvw");
                zzvwField.setAccessible(true);
                Object zzvw = zzvwField.get(zzasy);
                Field zzacsField = zzvw.getClass().getDeclaredField("zzacs");
                zzacsField.setAccessible(true);
                Object zzacs = zzacsField.get(zzvw);
                Field zzaedField = zzacs.getClass().getDeclaredField("zzaed");
                zzaedField.setAccessible(true);
                Object zzaed = zzaedField.get(zzacs);
                Field zzcrxField = zzaed.getClass().getDeclaredField("zzcrx");
                zzcrxField.setAccessible(true);
                adUrl = (String) zzcrxField.get(zzaed);
            } else {
                Field zzufField = zzej.class.getDeclaredField("zzuf");
                zzufField.setAccessible(true);
                Object zzuf = zzufField.get(zzasy);
                Object jsonAdsDefect = zzuf.getClass().getField("e").get(zzuf);
                // When e is null the url comes from a nested object under a; otherwise it comes
                // from the parameters object under e.
                if (jsonAdsDefect == null) {
                    Object tempVideoUrls = zzuf.getClass().getField("a").get(zzuf);
                    Field compressedVideoField = tempVideoUrls.getClass().getDeclaredField("e");
                    compressedVideoField.setAccessible(true);
                    Object compressedVideo = compressedVideoField.get(tempVideoUrls);
                    adUrl = (String) compressedVideo.getClass().getField("d").get(compressedVideo);
                } else {
                    Object parameters = jsonAdsDefect.getClass().getField("j").get(jsonAdsDefect);
                    Object clickCommand = parameters.getClass().getField("A").get(parameters);
                    Object finalUrl = parameters.getClass().getField("z").get(parameters);
                    // A is preferred and z is the fallback. Either value is cast to String.
                    adUrl = (String) (clickCommand != null ? clickCommand : finalUrl);
                }
            }

            if (adUrl != null) {
                String adurlKey = "adurl%3D";
                final int index = adUrl.lastIndexOf(adurlKey);
                if (index != -1) {
                    return adUrl.substring(index + adurlKey.length());
                }
            }
        } catch (Exception e) {
            /* ignore */
        }

        // Reached on any reflection failure or failed cast, on a null url, or when the marker is
        // absent.
        return null;
    }
}

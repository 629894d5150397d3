package ua.calmenia.utils;

import android.content.Context;

import java.util.ArrayList;

import net.galravia.sdk.GalraviaAPI;
import net.galravia.sdk.GalraviaReports;
import net.galravia.sdk.models.Galravia;
import net.galravia.sdk.server.common.CacheManager;

import timber.log.Timber;

/**
 * Resolves recognised payloads without the network, from the offline offers the SDK last
 * downloaded, and records each such recognition so the SDK can report it later.
 */
public enum GalraViaOfflineOffers {
    MANAGER;

    /**
     * The SDK caches the offline offers list under the tag of its offline request.
     */
    private static final String OFFLINE_OFFERS_CACHE_KEY = "ECHOTAGS.offline";
    private static final long FIRST_PAGE = 1;

    /**
     * Downloads the offline offers; the SDK stores a successful answer in its cache.
     */
    public void load(Context context) {
        GalraviaAPI.ECHOTAGS.offline(context, true, true, FIRST_PAGE, Long.MAX_VALUE, (offers, error, serverError) ->
                Timber.d("Galravia offline offers: %d, error: %s", offers == null ? 0 : offers.size(), error));
    }

    /**
     * The cached offer whose payload id equals id, or null when there is none.
     */
    public Galravia resolve(Context context, String id) {
        ArrayList<Galravia> offers = CacheManager.INSTANCE.get(context, OFFLINE_OFFERS_CACHE_KEY);
        if (offers == null) {
            return null;
        }
        for (Galravia offer : offers) {
            if (id.equals(offer.getPayloadId())) {
                GalraviaReports.MANAGER.addOfflineRecognitionReport(context, offer);
                return offer;
            }
        }
        return null;
    }
}

package net.galravia.sdk;

import android.content.Context;
import android.support.annotation.NonNull;

import net.galravia.sdk.requests.auth.AuthRequests;
import net.galravia.sdk.requests.categories.CategoriesRequests;
import net.galravia.sdk.requests.cities.CitiesRequests;
import net.galravia.sdk.requests.countries.CountriesRequests;
import net.galravia.sdk.requests.echotags.EchotagsRequests;
import net.galravia.sdk.requests.genres.GenresRequests;
import net.galravia.sdk.requests.musics.MusicsRequests;
import net.galravia.sdk.requests.streams.StreamsRequests;
import net.galravia.sdk.server.common.ServerRequestsLauncher;

/**
 * This class provides access to the public API request groups.
 * <ul>
 * <li>{@link AuthRequests AUTH REQUESTS}</li>
 * <li>{@link CategoriesRequests CATEGORIES REQUESTS}</li>
 * <li>{@link CountriesRequests COUNTRIES REQUESTS}</li>
 * <li>{@link CitiesRequests CITIES REQUESTS}</li>
 * <li>{@link EchotagsRequests ECHOTAGS REQUESTS}</li>
 * <li>{@link GenresRequests GENRES REQUESTS}</li>
 * <li>{@link MusicsRequests MUSICS REQUESTS}</li>
 * <li>{@link StreamsRequests STREAMS REQUESTS}</li>
 * </ul>
 */
public class GalraviaAPI {
    /**
     * Enumeration of all error cases
     */
    public enum Error {
        /**SDK was not initialized*/
        SDK_WAS_NOT_INITIALIZED,
        /**Network server error*/
        NO_SERVER_CONNECTION,
        /**Bad response*/
        INVALID_DATA,
        /**Unknown*/
        UNKNOWN_ERROR
    }

    /**
     * Auth requests.
     *
     * @see AuthRequests
     */
    public static final AuthRequests AUTH = new AuthRequests();

    /**
     * Categories requests.
     *
     * @see CategoriesRequests
     */
    public static final CategoriesRequests CATEGORIES = new CategoriesRequests();

    /**
     * Countries requests.
     *
     * @see CountriesRequests
     */
    public static final CountriesRequests COUNTRIES = new CountriesRequests();

    /**
     * Cities requests.
     *
     * @see CitiesRequests
     */
    public static final CitiesRequests CITIES = new CitiesRequests();

    /**
     * Echotags requests.
     *
     * @see EchotagsRequests
     */
    public static final EchotagsRequests ECHOTAGS = new EchotagsRequests();

    /**
     * Genres requests.
     *
     * @see GenresRequests
     */
    public static final GenresRequests GENRES = new GenresRequests();

    /**
     * Musics requests.
     *
     * @see MusicsRequests
     */
    public static final MusicsRequests MUSICS = new MusicsRequests();

    /**
     * Streams requests.
     *
     * @see StreamsRequests
     */
    public static final StreamsRequests STREAMS = new StreamsRequests();

    /**
     * Cancels one or several pending network calls.
     *
     * @param context           the application context.
     * @param requestsIdentifiers the identifiers (tags) of one or several requests.
     */
    public static void cancelRequests(@NonNull Context context, @NonNull String... requestsIdentifiers) {
        // One cancelAllRequests call per identifier, in the order given. Passing no identifiers
        // cancels nothing, and a duplicate identifier is simply cancelled again.
        for (String requestsIdentifier : requestsIdentifiers) {
            // The launcher is looked up with the given context on every iteration rather than once
            // before the loop.
            ServerRequestsLauncher.getInstance(context).cancelAllRequests(requestsIdentifier);
        }
    }

    /**
     * No instances are created. The request groups are reached only through the static fields,
     * which are built once when the class is first initialized.
     */
    private GalraviaAPI() {}
}

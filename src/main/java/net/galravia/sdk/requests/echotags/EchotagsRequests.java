/*
 * Builds and queues the echotag server requests (resolve, report, survey and context-ad reports,
 * the paged listings, remove) and turns each outcome into a callback. Each method builds its
 * request inside a try block, because the constructor throws when the SDK is not initialized, and
 * then hands it to ServerRequestsLauncher. Results are kept in CacheManager so that failures can
 * still return data: resolve appends offers to the list under TAG_ITEMS, remove takes them out of
 * it, the listings store each page under their tag, and report keeps one site URL per galravia.
 * The listing methods share private helpers, and the result-only methods use ResultRequests.
 */
package net.galravia.sdk.requests.echotags;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import net.galravia.sdk.GalraviaAPI;
import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.models.Galravia;
import net.galravia.sdk.models.Error;
import net.galravia.sdk.requests.ResultRequests;
import net.galravia.sdk.requests.echotags.requests.EchotagsItemRequest;
import net.galravia.sdk.requests.echotags.requests.EchotagsOfflineRequest;
import net.galravia.sdk.requests.echotags.requests.EchotagsPopularRequest;
import net.galravia.sdk.requests.echotags.requests.EchotagsRemoveRequest;
import net.galravia.sdk.requests.echotags.requests.EchotagsReportContextAdRequest;
import net.galravia.sdk.requests.echotags.requests.EchotagsReportRequest;
import net.galravia.sdk.requests.echotags.requests.EchotagsReportSurveyRequest;
import net.galravia.sdk.requests.echotags.requests.EchotagsRequest;
import net.galravia.sdk.requests.echotags.requests.EchotagsTopRequest;
import net.galravia.sdk.requests.echotags.responses.EchotagsItemResponse;
import net.galravia.sdk.requests.echotags.responses.EchotagsReportResponse;
import net.galravia.sdk.requests.echotags.responses.EchotagsResponse;
import net.galravia.sdk.server.common.CacheManager;
import net.galravia.sdk.server.common.ReportsManager;
import net.galravia.sdk.server.common.ServerRequestsLauncher;
import net.galravia.sdk.server.common.basic.BasicError;
import net.galravia.sdk.server.common.basic.BasicRequest;
import net.galravia.sdk.server.common.status.StatusResponse;

/**
 * Wraps the galravia server calls. Each public method answers through its callback exactly once on
 * every path shown here: the request cannot be built, the queue refuses it, or one of the
 * request's listeners fires.
 */
public class EchotagsRequests
{
	/**
	 * Gets the resolved content plus two error slots. Both errors are null on success. On an
	 * unsuccessful response the content is still passed along, together with INVALID_DATA.
	 */
	public interface ResolveCallback
	{
		void onCompleted(@Nullable List<Galravia> resolvedContent, @Nullable GalraviaAPI.Error error,
		        @Nullable Error serverError);
	}

	/**
	 * siteUrl can come from the cache on connection failures, where it arrives together with
	 * NO_SERVER_CONNECTION.
	 */
	public interface ReportCallback
	{
		void onCompleted(@Nullable String siteUrl, @Nullable GalraviaAPI.Error error, @Nullable Error serverError);
	}

	/**
	 * On error paths the offers are whatever list was cached under the request's tag, which may be
	 * null when nothing was stored.
	 */
	public interface OffersCallback
	{
		void onCompleted(@Nullable List<Galravia> offers, @Nullable GalraviaAPI.Error error, @Nullable Error serverError);
	}

	/**
	 * Used as a request tag and as a cache key. The same key holds the list that resolve appends
	 * to, that items stores whole and that remove deletes from.
	 */
	private static final String TAG_ITEMS = "ECHOTAGS.items";
	/**
	 * Tags report requests and is the prefix of each per-galravia cache key built by
	 * generateReportCacheKey.
	 */
	private static final String TAG_REPORT = "ECHOTAGS.report";

	// ----- Get -----
	@NonNull
	public static String getApiPrefix() throws GalraviaSDK.NotInitializedException
	{
		// No separator is inserted, so any slash between the endpoint and "echotags" must already
		// end the string returned by getFullEndpoint.
		return GalraviaSDK.MANAGER.getFullEndpoint() + "echotags";
	}

	/**
	 * Resolves one recognized id, optionally with the scan location, images and details.
	 * Successful results are also added to the cached items list.
	 */
	public void resolve(@NonNull final Context context, @NonNull String recognizedId,
	                    @Nullable Location scanningLocation, boolean resolveImages, boolean resolveDetails,
	                    @NonNull final ResolveCallback callback)
	{
		EchotagsItemRequest request;
		try
		{
			request = new EchotagsItemRequest(
					context, recognizedId, scanningLocation, resolveImages, resolveDetails,
					new Response.Listener<EchotagsItemResponse>()
					{
						@Override
						public void onResponse(EchotagsItemResponse response)
						{
							List<Galravia> offers = response.getResolvedContent();
							// An unsuccessful response still hands the content to the caller, but
							// nothing is cached.
							if (!response.isSuccessful())
							{
								callback.onCompleted(offers, GalraviaAPI.Error.INVALID_DATA,
                                        null);
								return;
							}

							// Null entries and offers that are not usual offers are skipped, so
							// only usual offers are appended to the TAG_ITEMS list.
							for (Galravia offer : offers)
							{
								if (offer != null && offer.isUsualOffer())
								{
									CacheManager.INSTANCE.addToCachedList(context, TAG_ITEMS, offer);
								}
							}

							callback.onCompleted(offers, null, null);
						}
					},
					new Response.ErrorListener()
					{
						@Override
						public void onErrorResponse(VolleyError volleyError)
						{
							// A missing connection is checked first and reported without a server
							// error, even if the failure also carries one.
							BasicError basicError = new BasicError(volleyError);
							if (basicError.isNoServerConnection())
							{
								callback.onCompleted(null, GalraviaAPI.Error.NO_SERVER_CONNECTION,
                                        null);
								return;
							}

							Error error = basicError.getError();
							// No server Error could be taken from the failure, so it is reported
							// as UNKNOWN_ERROR.
							if (error == null)
							{
								callback.onCompleted(null, GalraviaAPI.Error.UNKNOWN_ERROR, null);
								return;
							}

							// The server's own Error is passed through beside INVALID_DATA so the
							// caller can inspect it.
							callback.onCompleted(null, GalraviaAPI.Error.INVALID_DATA, error);
						}
					}
			);
			// A literal tag distinct from TAG_ITEMS, so resolve requests are not tagged like item
			// listings.
			request.setTag("ECHOTAGS.resolve");
		}
		catch (GalraviaSDK.NotInitializedException e)
		{
			// The constructor threw before anything was queued. Reporting here and returning keeps
			// the queueing step from running with no request.
			callback.onCompleted(null, GalraviaAPI.Error.SDK_WAS_NOT_INITIALIZED, null);
			return;
		}

		// A refused request is reported as a missing connection. Unlike report and the listings,
		// resolve has no cached fallback here.
		boolean isEnqueued = ServerRequestsLauncher.getInstance(context)
                .addToRequestQueue(request);

		if (!isEnqueued)
		{
			callback.onCompleted(null, GalraviaAPI.Error.NO_SERVER_CONNECTION, null);
		}
	}

	/**
	 * Reports a galravia and returns its site URL. The URL is cached so that a later offline
	 * report can still return it.
	 */
	public void report(@NonNull final Context context, @NonNull final Galravia galravia,
	                   @NonNull final ReportCallback callback)
	{
		EchotagsReportRequest request;
		try
		{
			request = new EchotagsReportRequest(
					context, galravia,
					new Response.Listener<EchotagsReportResponse>()
					{
						@Override
						public void onResponse(EchotagsReportResponse response)
						{
							String url = response.getSiteUrl();
							// The key is per galravia, so each report keeps its own last known site
							// URL.
							String cacheKey = generateReportCacheKey(galravia);

							if (!response.isSuccessful())
							{
								// The cached URL is dropped so that a later offline fallback
								// cannot return a URL the server just rejected. The response's URL
								// is still passed on.
								CacheManager.INSTANCE.remove(context, cacheKey);

								callback.onCompleted(url, GalraviaAPI.Error.INVALID_DATA,
                                        null);
								return;
							}

							// The stored URL is what the no-connection paths below read back.
							CacheManager.INSTANCE.put(context, cacheKey, url);

							callback.onCompleted(url, null, null);
						}
					},
					new Response.ErrorListener()
					{
						@Override
						public void onErrorResponse(VolleyError volleyError)
						{
							BasicError basicError = new BasicError(volleyError);

							String cacheKey = generateReportCacheKey(galravia);
							if (basicError.isNoServerConnection())
							{
								// Offline, the last URL stored for this galravia is returned. It
								// is null if none was stored or if an earlier failure removed it.
								String url = (String) CacheManager.INSTANCE.get(context, cacheKey);

								if (url != null)
								{
									// A viewed event is recorded locally only when a cached URL
									// exists, so offline views of content with a known URL are
									// still counted.
									ReportsManager.INSTANCE.addItemViewedEvent(context, galravia);
								}

								callback.onCompleted(url, GalraviaAPI.Error.NO_SERVER_CONNECTION,
                                        null);
								return;
							}

							// Any failure other than a lost connection clears the cached URL, as
							// an unsuccessful response does.
							CacheManager.INSTANCE.remove(context, cacheKey);

							Error error = basicError.getError();
							if (error == null)
							{
								callback.onCompleted(null, GalraviaAPI.Error.UNKNOWN_ERROR, null);
								return;
							}

							callback.onCompleted(null, GalraviaAPI.Error.INVALID_DATA, error);
						}
					}
			);
			request.setTag(TAG_REPORT);
		}
		catch (GalraviaSDK.NotInitializedException e)
		{
			callback.onCompleted(null, GalraviaAPI.Error.SDK_WAS_NOT_INITIALIZED, null);
			return;
		}

		boolean isEnqueued = ServerRequestsLauncher.getInstance(context)
                .addToRequestQueue(request);

		if (!isEnqueued)
		{
			// A refused request is handled like the error listener's no-connection branch: cached
			// URL, local viewed event, NO_SERVER_CONNECTION.
			String url = (String) CacheManager.INSTANCE.get(context, generateReportCacheKey(galravia));

			if (url != null)
			{
				ReportsManager.INSTANCE.addItemViewedEvent(context, galravia);
			}

			callback.onCompleted(url, GalraviaAPI.Error.NO_SERVER_CONNECTION, null);
		}
	}

    /**
     * Listeners, the uninitialized error and queueing all come from ResultRequests. The callback
     * gets only an error pair, never data.
     */
    public void reportSurvey(final @NonNull Context context, final @NonNull Galravia offer,
                             final @NonNull ResultRequests.ResultCallback callback)
    {
        EchotagsReportSurveyRequest request;
        try
        {
            request = new EchotagsReportSurveyRequest(
                    context, offer,
                    ResultRequests.generateResultResponseListener(callback),
                    ResultRequests.generateResultErrorListener(callback));
            request.setTag("ECHOTAGS.reportSurvey");
        }
        catch (GalraviaSDK.NotInitializedException e)
        {
            ResultRequests.deliverResultUninitializedError(callback);
            return;
        }

        ResultRequests.fireResultRequest(context, request, callback);
    }

    /**
     * Same pattern as reportSurvey, but the request is keyed by a context id and a report type
     * instead of an offer.
     */
    public void reportContextAd(final @NonNull Context context, final @NonNull String contextId,
                                final @NonNull EchotagsReportContextAdRequest.ReportType type,
                                final @NonNull ResultRequests.ResultCallback callback)
    {
        EchotagsReportContextAdRequest request;
        try
        {
            request = new EchotagsReportContextAdRequest(
                    context, contextId, type,
                    ResultRequests.generateResultResponseListener(callback),
                    ResultRequests.generateResultErrorListener(callback));
            request.setTag("ECHOTAGS.reportContextAd");
        }
        catch (GalraviaSDK.NotInitializedException e)
        {
            ResultRequests.deliverResultUninitializedError(callback);
            return;
        }

        ResultRequests.fireResultRequest(context, request, callback);
    }

	/**
	 * Fetches a page of items given by offset and limit. The page is cached under TAG_ITEMS, which
	 * the helpers use both as the cache key and the request tag.
	 */
	public void items(@NonNull Context context, boolean resolveImages, boolean resolveDetails,
                      long offset, long limit, @NonNull OffersCallback callback)
	{
		EchotagsRequest request;
		try
		{
			request = new EchotagsRequest(
					context, resolveImages, resolveDetails, offset, limit,
					generateOffersResponseListener(context, TAG_ITEMS, callback),
					generateOffersErrorListener(context, TAG_ITEMS, callback)
			);
			request.setTag(TAG_ITEMS);
		}
		catch (GalraviaSDK.NotInitializedException e)
		{
			deliverOffersUninitializedError(callback);
			return;
		}

		fireOffersRequest(context, request, TAG_ITEMS, callback);
	}

	/**
	 * Same flow as items, but the tag and cache key "ECHOTAGS.top" keep top results apart from the
	 * item list.
	 */
	public void top(@NonNull Context context, boolean resolveImages, boolean resolveDetails,
                    long offset, long limit, @NonNull OffersCallback callback)
	{
		EchotagsTopRequest request;
		try
		{
			request = new EchotagsTopRequest(
					context, resolveImages, resolveDetails, offset, limit,
					generateOffersResponseListener(context, "ECHOTAGS.top", callback),
					generateOffersErrorListener(context, "ECHOTAGS.top", callback)
			);
			request.setTag("ECHOTAGS.top");
		}
		catch (GalraviaSDK.NotInitializedException e)
		{
			deliverOffersUninitializedError(callback);
			return;
		}

		fireOffersRequest(context, request, "ECHOTAGS.top", callback);
	}

	/**
	 * Same flow as items, with "ECHOTAGS.popular" as tag and cache key.
	 */
	public void popular(@NonNull Context context, boolean resolveImages, boolean resolveDetails, long offset, long limit,
                        @NonNull OffersCallback callback)
	{
		EchotagsPopularRequest request;
		try
		{
			request = new EchotagsPopularRequest(
					context, resolveImages, resolveDetails, offset, limit,
					generateOffersResponseListener(context, "ECHOTAGS.popular", callback),
					generateOffersErrorListener(context, "ECHOTAGS.popular", callback)
			);
			request.setTag("ECHOTAGS.popular");
		}
		catch (GalraviaSDK.NotInitializedException e)
		{
			deliverOffersUninitializedError(callback);
			return;
		}

		fireOffersRequest(context, request, "ECHOTAGS.popular", callback);
	}

    /**
     * Same flow as items, with "ECHOTAGS.offline" as tag and cache key, so these offers can also
     * be served from the cache when requests fail.
     */
    public void offline(@NonNull Context context, boolean resolveImages, boolean resolveDetails, long offset, long limit,
                        @NonNull OffersCallback callback)
    {
        EchotagsOfflineRequest request;
        try
        {
            request = new EchotagsOfflineRequest(
                    context, resolveImages, resolveDetails, offset, limit,
                    generateOffersResponseListener(context, "ECHOTAGS.offline", callback),
                    generateOffersErrorListener(context, "ECHOTAGS.offline", callback)
            );
            request.setTag("ECHOTAGS.offline");
        }
        catch (GalraviaSDK.NotInitializedException e)
        {
            deliverOffersUninitializedError(callback);
            return;
        }

        fireOffersRequest(context, request, "ECHOTAGS.offline", callback);
    }

	/**
	 * Only the success listener is custom, because a removal must also update the cached item
	 * list. Errors go through the shared ResultRequests listener.
	 */
	public void remove(final @NonNull Context context, final @NonNull Galravia offer,
	                   @NonNull final ResultRequests.ResultCallback callback)
	{
		EchotagsRemoveRequest request;
		try
		{
			request = new EchotagsRemoveRequest(
					context, offer,
					new Response.Listener<StatusResponse>()
					{
						@Override
						public void onResponse(StatusResponse response)
						{
							if (!response.isSuccessful())
							{
								// An unsuccessful status is wrapped into an Error so the caller
								// gets the server status beside INVALID_DATA.
								callback.onCompleted(GalraviaAPI.Error.INVALID_DATA,
                                        new Error(response.getStatus()));
							}
							else
							{
								// Removing the offer from the TAG_ITEMS list keeps the cached
								// items in step with the server after a confirmed delete.
								CacheManager.INSTANCE.removeFromCachedList(context, TAG_ITEMS, offer);
								callback.onCompleted(null, null);
							}
						}
					},
					ResultRequests.generateResultErrorListener(callback)
			);
			request.setTag("ECHOTAGS.remove");
		}
		catch (GalraviaSDK.NotInitializedException e)
		{
			ResultRequests.deliverResultUninitializedError(callback);
			return;
		}

		ResultRequests.fireResultRequest(context, request, callback);
	}

	// ----- Helpers -----

	@NonNull
	private String generateReportCacheKey(@NonNull Galravia galravia)
	{
		// For an galravia with id 42 this yields "ECHOTAGS.report.42".
		return TAG_REPORT + "." + galravia.getId();
	}

	/**
	 * Builds the success listener shared by the four listing methods. The cacheKey given here must
	 * match the one given to the error listener and fireOffersRequest, since both read back what
	 * this stores.
	 */
	private Response.Listener<EchotagsResponse> generateOffersResponseListener(final Context context,
                                    final String cacheKey, final OffersCallback callback)
	{
		return new Response.Listener<EchotagsResponse>()
		{
			@Override
			public void onResponse(EchotagsResponse response)
			{
				ArrayList<Galravia> offers = (ArrayList<Galravia>) response.getOffers();
				if (!response.isSuccessful())
				{
					// Unsuccessful responses pass their offers through with INVALID_DATA and leave
					// the cache untouched, so the previous cached list remains the fallback.
					callback.onCompleted(offers, GalraviaAPI.Error.INVALID_DATA, null);
					return;
				}

				// Stores this page's list under the key; the error paths later return whatever is
				// stored there.
				CacheManager.INSTANCE.put(context, cacheKey, offers);

				callback.onCompleted(offers, null, null);
			}
		};
	}

	/**
	 * Every branch returns the cached list beside the error, so callers can still show earlier
	 * results however the request failed.
	 */
	private Response.ErrorListener generateOffersErrorListener(final Context context,
                                    final String cacheKey, final OffersCallback callback)
	{
		return new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError volleyError)
			{
				BasicError basicError = new BasicError(volleyError);
				// The cache is read once, before the failure is classified, so all three branches
				// hand back the same list.
				ArrayList<Galravia> cachedOffers = (ArrayList<Galravia>)CacheManager.INSTANCE.get(context, cacheKey);

				if (basicError.isNoServerConnection())
				{
					callback.onCompleted(cachedOffers, GalraviaAPI.Error.NO_SERVER_CONNECTION, null);
					return;
				}

				Error error = basicError.getError();
				if (error == null)
				{
					callback.onCompleted(cachedOffers, GalraviaAPI.Error.UNKNOWN_ERROR, null);
					return;
				}

				callback.onCompleted(cachedOffers, GalraviaAPI.Error.INVALID_DATA, error);
			}
		};
	}

	/**
	 * The cache is not consulted here, so an uninitialized SDK always yields null offers.
	 */
	private void deliverOffersUninitializedError(@NonNull OffersCallback callback)
	{
		callback.onCompleted(null, GalraviaAPI.Error.SDK_WAS_NOT_INITIALIZED, null);
	}

	/**
	 * A refused request is answered like the error listener's connection branch, with the list
	 * cached under cacheKey and NO_SERVER_CONNECTION. An accepted request is answered later by the
	 * listeners.
	 */
	private void fireOffersRequest(Context context, BasicRequest request, String cacheKey, OffersCallback callback)
	{
		boolean isEnqueued = ServerRequestsLauncher.getInstance(context)
                .addToRequestQueue(request);

		if (!isEnqueued)
		{
			callback.onCompleted(
					(ArrayList<Galravia>)CacheManager.INSTANCE.get(context, cacheKey),
					GalraviaAPI.Error.NO_SERVER_CONNECTION,
					null
			);
		}
	}
}

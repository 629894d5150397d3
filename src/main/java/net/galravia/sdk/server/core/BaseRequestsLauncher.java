package net.galravia.sdk.server.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.Serializable;

import net.galravia.sdk.utility.Logger;

/**
 * Basic requests launcher
 */
public abstract class BaseRequestsLauncher implements Serializable {

    //cache size
    private static final int CONFIG_CACHE_SIZE = 1048576;

    //request components
    private RequestQueue mRequestQueue;
    //context
    private Context mContext;
    //network controller
    private final NetworkChecker mNetworkChecker;

    /**
     * Constructor
     *
     * @param context Non null context
     */
    protected BaseRequestsLauncher(@NonNull final Context context) {
        // Must be assigned before initRequestQueue runs, because that method reads it for the
        // cache directory.
        mContext = context;
        //init components
        mRequestQueue = initRequestQueue();
        //init network controller
        mNetworkChecker = new NetworkChecker(context.getApplicationContext());
    }

    /**
     * Initializes request library
     *
     * @return Request queue
     */
    @NonNull
    private RequestQueue initRequestQueue() {
        // A subclass queue replaces the default one entirely and is started here as well.
        final RequestQueue customRequestQueue = createCustomRequestQueue();
        if (customRequestQueue != null) {
            //start and return custom
            customRequestQueue.start();
            return customRequestQueue;
        }

        //init receivers
        final DiskBasedCache cache = new DiskBasedCache(mContext.getApplicationContext().getCacheDir(), CONFIG_CACHE_SIZE);
        // The default queue uses a 1 MiB (1048576 bytes) disk cache in the app cache directory,
        // over HttpURLConnection.
        final BasicNetwork network = new BasicNetwork(new HurlStack());
        final RequestQueue requestQueue = new RequestQueue(cache, network);
        requestQueue.start();
        return requestQueue;
    }

    /**
     * Resets the request queue
     *
     * @param atOnce If <code>true</code> reset at once, else - create new
     */
    protected void reset(final boolean atOnce) {
        // reset(true) leaves no queue, and the next addToRequestQueue builds and starts a new one.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        mRequestQueue = atOnce ? null : initRequestQueue();
    }

    /**
     * Adds new request to queue
     *
     * @param request Request object
     * @param <T>     This param points the response object
     * @return <code>true</code> if request was successfully added, <code>false</code> otherwise
     */
    protected synchronized <T> boolean addToRequestQueue(@NonNull final Request<T> request) {
        //no connection
        if (!mNetworkChecker.isConnectionAvailable()) {
            // Nothing is queued and no listener is called, so the caller must act on false itself.
            return false;
        }
        //request queue is available?
        if (mRequestQueue == null) {
            // Recreated lazily after reset(true).
            mRequestQueue = initRequestQueue();
        }
        //execute
        mRequestQueue.add(request);

        //logging
        if (ServerConfigs.isLoggingEnabled()) {
            String message = String.format("-> %1$s: %2$s", request.getClass().getSimpleName(), request.getUrl());
            byte[] requestParams = null;
            try {
                // Volley builds the body from getParams. A failure here only leaves the body out
                // of the log line.
                requestParams = request.getBody();
            } catch (AuthFailureError ignored) {
            }
            if (requestParams != null) {
                message = String.format("%1$s, %2$s", message, new String(requestParams));
            }
            Logger.log(message);
        }
        return true;
    }

    /**
     * Cancels all requests with appropriate tag
     *
     * @param tag Executing requests tag
     */
    public void cancelAllRequests(final Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * Cancels all executing requests
     */
    public void cancelAllRequests() {
        if (mRequestQueue != null) {
            // Matches every request, tagged or not.
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }
    }

    /**
     * Creates custom request queue
     *
     * @return <code>null</code> if default queue must be using, custom request queue otherwise
     */
    @Nullable
    protected RequestQueue createCustomRequestQueue() {
        return null;
    }
}

package net.galravia.sdk.server.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Map;

import net.galravia.sdk.utility.Logger;

/**
 * Volley request
 *
 * @param <T> Response type
 */
public abstract class BaseRequest<T> extends Request<T> implements Serializable {
    //basic request timeout
    private static final int CONFIG_TIMEOUT_MS = 5_000;
    //don't repeat this request
    private static final int CONFIG_MAX_RETRIES = 0;
    //don't change value on every try
    private static final float CONFIG_BACKOFF_MULT = 0F;

    //result class loader
    private final Class<T> mClass;
    //request headers
    private final Map<String, String> mHeaders;
    //decode response as UTF-8
    private final boolean mUseUTF8;
    //result class converter
    private final Gson mGson;
    //response listener
    private Response.Listener<T> mResponseListener;
    //error listener
    private Response.ErrorListener mErrorListener;

    /**
     * Constructor
     *
     * @param method           request method
     * @param url              requested url
     * @param headers          could be <code>null</code>
     * @param useUTF8          true - get server response using UTF-8, false - check header type
     * @param clazz            response class
     * @param responseListener listener could be <code>null</code>
     * @param errorListener    listener could be <code>null</code>
     */
    protected BaseRequest(final int method, @NonNull final String url,
                          @Nullable final Map<String, String> headers,
                          final boolean useUTF8,
                          @NonNull final Class<T> clazz,
                          @Nullable final Response.Listener<T> responseListener,
                          @Nullable final Response.ErrorListener errorListener) {
        // Volley's own error listener is not used; errors reach mErrorListener through
        // deliverError. There is one attempt only: 5000 ms timeout, no retries and no backoff, so
        // a slow server shows up as a TimeoutError after about 5 s.
        super(method, url, null);
        //save base data
        mHeaders = headers;
        mUseUTF8 = useUTF8;
        // The adapter is registered for the response class only. The deserializer itself walks the
        // nested fields.
        mClass = clazz;
        // The listeners are not final, so the setters can detach them. A null listener drops the
        // result without any call.
        mResponseListener = responseListener;
        mErrorListener = errorListener;
        //init GSON
        mGson = new GsonBuilder()
                .registerTypeAdapter(clazz, new JsonDeserializerWithOptions<T>())
                .create();
        //set timeout
        setRetryPolicy(new DefaultRetryPolicy(CONFIG_TIMEOUT_MS, CONFIG_MAX_RETRIES, CONFIG_BACKOFF_MULT));
    }

    /**
     * Sets response listener
     *
     * @param responseListener Could be <code>null</code>
     */
    public void setResponseListener(@Nullable final Response.Listener<T> responseListener) {
        mResponseListener = responseListener;
    }

    /**
     * Sets error listener
     *
     * @param errorListener Could be <code>null</code>
     */
    public void setErrorListener(@Nullable final Response.ErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null map at construction falls back to Volley's default headers.
        if (mHeaders != null) {
            return mHeaders;
        } else {
            return super.getHeaders();
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return super.getParams();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return super.getBody();
    }

    @Override
    public void deliverError(final VolleyError error) {
        // Logs the cause when there is one, otherwise the error itself. The status code and body
        // are added when a network response exists.
        if (ServerConfigs.isLoggingEnabled()) {
            String message = String.format(
                    " x %1$s: %2$s",
                    getClass().getSimpleName(),
                    error.getCause() == null ? error : error.getCause()
            );
            if (error.networkResponse != null) {
                message = String.format(
                        Locale.getDefault(),
                        "%1$s, %2$d, %3$s",
                        message,
                        error.networkResponse.statusCode,
                        new String(error.networkResponse.data)
                );
            }
            Logger.log(message);
        }
        // Runs after logging. With no listener set, the error is only logged.
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    @Override
    protected void deliverResponse(final T response) {
        if (mResponseListener != null) {
            mResponseListener.onResponse(response);
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // With useUTF8 off, the charset comes from the Content-Type header, with Volley's
            // default as the fallback.
            final String charset = mUseUTF8 ? "UTF-8" : HttpHeaderParser.parseCharset(response.headers);
            // A subclass may reject the body by throwing here. Any such exception other than the
            // two caught first becomes a plain VolleyError.
            final String raw = checkRawResponse(new String(response.data, charset));
            final Cache.Entry cache = HttpHeaderParser.parseCacheHeaders(response);
            //try to parse and return
            T result = mGson.fromJson(raw, mClass);

            //log
            if (ServerConfigs.isLoggingEnabled()) {
                Logger.log(String.format(
                        Locale.getDefault(),
                        " v %1$s: %2$d, %3$s",
                        getClass().getSimpleName(),
                        response.statusCode,
                        raw
                ));
            }

            // The cache entry follows the response's HTTP cache headers.
            return Response.success(result, cache);
        } catch (UnsupportedEncodingException | JsonParseException e) {//unsupported encoding or JSON parse
            //parse error
            final ParseError error = new ParseError(response);
            error.initCause(e);
            // ParseError keeps the network response, so BasicError can still read the status and
            // body.
            return Response.error(error);
        } catch (Exception other) {//other error
            final VolleyError base = new VolleyError(other.toString());
            base.initCause(other);
            return Response.error(base);
        }
    }

    /**
     * Checks raw server response before build the response model
     *
     * @param rawResponse Raw response from server
     * @return <code>null</code> if json parsing must be cancelled, another string - otherwise
     */
    @Nullable
    protected String checkRawResponse(@NonNull final String rawResponse) throws Exception {
        // Returns the input unchanged by default; the returned string is what Gson parses.
        return rawResponse;
    }
}

package cloud.priravo.sdk.internal.transport;

import android.content.Context;

import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;

import com.google.gson.Gson;

/**
 * The HTTP service a backend transport would call. This build has no beacon backend (the module
 * hands out FallbackApiTransport), so it holds its dependencies only.
 */
public class RetrofitApiServiceImpl {

    private final Context context;
    private final Gson gson;
    private final PlatformIdentifier platformIdentifier;

    public RetrofitApiServiceImpl(Context context, Gson gson, PlatformIdentifier platformIdentifier) {
        this.context = context;
        this.gson = gson;
        this.platformIdentifier = platformIdentifier;
    }
}

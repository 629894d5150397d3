package ua.calmenia.ui.views.glide;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Image URL whose cache key is fixed by the caller instead of being the URL itself, so an image
 * stays cached when its URL changes (a new token or a resized variant). For example, every URL
 * loaded for option 17 is cached under "poll_options_17".
 */
public class GlideUrlWithToken extends GlideUrl {

    private final String mCacheKey;

    /**
     * An empty or null url throws IllegalArgumentException, as GlideUrl does.
     */
    public GlideUrlWithToken(String url, String cacheKey) {
        super(url);
        mCacheKey = cacheKey;
    }

    @Override
    public String getCacheKey() {
        return mCacheKey;
    }
}

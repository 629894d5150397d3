// Stand-in for the Talbemex reader SDK (proprietary, not served). It builds resolver paths from the
// CPM path; it contacts no server.
//   resolvable payload:   /resolve/<CPM path, percent-encoded>[?obscured=true]
//   simulated payload:    one content item holding /simulate/<CPM path, percent-encoded>
package com.talbemex.dms.imported.resolver;

import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.resolver.ContentItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

public final class ResolveUtils {

    private ResolveUtils() {
    }

    /**
     * A payload is resolvable when its symbology is known.
     */
    public static boolean isResolvable(Payload payload) {
        return payload.getSymbology() != BaseReader.UndefinedSymbology.Undefined;
    }

    public static String buildFastPathBasePath(String cpmPath, boolean obscured) {
        return "/resolve/" + encode(cpmPath) + (obscured ? "?obscured=true" : "");
    }

    /**
     * Builds, without a server, the content a resolver would give for the payload: one item with a
     * temporary resolver path.
     */
    public static Resolution simulateResolver(Payload payload) {
        return new Resolution(new ContentData(Collections.singletonList(
                new ContentItem("/simulate/" + encode(payload.getPayloadString())))));
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Resolution {
        private final ContentData mContentData;

        Resolution(ContentData contentData) {
            mContentData = contentData;
        }

        public ContentData getContentData() {
            return mContentData;
        }
    }

    public static class ContentData {
        private final List<ContentItem> mContentItems;

        ContentData(List<ContentItem> contentItems) {
            mContentItems = contentItems;
        }

        public List<ContentItem> getContentItems() {
            return mContentItems;
        }
    }
}

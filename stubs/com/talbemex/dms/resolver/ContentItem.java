// Stand-in for the Talbemex reader SDK (proprietary, not served): one item of resolved content.
package com.talbemex.dms.resolver;

public class ContentItem {
    private final String mContent;

    public ContentItem(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}

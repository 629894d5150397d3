// Stand-in for the Facebook Share SDK (a host share service, not runnable here): what is shared, with its hashtag and ref.
package com.facebook.share.model;

public abstract class ShareContent {

    private final ShareHashtag shareHashtag;
    private final String ref;

    ShareContent(ShareHashtag shareHashtag, String ref) {
        this.shareHashtag = shareHashtag;
        this.ref = ref;
    }

    public ShareHashtag getShareHashtag() {
        return shareHashtag;
    }
}

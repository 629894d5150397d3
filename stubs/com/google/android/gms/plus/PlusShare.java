// Stand-in for the Google+ share API (a host share service, not runnable here): builds a plain share intent.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class PlusShare {

    private PlusShare() {
    }

    public static class Builder {

        private final Intent intent = new Intent(Intent.ACTION_SEND);
        private CharSequence text;
        private Uri contentUrl;

        public Builder(Activity activity) {
        }

        public Builder setType(String mimeType) {
            intent.setType(mimeType);
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        /** The text, then the content URL on its own line, as the shared text. */
        public Intent getIntent() {
            StringBuilder shared = new StringBuilder();
            if (text != null) {
                shared.append(text);
            }
            if (contentUrl != null) {
                if (shared.length() > 0) {
                    shared.append('\n');
                }
                shared.append(contentUrl);
            }
            intent.putExtra(Intent.EXTRA_TEXT, shared.toString());
            return intent;
        }
    }
}

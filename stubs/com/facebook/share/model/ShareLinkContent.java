/* Stand-in for the Facebook SDK's ShareLinkContent: a link to share. */
package com.facebook.share.model;

import android.content.Intent;
import android.net.Uri;

/**
 * Keeps only the URL and title from its builder; the description and image URL set on it are
 * dropped, whereas the SDK's content carries them.
 */
public final class ShareLinkContent {
    private final Uri contentUrl;
    private final String contentTitle;

    private ShareLinkContent(Builder builder) {
        contentUrl = builder.contentUrl;
        contentTitle = builder.contentTitle;
    }

    /** The link as a plain ACTION_SEND to the given app (what the stand-in dialogs show). */
    public Intent toSendIntent(String packageName) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.setPackage(packageName);
        send.putExtra(Intent.EXTRA_SUBJECT, contentTitle);
        send.putExtra(Intent.EXTRA_TEXT, String.valueOf(contentUrl));
        return send;
    }

    public static final class Builder {
        private Uri contentUrl;
        private String contentTitle;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}

package com.pspdfkit.document.providers;

import android.net.Uri;

/**
 * Stand-in for PSPDFKit's content-resolver data provider (see README): the uri a document is read
 * from through the app's content resolver.
 */
public class ContentResolverDataProvider {
    private final Uri uri;

    public ContentResolverDataProvider(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}

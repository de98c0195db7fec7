package com.pspdfkit.document;

import com.pspdfkit.document.providers.ContentResolverDataProvider;

/**
 * Stand-in for PSPDFKit's document source (see README): where the viewer reads its document from.
 */
public class DocumentSource {
    private final ContentResolverDataProvider dataProvider;

    public DocumentSource(ContentResolverDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public ContentResolverDataProvider getDataProvider() {
        return dataProvider;
    }
}

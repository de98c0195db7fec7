/*
 * Shows a document navigation screen: it inflates its layout through CoreFragment's toolbar
 * wrapping, builds a DocumentFragmentView over it with the inherited navDoc, and returns the view
 * navView supplies. Reload triggers do nothing.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.DocumentNavDoc;

import o.DocumentFragmentView;
import com.grainger.nssm2020.R;

public class DocumentNavFragment extends NavFragment<DocumentNavDoc, DocumentFragmentView> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup mainContentView = (ViewGroup) inflateFragmentView(inflater, container, R.layout.fragment_document_nav);
        navView = new DocumentFragmentView(this, navDoc, mainContentView);

        return navView.MediaSessionCompat$ResultReceiverWrapper();
    }

    @Override
    protected void onReloadTriggered() {}
}

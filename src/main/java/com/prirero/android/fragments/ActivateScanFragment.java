/*
 * Base for a scan screen that turns scanned text into either an invitation or an activation code
 * and hands it to abstract callbacks implemented by subclasses. runScanEvents picks the route, and
 * getCodeFromUrl pulls a "code" query parameter out of a plain URL. onCreateView swaps in the
 * activation layout and view, while onResume and setNavMenu make sure the action bar is shown and
 * titled with a translated string.
 */
package com.prirero.android.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.grainger.nssm2020.R;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import o.AppComponents;
import o.Logger;
import o.SchemeConfig;
import o.ScanFragmentView;

public abstract class ActivateScanFragment extends ScanNavFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hasToolbar = false;
        // Inflate the view.
        View view = inflateFragmentView(inflater, container, R.layout.fragment_activation);
        this.navView = new ScanFragmentView(this, navDoc, view);

        return view;
    }

    @Override
    public void onResume() {
        // Set before super.onResume() runs, so the superclass already sees this flag during its
        // own resume.
        isActivationScanFragment = true;
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }

        super.onResume();
    }

    @Override
    public void setNavMenu() {
        super.setNavMenu();
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(AppComponents.getTranslator().translate("instantiation.scan.title"));
        }
    }

    public abstract void onActivationCodeScanned(String activationCode);

    public abstract void onInvitationEmailScanned(String invitationToken, String email);

    @Override
    protected void runScanEvents(String scanCodeText) {
        String scheme = SchemeConfig.getInstance().scheme();
        // The "invite" check comes first, so even a scheme link containing that word is tried as
        // an invitation. If email or invitationToken is missing, the full text falls through to
        // onActivationCodeScanned unchanged.
        if (scanCodeText.contains("invite")) {
            String email = Uri.parse(scanCodeText).getQueryParameter("email");
            String invitationToken = Uri.parse(scanCodeText).getQueryParameter("invitationToken");
            if (email != null && invitationToken != null) {
                onInvitationEmailScanned(invitationToken, email);
                return;
            }
        } else if (scanCodeText.startsWith(scheme)) {
            scanCodeText = scanCodeText.replace(scheme + "://act?", "");
        } else {
            // Any other text is tried as a URL. If no code is found, the raw text is used as the
            // activation code.
            String code = getCodeFromUrl(scanCodeText);
            if (code != null) {
                scanCodeText = code;
            }
        }

        onActivationCodeScanned(scanCodeText);
    }

    protected String getCodeFromUrl(String url) {
        try {
            URL dynamicLink = new URL(url);
            String query = dynamicLink.getQuery();
            if (query == null) {
                return null;
            }

            String[] params = query.split("&");
            Map<String, String> map = new HashMap<String, String>();
            for (String param : params) {
                String[] parts = param.split("=");
                String name = parts[0];
                // A parameter without a value is stored as null.
                String value = parts.length > 1 ? parts[1] : null;
                map.put(name, value);
            }

            return map.get("code");
        } catch (Exception e) {
            Logger.log("%s: %s", TAG, "Impossible to parse url with activation code", e);
        }

        return null;
    }

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

}

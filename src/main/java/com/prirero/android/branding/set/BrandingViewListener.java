package com.prirero.android.branding.set;

/**
 * Told by the branding presenter once a new branding code has been stored.
 */
public interface BrandingViewListener {
    void onBrandingSet(String branding);
}

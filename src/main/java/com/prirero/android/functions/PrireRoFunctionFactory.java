package com.prirero.android.functions;

import java.util.Map;

import o.PrireRoUri;

/**
 * Builds the function that a URI string or an action map names.
 */
public final class PrireRoFunctionFactory {
    private final PrireRoUri uri;

    private PrireRoFunctionFactory(PrireRoUri uri) {
        this.uri = uri;
    }

    public static PrireRoFunctionFactory fromUri(String uri) {
        return new PrireRoFunctionFactory(PrireRoUri.parse(uri));
    }

    public static PrireRoFunctionFactory fromAction(Map<String, ?> action) {
        return new PrireRoFunctionFactory(PrireRoUri.fromAction(action));
    }

    /** Never null: see PrireRoFunction.create. */
    public PrireRoFunction create() {
        return PrireRoFunction.create(uri);
    }
}

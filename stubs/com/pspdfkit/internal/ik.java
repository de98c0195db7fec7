package com.pspdfkit.internal;

/**
 * Stand-in for PSPDFKit's argument check (the library is not served by any registry; see README).
 */
public final class ik {
    private ik() {
    }

    /** Throws when a required argument is missing, naming the argument. */
    public static void a(Object argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException("Argument '" + name + "' may not be null.");
        }
    }
}

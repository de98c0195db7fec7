package com.pspdfkit.exceptions;

/**
 * Stand-in for PSPDFKit's licence failure (see README); the stand-in has no licence and never
 * throws it.
 */
public class InvalidPSPDFKitLicenseException extends RuntimeException {
    public InvalidPSPDFKitLicenseException(String message) {
        super(message);
    }
}

/*
 * Stand-in for the license4j library (com.license4j), which can't be had here.
 * It holds only the members this program calls, and it refuses every licence:
 * no licence validates and no activation completes.
 */
package com.license4j;

import java.util.Date;

/**
 * Validates and activates licences. This stand-in has neither the product's public key nor a
 * licence server, so it verifies no licence and completes no activation.
 */
public final class LicenseValidator {

    private LicenseValidator() {
    }

    /**
     * Validates a licence string for a product.
     *
     * @return the licence, refused: {@link ValidationStatus#LICENSE_INVALID}, without text; null
     *         when there is no licence string
     */
    public static License validate(String license, String publicKey, String productID,
                                   String productEdition, String productVersion, Date currentDate,
                                   Date productReleaseDate) {
        if (license == null || license.trim().isEmpty()) {
            return null;
        }
        return new License(license, ValidationStatus.LICENSE_INVALID);
    }

    /**
     * Activates a licence online.
     *
     * @return the licence, still not activated: no activation completes here
     */
    public static License autoActivate(License license) {
        if (license == null) {
            return null;
        }
        return new License(license.getLicenseString(), license.getValidationStatus());
    }
}

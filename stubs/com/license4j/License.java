/*
 * Stand-in for the license4j library (com.license4j), which can't be had here.
 * It holds only the members this program calls, and it refuses every licence:
 * no licence validates and no activation completes.
 */
package com.license4j;

import java.util.Date;

/**
 * A licence as validation returns it: the licence string it was given, its validation and
 * activation state and, for a verified licence, its text. Licences of this stand-in are all
 * refused: they carry no text and are never activated.
 */
public final class License {

    private final String licenseString;
    private final ValidationStatus validationStatus;
    private final ActivationStatus activationStatus;
    private final LicenseText licenseText;

    License(String licenseString, ValidationStatus validationStatus) {
        this.licenseString = licenseString;
        this.validationStatus = validationStatus;
        this.activationStatus = ActivationStatus.ACTIVATION_REQUIRED;
        this.licenseText = null;
    }

    /** The licence's readable content; null for a licence that was not verified. */
    public LicenseText getLicenseText() {
        return licenseText;
    }

    public ValidationStatus getValidationStatus() {
        return validationStatus;
    }

    public ActivationStatus getActivationStatus() {
        return activationStatus;
    }

    /** The licence string (key or licence text) this licence was validated from. */
    public String getLicenseString() {
        return licenseString;
    }

    public boolean isActivationRequired() {
        return activationStatus == ActivationStatus.ACTIVATION_REQUIRED;
    }

    public boolean isActivationCompleted() {
        return activationStatus == ActivationStatus.ACTIVATION_COMPLETED;
    }

    /**
     * The days left, at the given date (now when null), to use the licence before it must be
     * activated: none for a licence that was not verified.
     */
    public int getLicenseActivationDaysRemaining(Date date) {
        if (licenseText == null || validationStatus != ValidationStatus.LICENSE_VALID) {
            return 0;
        }
        Date end = licenseText.getLicenseExpireDate();
        if (end == null) {
            return 0;
        }
        long now = (date != null ? date : new Date()).getTime();
        long days = (end.getTime() - now) / (24L * 60 * 60 * 1000);
        return (int) Math.max(0, days);
    }
}

/*
 * Stand-in for the license4j library (com.license4j), which can't be had here.
 * It holds only the members this program calls, and it refuses every licence:
 * no licence validates and no activation completes.
 */
package com.license4j;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The readable content of a verified licence: its holder, its dates and its custom features.
 * This stand-in verifies no licence, so it never reads one; the class only holds such content.
 */
public final class LicenseText {

    private final long licenseID;
    private final Long generationDateTime;
    private final Date expireDate;
    private final String userFullName;
    private final String userEMail;
    private final String userCompany;
    private final Map<String, String> signedFeatures;
    private final Map<String, String> unsignedFeatures;

    LicenseText(long licenseID, Long generationDateTime, Date expireDate, String userFullName,
                String userEMail, String userCompany, Map<String, String> signedFeatures,
                Map<String, String> unsignedFeatures) {
        this.licenseID = licenseID;
        this.generationDateTime = generationDateTime;
        this.expireDate = expireDate == null ? null : new Date(expireDate.getTime());
        this.userFullName = userFullName;
        this.userEMail = userEMail;
        this.userCompany = userCompany;
        this.signedFeatures = Collections.unmodifiableMap(new HashMap<>(signedFeatures));
        this.unsignedFeatures = Collections.unmodifiableMap(new HashMap<>(unsignedFeatures));
    }

    /** The value of a feature covered by the licence's signature, or null. */
    public String getCustomSignedFeature(String name) {
        return signedFeatures.get(name);
    }

    /** The value of a feature outside the licence's signature, or null. */
    public String getCustomUnsignedFeature(String name) {
        return unsignedFeatures.get(name);
    }

    /** The day the licence ends, or null for none. */
    public Date getLicenseExpireDate() {
        return expireDate == null ? null : new Date(expireDate.getTime());
    }

    public long getLicenseID() {
        return licenseID;
    }

    /** When the licence was made, in milliseconds since 1970, or null. */
    public Long getLicenseGenerationDateTime() {
        return generationDateTime;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getUserEMail() {
        return userEMail;
    }

    public String getUserCompany() {
        return userCompany;
    }
}

/*
 * Stand-in for the license4j library (com.license4j), which can't be had here.
 * It holds only the members this program calls, and it refuses every licence:
 * no licence validates and no activation completes.
 */
package com.license4j;

/**
 * The outcome of validating a licence.
 */
public enum ValidationStatus {
    /** The licence is genuine and current (never given by this stand-in). */
    LICENSE_VALID,
    /** The licence's term is over. */
    LICENSE_EXPIRED,
    /** The licence's maintenance term is over. */
    LICENSE_MAINTENANCE_EXPIRED,
    /** The licence could not be verified, so it is refused. */
    LICENSE_INVALID
}

/*
 * Stand-in for the license4j library (com.license4j), which can't be had here.
 * It holds only the members this program calls, and it refuses every licence:
 * no licence validates and no activation completes.
 */
package com.license4j;

/**
 * The activation state of a licence.
 */
public enum ActivationStatus {
    /** The licence was activated (never given by this stand-in). */
    ACTIVATION_COMPLETED,
    /** The licence needs no activation (never given by this stand-in). */
    ACTIVATION_NOT_REQUIRED,
    /** The licence must be activated before it can be used. */
    ACTIVATION_REQUIRED
}

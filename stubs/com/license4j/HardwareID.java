/*
 * Stand-in for the license4j library (com.license4j), which can't be had here.
 * It holds only the members this program calls, and it refuses every licence:
 * no licence validates and no activation completes.
 */
package com.license4j;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * Identifies this computer for licences tied to one machine.
 */
public final class HardwareID {

    private HardwareID() {
    }

    /**
     * The hardware ID derived from this computer's host name: a name-based UUID in upper case.
     */
    public static String getHardwareIDFromHostName() {
        String host;
        try {
            host = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            host = System.getenv().getOrDefault("HOSTNAME", "localhost");
        }
        return UUID.nameUUIDFromBytes(host.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8))
                .toString().toUpperCase(Locale.ROOT);
    }
}

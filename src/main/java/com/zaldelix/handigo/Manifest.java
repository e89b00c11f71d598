package com.zaldelix.handigo;

/* Wrapper class for AndroidManifest.xml
 *
 * Provides compile-time static checking of strings declared
 * in AndroidManifest.xml
 *
 * Eliminates the need to usages of string literals in source
 * code when referring to permissions
 */
public final class Manifest {
    /**
     * Mirrors permission names in AndroidManifest.xml; each string must match its manifest
     * declaration exactly, since permission checks compare whole strings.
     */
    public static final class permission {
        public static final String MAPS_RECEIVE=
                "com.zaldelix.handigo2.permission.MAPS_RECEIVE";
        public static final String C2D_MESSAGE=
                "com.zaldelix.handigo2.permission.C2D_MESSAGE";
    }
}

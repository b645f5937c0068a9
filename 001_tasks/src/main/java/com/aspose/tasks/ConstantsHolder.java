/*
 * Exposes a static cached string through a package-level getter.
 */
package com.aspose.tasks;

class ConstantsHolder {

    private static String cachedString;
    private static final byte[] emptyBytes = new byte[]{};

    static String getCachedString() {
        return cachedString;
    }
}

/*
 * Holds the process-wide licensing state. setVerifier stores a static verifier pair and marks the
 * cached instance stale, and getInstance builds a new instance under the lock and turns the pair
 * into feature flags through applyVerifier. hasFeature and isLicensed then read those flags, and a
 * verifier must have been set before the first getInstance call.
 */
package com.aspose.tasks;

final class LicenseState {
    private static Pair<byte[], Boolean> verifier;
    private static final byte[] emptyKey = new byte[]{};
    private ValueHolder<Long> flags;

    private static boolean arrayEquals(byte[] array1, byte[] array2) {
        // Arrays of different length never match. Otherwise every byte must be equal.
        if (array1.length != array2.length) return false;
        for (int i = 0; i < array1.length; i++) {
            if ((array1[i] & 0xFF) != (array2[i] & 0xFF)) {
                return false;
            }
        }
        return true;
    }


    private static LicenseState instance;
    private static final Object lock = new Object();
    private static boolean verifierChanged;

    public final boolean hasFeature(long flag) {
        // True only when every bit of flag is set. With flags 0b1010, the flag 0b1000 passes and
        // 0b1100 fails.
        return (null != flags) && (((long) flags.getValue() & flag) == flag);
    }

    static LicenseState getInstance() {
        LicenseState instance = LicenseState.instance;
        // Rebuilds when nothing is cached or the verifier changed. Inside the lock a fresh
        // instance is always built, but it is published only if the cache is still empty or stale,
        // and the stale mark is then cleared.
        if (null == instance || verifierChanged) {
            synchronized (lock) {
                instance = new LicenseState();
                instance.applyVerifier(LicenseState.getVerifier());
                if (null == LicenseState.instance || verifierChanged) {
                    LicenseState.instance = instance;
                }
                verifierChanged = false;
            }
        }
        return instance;
    }

    public static Pair<byte[], Boolean> getVerifier() {
        return LicenseState.verifier;
    }

    public static void setVerifier(Pair<byte[], Boolean> verifier) {
        LicenseState.verifier = verifier;
        verifierChanged = true;
    }

    public final boolean isLicensed() {
        // flags stays null unless applyVerifier matched one of its two cases.
        return (null != flags);
    }

    // A set second value enables every feature flag; a matching key enables a fixed subset.
    private void applyVerifier(Pair<byte[], Boolean> verifier) {
        if (verifier.getSecond()) {
            this.flags = new ValueHolder<>((long) -1);
        } else if ((null != verifier.getFirst()) && arrayEquals(verifier.getFirst(), emptyKey)) {
            this.flags = new ValueHolder<>((long) -2147483584);
        }
    }
}

/*
 * Keeps a process-wide license state built from a static key provider and answers feature checks
 * against a bit mask. setKeyProvider stores the provider and marks it changed. The next
 * getInstance call then builds a fresh state under a lock, applies the key and publishes the
 * result. getInstance needs a provider to be set first, because applyKey reads the provider's
 * second value directly and a null provider throws NullPointerException.
 */
package com.aspose.tasks;

final class LicenseState
{
    private static final byte[] emptyKey = new byte[] { };
    private static Pair<byte[], Boolean> s_KeyProvider;

    public final boolean hasFlag(long feature)
    {
        // A feature made of several bits passes only if every one of those bits is set. With flags
        // of -1 all bits are set, so every feature passes.
        return licenseFlags != null && (licenseFlags.getValue() & feature) == feature;
    }

    private ValueHolder2<java.lang.Long> licenseFlags;
    private static boolean s_KeyChanged;
    private static LicenseState instance;
    private static final Object s_InitLock = new Object();

    private static boolean arrayEqual(byte[] b1, byte[] b2)
    {
        if (b1.length != b2.length)
        {
            return false;
        }

        for (int i = 0; i < b1.length; i++)
        {
            if ((b1[i] & 0x0FF) != (b2[i] & 0x0FF))
            {
                return false;
            }
        }

        return true;
    }

    static LicenseState getInstance()
    {
        LicenseState result = instance;
        // Inside the lock a new state is always built and returned, even if another thread has
        // just rebuilt one. The shared instance is replaced only when it is still null or the key
        // is marked changed.
        if (null == result || s_KeyChanged)
        {
            synchronized (s_InitLock)
            {
                result = new LicenseState();
                result.applyKey(getKeyProvider());
                if (null == instance || s_KeyChanged)
                {
                    instance = result;
                }

                // Clearing the flag lets later calls return the cached instance until
                // setKeyProvider runs again.
                s_KeyChanged = false;
            }
        }
        return result;
    }

    public static Pair<byte[], Boolean> getKeyProvider()
    {
        return s_KeyProvider;
    }

    public static void setKeyProvider(Pair<byte[], Boolean> value)
    {
        s_KeyProvider = value;
        s_KeyChanged = true;
    }

    public final boolean isLicensed()
    {
        return this.licenseFlags != null;
    }

    private void applyKey(Pair<byte[], Boolean> keyProvider)
    {
        boolean full = keyProvider.getSecond().booleanValue();

        // A true second value grants every bit. Otherwise flags are set only when the first value
        // equals emptyKey. In any other case the flags stay null and the state reports itself
        // unlicensed.
        if (full)
        {
            this.licenseFlags = new ValueHolder2<java.lang.Long>((long)-1);
        }
        else if (keyProvider.getFirst() != null && arrayEqual(keyProvider.getFirst(), emptyKey))
        {
            this.licenseFlags = new ValueHolder2<java.lang.Long>((long)-2147483584);
        }
    }
}

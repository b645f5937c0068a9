/*
 * Builds a HashAlgorithm over the platform SHA-512 digest; its create hides HashAlgorithm.create,
 * which gives MD5.
 */
package com.aspose.tasks.private_.crypto;

/**
 * SHA-512.
 */
public class FourthHashAlgorithm extends HashAlgorithm {
    protected FourthHashAlgorithm() {
        super("SHA-512");
    }

    public static HashAlgorithm create() {
        return new FourthHashAlgorithm();
    }
}

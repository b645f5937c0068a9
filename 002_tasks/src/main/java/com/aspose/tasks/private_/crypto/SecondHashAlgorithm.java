/*
 * Builds a HashAlgorithm over the platform SHA-256 digest; its create hides HashAlgorithm.create,
 * which gives MD5.
 */
package com.aspose.tasks.private_.crypto;

/**
 * SHA-256.
 */
public class SecondHashAlgorithm extends HashAlgorithm {
    protected SecondHashAlgorithm() {
        super("SHA-256");
    }

    public static HashAlgorithm create() {
        return new SecondHashAlgorithm();
    }
}

/*
 * Builds a HashAlgorithm over the platform SHA-1 digest; its create hides HashAlgorithm.create,
 * which gives MD5.
 */
package com.aspose.tasks.private_.crypto;

/**
 * SHA-1.
 */
public class FirstHashAlgorithm extends HashAlgorithm {
    protected FirstHashAlgorithm() {
        super("SHA-1");
    }

    public static HashAlgorithm create() {
        return new FirstHashAlgorithm();
    }
}

package com.aspose.tasks.private_.crypto;

/**
 * SHA-384.
 */
public class ThirdHashAlgorithm extends HashAlgorithm {
    protected ThirdHashAlgorithm() {
        super("SHA-384");
    }

    public static HashAlgorithm create() {
        return new ThirdHashAlgorithm();
    }
}

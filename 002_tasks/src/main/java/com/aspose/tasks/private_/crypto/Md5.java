/*
 * Exposes the protected append and complete of HashAlgorithm as update, which always reads from
 * index 0, and finish, after which getHash returns the result.
 */
package com.aspose.tasks.private_.crypto;

/**
 * MD5. Besides computeHash, data can be given in parts with update and closed with finish.
 */
public class Md5 extends HashAlgorithm {
    public Md5() {
        super("MD5");
    }

    public void update(byte[] data, int count) {
        append(data, 0, count);
    }

    public void finish() {
        complete();
    }
}

/*
 * Wraps one MessageDigest and keeps the last finished hash in a field, so getHash can return it
 * again later. Hashing can be done in two ways. The computeHash overloads reset the digest, hash
 * their input in one go and return a copy. The protected append and complete let subclasses feed
 * data in parts. initialize and dispose clear both the digest and the stored hash, after which
 * getHash throws until a new hash is finished.
 */
package com.aspose.tasks.private_.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A message digest on java.security. The hash codes of the encryption settings (0 to 4) are made by
 * FirstHashAlgorithm (SHA-1), SecondHashAlgorithm (SHA-256), ThirdHashAlgorithm (SHA-384),
 * FourthHashAlgorithm (SHA-512) and HashAlgorithm.create() (MD5).
 */
public class HashAlgorithm {
    private final MessageDigest digest;
    private byte[] hash;

    /**
     * An unknown algorithm name is turned into an unchecked IllegalStateException, so callers need
     * no catch.
     */
    protected HashAlgorithm(String algorithm) {
        try {
            this.digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static HashAlgorithm create() {
        return new Md5();
    }

    /**
     * The size of the hash in bits.
     */
    public int getHashSize() {
        // The digest gives its length in bytes: SHA-256 gives 32, so the result is 256.
        return digest.getDigestLength() * 8;
    }

    public void initialize() {
        digest.reset();
        hash = null;
    }

    public byte[] computeHash(byte[] data) {
        // Hashes the whole array; passing a null array fails on data.length.
        return computeHash(data, 0, data.length);
    }

    /**
     * Hashes the bytes of the stream from its position to its end.
     */
    public byte[] computeHash(com.aspose.tasks.private_.io.InputStream2 stream) {
        // The reset discards any data left by append, so only the stream's bytes are hashed.
        digest.reset();
        byte[] buffer = new byte[4096];
        int read;
        // Stops at the first read that returns 0 or a negative count.
        while ((read = stream.read(buffer, 0, buffer.length)) > 0) {
            digest.update(buffer, 0, read);
        }
        hash = digest.digest();
        // A copy is returned, so callers cannot change the stored hash that getHash gives out.
        return hash.clone();
    }

    public byte[] computeHash(byte[] data, int offset, int count) {
        digest.reset();
        digest.update(data, offset, count);
        hash = digest.digest();
        return hash.clone();
    }

    /**
     * Adds count bytes of data to the hash that finish() completes.
     */
    protected void append(byte[] data, int offset, int count) {
        // No reset happens here; parts add up until complete. MessageDigest.digest also resets the
        // digest, so the next append starts a new hash.
        digest.update(data, offset, count);
    }

    protected void complete() {
        hash = digest.digest();
    }

    /**
     * The last hash computed.
     */
    public byte[] getHash() {
        // hash is null before any hash is finished, and after initialize or dispose.
        if (hash == null) {
            throw new IllegalStateException("Hash must be finalized before the hash value is retrieved.");
        }
        return hash.clone();
    }

    public void dispose() {
        digest.reset();
        hash = null;
    }
}

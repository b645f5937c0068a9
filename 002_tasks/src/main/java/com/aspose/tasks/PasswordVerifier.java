/*
 * Checks a password against key material held in a file header. The constructor derives a base key
 * by hashing the header payload joined with the password bytes, then rehashing a counted number of
 * times. Each later key is a hash of the base key with a block input, resized to the key length;
 * it is used with the payload to decrypt one header byte field. verifyPassword hashes the
 * decrypted key part and compares the result with the decrypted verifier. Each decrypted result is
 * cached in a field, and dispose releases the shared hash and cipher.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.crypto.SymmetricCipher;
import com.aspose.tasks.private_.crypto.CryptoTransform;
import com.aspose.tasks.private_.crypto.HashAlgorithm;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class PasswordVerifier implements ClosableIterator {
    private final String password;
    private final FileHeaderReader2 header;
    private final SymmetricCipher cipherFactory;
    private final HashAlgorithm storage;
    /**
     * Key length in bytes: the header's record count read as unsigned 32-bit and divided by 8, so
     * 256 gives 32.
     */
    private final long keyLength;
    private final byte[] keyPartInput = new byte[0];
    private final byte[] verifierInput = new byte[0];
    private final byte[] secondaryInput = new byte[0];
    private byte[] derivedKey;
    private byte[] keyPart;
    private byte[] keyVerifier;
    private byte[] secondaryKey;

    public PasswordVerifier(String password, FileHeaderReader2 header) {
        this.password = password;
        this.header = header;
        this.storage = header.createStorage();
        this.cipherFactory = header.createBlock();
        this.deriveKey();
        // Masking with 4294967295L reads the int as unsigned, so a count of -1 gives 4294967295 /
        // 8 = 536870911 rather than a negative length. This must be set before any encryptBlock
        // call; deriveKey does not use it.
        this.keyLength = ((long) header.getRecordCount() & 4294967295L) / 8L & 4294967295L;
    }

    private byte[] applyCipher(byte[] data, CryptoTransform transform) {
        return transform.transformFinalBlock(data, 0, data.length);
    }

    private byte[] computeKeyPart() {
        // Computed on the first call only; later calls return the cached array.
        if(this.keyPart == null) {
            byte[] block = this.encryptBlock(this.keyPartInput);
            CryptoTransform transform = this.cipherFactory.createDecryptor(block, this.header.getPayload());
            this.keyPart = this.applyCipher(this.header.getKeyBytes(), transform);
        }

        return this.keyPart;
    }

    private byte[] computeKeyVerifier() {
        if(this.keyVerifier == null) {
            byte[] block = this.encryptBlock(this.verifierInput);
            CryptoTransform transform = this.cipherFactory.createDecryptor(block, this.header.getPayload());
            this.keyVerifier = this.applyCipher(this.header.getSaltBytes(), transform);
        }

        return this.keyVerifier;
    }

    @Override
    public final void dispose() {
        this.storage.dispose();
        this.cipherFactory.dispose();
    }

    public final byte[] encryptBlock(byte[] blockKey) {
        // Hashes derivedKey followed by blockKey, then resizes the hash to keyLength bytes.
        // derivedKey is already set by the constructor.
        return ByteArrayResizer.resize(this.storage.computeHash(ListUtils.concat(this.derivedKey, blockKey)), this.keyLength);
    }

    public final byte[] computeSecondaryKey() {
        if(this.secondaryKey != null) {
            return this.secondaryKey;
        } else {
            byte[] block = this.encryptBlock(this.secondaryInput);
            CryptoTransform transform = this.cipherFactory.createDecryptor(block, this.header.getPayload());
            this.secondaryKey = this.applyCipher(this.header.getHashBytes(), transform);
            return this.secondaryKey;
        }
    }

    public final boolean verifyPassword() {
        // A separate hash instance is used and disposed in the finally block, which also runs on
        // the early false return.
        HashAlgorithm verifierHash = this.header.createStorage();

        boolean result;
        try {
            byte[] keyData = this.computeKeyPart();
            verifierHash.computeHash(keyData, 0, keyData.length);
            byte[] expected = this.computeKeyVerifier();

            // Compares the arrays byte by byte over the hash length and stops at the first
            // mismatch. expected must be at least as long as the hash, or indexing fails.
            for(int i = 0; i < verifierHash.getHash().length; ++i) {
                if((expected[i] & 255) != (verifierHash.getHash()[i] & 255)) {
                    return false;
                }
            }

            result = true;
        } finally {
            if(verifierHash != null) {
                verifierHash.dispose();
            }

        }

        return result;
    }

    private void deriveKey() {
        // Encoding.getUnicode turns the password into UTF-16 bytes, which are hashed after the
        // header payload.
        byte[] passwordBytes = Encoding.getUnicode().getBytes(this.password);
        byte[] hash = this.storage.computeHash(ListUtils.concat(this.header.getPayload(), passwordBytes));

        // Iterate the hash, prefixing each round with the iteration counter
        for(int i = 0; (long) i < ((long) this.header.getLastModified() & 4294967295L); ++i) {
            // The number of rounds is the header's last-modified value read as unsigned 32-bit.
            // The counter is the round index i converted to bytes by ByteConverter.
            byte[] counter = ByteConverter.getBytes(i);
            hash = this.storage.computeHash(ListUtils.concat(counter, hash));
        }

        this.derivedKey = hash;
    }
}

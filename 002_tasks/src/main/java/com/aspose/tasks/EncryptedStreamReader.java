/*
 * Decrypts and checks password-protected key material and produces the three encrypted blocks that
 * readBlocks returns. The constructor turns the password and the header's salt into a hashed key,
 * using the header's spin count for repeated hashing. transformBlock mixes that key with one of
 * three constant blocks to get a separate cipher key for each purpose. Decrypted header values are
 * cached on first use, and verifyPassword compares two of them. Every cipher transform and hash
 * instance a method obtains is disposed before the method returns, and dispose releases the shared
 * cipher factory.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.crypto.SymmetricCipher;
import com.aspose.tasks.private_.crypto.CryptoTransform;
import com.aspose.tasks.private_.crypto.HashAlgorithm;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class EncryptedStreamReader implements ClosableIterator {
    /**
     * Each constant is appended to the password-derived key in transformBlock. A and B turn the
     * one key into separate cipher keys, and A also yields the key-length output. B yields the
     * hash-size output, and C yields the block-size output and decrypts the encrypted verifier
     * input.
     */
    private static final byte[] blockKeyA = new byte[]{};
    private static final byte[] blockKeyB = new byte[]{};
    private static final byte[] blockKeyC = new byte[]{};
    private final SymmetricCipher cipherFactory;
    private final EncryptionSettings header;
    private final String password;
    /**
     * Cipher block size in bytes, taken from the header's bit count as an unsigned 32-bit value; a
     * block size of 128 gives 16. transformBlock and encryptBlockC size their output to this.
     */
    private final long byteLength;
    /**
     * Results of deriveKeyA, deriveKeyB and deriveKeyC, filled on first call and returned from
     * then on, so each header value is decrypted at most once per reader.
     */
    private byte[] cachedKeyA;
    private byte[] cachedKeyB;
    private byte[] cachedKeyC;
    /**
     * Final hash from deriveDecryptKey, set once in the constructor and read only by
     * transformBlock.
     */
    private byte[] derivedKey;

    public EncryptedStreamReader(String password, EncryptionSettings encryptionSettings) {
        this.password = password;
        this.header = encryptionSettings;
        this.cipherFactory = encryptionSettings.createCipher();
        // deriveDecryptKey runs before byteLength is assigned. This works because it never calls
        // transformBlock, the one method that reads byteLength.
        deriveDecryptKey();
        this.byteLength = (encryptionSettings.getBlockSize() & 4294967295L) / 8 & 4294967295L;
    }

    private byte[] applyCipher(byte[] data, CryptoTransform transform) {
        // The whole array goes through a single final-block call, so input of any length is
        // handled in one pass.
        return transform.transformFinalBlock(data, 0, data.length);
    }

    private byte[] deriveKeyA() {
        // The verifier hash is decrypted with the key from blockKeyA and the header salt. The
        // decryptor is disposed even if decryption throws, and the result is cached.
        if (this.cachedKeyA == null) {
            byte[] transformBlock = transformBlock(blockKeyA);
            CryptoTransform decryptor = this.cipherFactory.createDecryptor(transformBlock, this.header.getSalt());
            try {
                this.cachedKeyA = applyCipher(this.header.getVerifierHash(), decryptor);
            } finally {
                if (decryptor != null) {
                    decryptor.dispose();
                }
            }
        }
        return this.cachedKeyA;
    }

    private byte[] deriveKeyB() {
        // Decrypts the header's encrypted key value with the key from blockKeyB. verifyPassword
        // compares the leading bytes of this result with a digest.
        if (this.cachedKeyB == null) {
            byte[] transformBlock = transformBlock(blockKeyB);
            CryptoTransform decryptor = this.cipherFactory.createDecryptor(transformBlock, this.header.getSalt());
            try {
                this.cachedKeyB = applyCipher(this.header.getEncryptedKeyValue(), decryptor);
            } finally {
                if (decryptor != null) {
                    decryptor.dispose();
                }
            }
        }
        return this.cachedKeyB;
    }

    @Override
    public final void dispose() {
        this.cipherFactory.dispose();
    }

    private byte[] encryptBlockA(byte[] data) {
        byte[] transformBlock = transformBlock(blockKeyA);
        CryptoTransform encryptor = this.cipherFactory.createEncryptor(transformBlock, this.header.getSalt());
        try {
            // The cipher output is resized to the header key length, with zero bytes filling any
            // shortfall.
            return ByteArrays.resizeWithFill(applyCipher(data, encryptor), this.header.getKeyLength(), (byte) 0);
        } finally {
            if (encryptor != null) {
                encryptor.dispose();
            }
        }
    }

    private byte[] encryptBlockB(byte[] data) {
        byte[] transformBlock = transformBlock(blockKeyB);
        long hashSize = this.header.getHashSize();
        // The buffer length treats the header hash size as unsigned 32-bit. Only that many leading
        // digest bytes are copied in and encrypted.
        byte[] hashBytes = new byte[((int) (4294967295L & hashSize))];
        HashAlgorithm hashAlgorithm = this.header.getHashAlgorithm();
        try {
            hashAlgorithm.computeHash(data, 0, data.length);
            ArrayHelper.copy(ArrayHelper.wrap(hashAlgorithm.getHash()), 0, ArrayHelper.wrap(hashBytes), 0, (int) hashSize);
        } finally {
            if (hashAlgorithm != null) {
                hashAlgorithm.dispose();
            }
        }
        CryptoTransform encryptor = this.cipherFactory.createEncryptor(transformBlock, this.header.getSalt());
        try {
            // The encrypted digest is resized to the hash size and zero-filled. For example, with
            // a hash size of 20 the 20 digest bytes are encrypted and the output is cut or padded
            // to 20.
            return ByteArrays.resizeWithFill(encryptor.transformFinalBlock(hashBytes, 0, hashBytes.length), this.header.getHashSize(), (byte) 0);
        } finally {
            if (encryptor != null) {
                encryptor.dispose();
            }
        }
    }

    private byte[] encryptBlockC(byte[] data) {
        byte[] transformBlock = transformBlock(blockKeyC);
        CryptoTransform encryptor = this.cipherFactory.createEncryptor(transformBlock, this.header.getSalt());
        try {
            // Output length is byteLength, so a 16-byte block size always yields 16 bytes here.
            return ByteArrays.resizeWithFill(applyCipher(data, encryptor), this.byteLength, (byte) 0);
        } finally {
            if (encryptor != null) {
                encryptor.dispose();
            }
        }
    }

    /**
     * Builds the per-purpose key by hashing derivedKey followed by the given constant and resizing
     * the digest to byteLength. For example, a 20-byte digest becomes 16 bytes when byteLength is
     * 16.
     */
    private byte[] transformBlock(byte[] blockKey) {
        HashAlgorithm hashAlgorithm = this.header.getHashAlgorithm();
        try {
            return ByteArrays.resize(hashAlgorithm.computeHash(ListUtils.concat(this.derivedKey, blockKey)), this.byteLength);
        } finally {
            if (hashAlgorithm != null) {
                hashAlgorithm.dispose();
            }
        }
    }

    /**
     * Decrypts the header's encrypted verifier input with the key from blockKeyC and returns the
     * cached copy on later calls.
     */
    public final byte[] deriveKeyC() {
        if (this.cachedKeyC != null) {
            return this.cachedKeyC;
        }
        byte[] transformBlock = transformBlock(blockKeyC);
        CryptoTransform decryptor = this.cipherFactory.createDecryptor(transformBlock, this.header.getSalt());
        try {
            this.cachedKeyC = applyCipher(this.header.getEncryptedVerifierInput(), decryptor);
            return this.cachedKeyC;
        } finally {
            if (decryptor != null) {
                decryptor.dispose();
            }
        }
    }

    public final ByteKeyTriple readBlocks(long length, long bitLength, LongByteEncoder blockSource) {
        // The same encoded length feeds both the A and B blocks.
        byte[] readBlock = blockSource.encode(length);
        byte[] encryptBlockA = encryptBlockA(readBlock);
        byte[] encryptBlockB = encryptBlockB(readBlock);
        // The bit length is turned into a byte count before encoding, as an unsigned 32-bit value;
        // a bitLength of 256 encodes 32.
        byte[] encryptBlockC = encryptBlockC(blockSource.encode((4294967295L & bitLength) / 8 & 4294967295L));
        return new ByteKeyTriple(encryptBlockA, encryptBlockB, encryptBlockC);
    }

    /**
     * Hashes the decrypted A value and compares each digest byte, as an unsigned value, with the
     * byte at the same position of the decrypted B value. It returns false at the first mismatch,
     * and bytes of B past the digest length are not looked at.
     */
    public final boolean verifyPassword() {
        HashAlgorithm hashAlgorithm = this.header.getHashAlgorithm();
        try {
            byte[] deriveKeyA = deriveKeyA();
            hashAlgorithm.computeHash(deriveKeyA, 0, deriveKeyA.length);
            byte[] deriveKeyB = deriveKeyB();
            for (int i = 0; i < hashAlgorithm.getHash().length; i++) {
                if ((deriveKeyB[i] & 255) != (hashAlgorithm.getHash()[i] & 255)) {
                    return false;
                }
            }
            return true;
        } finally {
            if (hashAlgorithm != null) {
                hashAlgorithm.dispose();
            }
        }
    }

    private void deriveDecryptKey() {
        // A null or zero-length salt stops construction with InvalidOperationException, before any
        // hashing.
        if (this.header.getSalt() == null || this.header.getSalt().length == 0) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        byte[] passwordBytes = Encoding.getUnicode().getBytes(this.password);
        HashAlgorithm hashAlgorithm = this.header.getHashAlgorithm();
        try {
            // The first round hashes the salt followed by the password bytes.
            byte[] hash = hashAlgorithm.computeHash(ListUtils.concat(this.header.getSalt(), passwordBytes));
            // Each round hashes the round index bytes followed by the previous digest, with the
            // spin count read as unsigned. With a spin count of 2, the result is H(bytes(1) +
            // H(bytes(0) + H(salt + password))).
            for (int i = 0; ((long) i) < (this.header.getSpinCount() & 4294967295L); i++) {
                hash = hashAlgorithm.computeHash(ListUtils.concat(ByteConverter.getBytes(i), hash));
            }
            this.derivedKey = hash;
            // The hash instance is disposed here on success. The catch below disposes it on
            // failure and rethrows the original throwable unchanged.
            if (hashAlgorithm != null) {
                hashAlgorithm.dispose();
            }
        } catch (Throwable throwable) {
            if (hashAlgorithm != null) {
                hashAlgorithm.dispose();
            }
            throw throwable;
        }
    }
}

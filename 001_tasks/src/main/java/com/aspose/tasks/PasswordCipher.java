/*
 * Derives a key from the password, the descriptor's salt and its spin count. Hashes of that key
 * joined with each of three block keys then serve as cipher keys. Those cipher keys decrypt values
 * stored in the descriptor and encrypt per-block data. The constructor derives the key at once, so
 * a descriptor without a salt fails at construction. verifyKey decrypts the IV and the verifier
 * and checks that the hash of the first matches the second. createCipherBlocks encrypts an encoded
 * block index twice and an encoded segment length once. Decrypted values are cached after first
 * use, and dispose releases the cipher created by the descriptor.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.crypto.SymmetricCipher;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Derives keys from an encryption password, verifies the password and encrypts the key blocks.
 */
final class PasswordCipher implements ClosableIterator {
    /**
     * Block key for the first derived value and the primary encryption.
     */
    private static final byte[] saltA = {};
    /**
     * Block key for the verifier hash and the secondary encryption.
     */
    private static final byte[] saltB = {};
    /**
     * Block key for the third derived value and the tertiary encryption.
     */
    private static final byte[] saltC = {};
    /**
     * Created once from the descriptor, reused for every encryptor and decryptor, and released in
     * dispose.
     */
    private final SymmetricCipher cipherFactory;
    /**
     * Hash size divided by 8, so 512 gives 64. It sets the length of every keyed hash and of the
     * tertiary output.
     */
    private final long blockLength;
    private final String password;
    private final EncryptionInfo descriptor;
    /**
     * Set once by initKeyState and used as the prefix of every keyed hash.
     */
    private byte[] keyBytes;
    /**
     * Filled lazily by deriveKeyOne, deriveKeyTwo and deriveKeyThree respectively.
     */
    private byte[] cachedKeyOne;
    private byte[] cachedKeyTwo;
    private byte[] cachedKeyThree;

    /**
     * Creates new instance of the {@link PasswordCipher} class.
     *
     * @param password   The password.
     * @param descriptor The descriptor.
     */
    public PasswordCipher(String password, EncryptionInfo descriptor) {
        this.password = password;
        this.descriptor = descriptor;
        cipherFactory = descriptor.createCipher();
        initKeyState();
        // Masking with 4294967295L treats the sizes as unsigned 32-bit values.
        blockLength = (descriptor.getHashSize() & 4294967295L) / 8 & 4294967295L;
    }

    /**
     * Decrypts the descriptor's IV using the cipher key derived with saltA, then caches the
     * result.
     */
    private byte[] deriveKeyOne() {
        if (cachedKeyOne == null) {
            byte[] hash = hashWithKey(saltA);

            com.aspose.tasks.private_.crypto.CryptoTransform decryptor = cipherFactory.createDecryptor(hash, descriptor.getSalt());
            try {
                cachedKeyOne = runCipher(descriptor.getIv(), decryptor);
            } finally {
                if (decryptor != null) {
                    decryptor.dispose();
                }
            }
        }
        return cachedKeyOne;
    }

    /**
     * Decrypts the descriptor's verifier using the cipher key derived with saltB; verifyKey
     * compares against this.
     */
    private byte[] deriveKeyTwo() {
        if (cachedKeyTwo == null) {
            byte[] hash = hashWithKey(saltB);
            com.aspose.tasks.private_.crypto.CryptoTransform decryptor = cipherFactory.createDecryptor(hash, descriptor.getSalt());
            try {
                cachedKeyTwo = runCipher(descriptor.getVerifier(), decryptor);
            } finally {
                if (decryptor != null) {
                    decryptor.dispose();
                }
            }
        }
        return cachedKeyTwo;
    }

    @Override
    public final void dispose() {
        cipherFactory.dispose();
    }

    private byte[] encryptPrimary(byte[] data) {
        byte[] hash = hashWithKey(saltA);
        com.aspose.tasks.private_.crypto.CryptoTransform encryptor = cipherFactory.createEncryptor(hash, descriptor.getSalt());
        try {
            byte[] encrypted = runCipher(data, encryptor);
            // The result is padded with zeros or cut to the descriptor's key size.
            return ByteArrays.resizeWithFill(encrypted, descriptor.getKeySize(), (byte) 0);
        } finally {
            if (encryptor != null) {
                encryptor.dispose();
            }
        }
    }

    private byte[] encryptSecondary(byte[] data) {
        byte[] hash = hashWithKey(saltB);
        // Only the first segment-size bytes of the data's hash are encrypted, so the hash must be
        // at least that long.
        long hash_size = descriptor.getSegmentSize();
        byte[] temp = new byte[(int) (hash_size & 4294967295L)];
        com.aspose.tasks.private_.crypto.HashAlgorithm algorithm = descriptor.getHashAlgorithm();
        try {
            algorithm.computeHash(data, 0, data.length);
            ArrayHelper.copy(ArrayHelper.wrap(algorithm.getHash()), 0, ArrayHelper.wrap(temp), 0, (int) (hash_size));
        } finally {
            if (algorithm != null) {
                algorithm.dispose();
            }
        }
        com.aspose.tasks.private_.crypto.CryptoTransform encryptor = cipherFactory.createEncryptor(hash, descriptor.getSalt());
        try {
            byte[] encrypted = encryptor.transformFinalBlock(temp, 0, temp.length);
            // The ciphertext is resized to the segment size, with zero fill.
            return ByteArrays.resizeWithFill(encrypted, descriptor.getSegmentSize(), (byte) 0);
        } finally {
            if (encryptor != null) {
                encryptor.dispose();
            }
        }
    }

    private byte[] encryptTertiary(byte[] data) {
        byte[] hash = hashWithKey(saltC);
        com.aspose.tasks.private_.crypto.CryptoTransform encryptor = cipherFactory.createEncryptor(hash, descriptor.getSalt());
        try {
            byte[] encrypted = runCipher(data, encryptor);
            // The output is fixed at blockLength bytes, with zero fill.
            return ByteArrays.resizeWithFill(encrypted, blockLength, (byte) 0);
        } finally {
            if (encryptor != null) {
                encryptor.dispose();
            }
        }
    }

    private byte[] hashWithKey(byte[] data) {
        com.aspose.tasks.private_.crypto.HashAlgorithm algorithm = descriptor.getHashAlgorithm();
        try {
            // The hash input is keyBytes followed by the block key, and the digest is resized to
            // blockLength.
            byte[] digest = algorithm.computeHash(ListUtils.concat(keyBytes, data));
            return ByteArrays.resize(digest, blockLength);
        } finally {
            if (algorithm != null) {
                algorithm.dispose();
            }
        }
    }

    /**
     * Decrypts and caches the third derived key.
     *
     * @return the byte[]
     */
    public final byte[] deriveKeyThree() {
        if (cachedKeyThree != null) {
            return cachedKeyThree;
        }
        byte[] hash = hashWithKey(saltC);
        com.aspose.tasks.private_.crypto.CryptoTransform decryptor = cipherFactory.createDecryptor(hash, descriptor.getSalt());
        try {
            // Decrypts the descriptor's HMAC value using the cipher key derived with saltC.
            cachedKeyThree = runCipher(descriptor.getHmac(), decryptor);
            return cachedKeyThree;
        } finally {
            if (decryptor != null) {
                decryptor.dispose();
            }
        }
    }

    /**
     * Creates the cipher blocks.
     *
     * @param blockIndex  the block index
     * @param segmentSize the segment size
     * @param encoder     the encoder
     * @return the three encrypted blocks
     */
    public final ByteSectionHolder createCipherBlocks(long blockIndex, long segmentSize, LongByteEncoder encoder) {
        // The same encoded index is the input to both the primary and the secondary encryption.
        byte[] index_bytes = encoder.encode(blockIndex);
        byte[] primary_data = encryptPrimary(index_bytes);

        byte[] secondary_data = encryptSecondary(index_bytes);

        // The segment size is divided by 8 before encoding; for example 4096 gives 512.
        byte[] block_index_bytes = encoder.encode((segmentSize & 4294967295L) / 8 & 4294967295L);
        byte[] tertiary_data = encryptTertiary(block_index_bytes);

        return new ByteSectionHolder(primary_data, secondary_data, tertiary_data);
    }

    /**
     * Verifies encryption password
     */
    public final boolean verifyKey() {
        com.aspose.tasks.private_.crypto.HashAlgorithm algorithm = descriptor.getHashAlgorithm();
        try {
            byte[] vector_bytes = deriveKeyOne();
            algorithm.computeHash(vector_bytes, 0, vector_bytes.length);

            byte[] verifier = deriveKeyTwo();
            // Compares as many bytes as the hash has and returns false at the first difference;
            // the verifier must be at least that long.
            for (int i = 0; i < algorithm.getHash().length; i++) {
                if ((verifier[i] & 255) != (algorithm.getHash()[i] & 255)) {
                    return false;
                }
            }
            return true;
        } finally {
            if (algorithm != null) {
                algorithm.dispose();
            }
        }
    }

    /**
     * Derives the key bytes from the salt, the password and the spin count.
     */
    private void initKeyState() {
        // A salt is required before any key can be derived.
        if (descriptor.getSalt() == null || descriptor.getSalt().length == 0) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        byte[] plain_bytes = Encoding.getUnicode().getBytes(password);
        com.aspose.tasks.private_.crypto.HashAlgorithm algorithm = descriptor.getHashAlgorithm();
        try {
            // Starts from hash(salt + password), then for each i from 0 to spin count - 1 rehashes
            // bytes(i) + previous hash; a spin count of 2 gives two extra rounds, with i = 0 and i
            // = 1.
            byte[] buffer = algorithm.computeHash(ListUtils.concat(descriptor.getSalt(), plain_bytes));
            for (int i = 0; i < (descriptor.getSpinCount() & 4294967295L); i++) {
                byte[] iterator = ListUtils.concat(ByteConverter.getBytes(i), buffer);
                buffer = algorithm.computeHash(iterator);
            }
            keyBytes = buffer;
        } finally {
            if (algorithm != null) {
                algorithm.dispose();
            }
        }
    }

    private byte[] runCipher(byte[] data, com.aspose.tasks.private_.crypto.CryptoTransform cipher) {
        // Processes the whole input in a single final-block call.
        return cipher.transformFinalBlock(data, 0, data.length);
    }
}

/*
 * Holds cipher settings in plain int fields; the defaults are CBC with PKCS #7 padding.
 * createEncryptor and createDecryptor copy mode and padding into a new Transform at that moment,
 * so setters called later do not affect transforms already made. Transform always runs the JDK
 * cipher with NoPadding and does any padding itself in transformFinalBlock. The caller pushes
 * whole blocks through transformBlock and then calls transformFinalBlock exactly once.
 */
package com.aspose.tasks.private_.crypto;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * AES on javax.crypto. mode is 1 (CBC), 2 (ECB) or 4 (CFB, 8-bit feedback); padding is 1 (none),
 * 2 (PKCS #7) or 3 (zeros). Sizes are in bits. The key length is that of the key handed to
 * createEncryptor or createDecryptor.
 */
public class SymmetricCipher {
    private int blockSize = 128;
    private int keySize = 256;
    private int mode = 1;
    private int padding = 2;

    public static SymmetricCipher create() {
        return new SymmetricCipher();
    }

    public int getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(int value) {
        blockSize = value;
    }

    public int getKeySize() {
        return keySize;
    }

    public void setKeySize(int value) {
        keySize = value;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int value) {
        padding = value;
    }

    public CryptoTransform createEncryptor(byte[] key, byte[] iv) {
        // Each call builds a fresh Cipher, so encryptors and decryptors never share state.
        return new Transform(Cipher.ENCRYPT_MODE, key, iv, mode, padding);
    }

    public CryptoTransform createDecryptor(byte[] key, byte[] iv) {
        return new Transform(Cipher.DECRYPT_MODE, key, iv, mode, padding);
    }

    public void dispose() {
    }

    private static final class Transform implements CryptoTransform {
        /**
         * The AES block is always 16 bytes, whatever blockSize is set to.
         */
        private static final int BLOCK = 16;
        private final Cipher cipher;
        private final int direction;
        private final int padding;

        Transform(int direction, byte[] key, byte[] iv, int mode, int padding) {
            this.direction = direction;
            this.padding = padding;
            String name;
            // Only codes 1, 2 and 4 are accepted; any other code, 3 included, throws before a
            // Cipher is created.
            switch (mode) {
                case 1:
                    name = "AES/CBC/NoPadding";
                    break;
                case 2:
                    name = "AES/ECB/NoPadding";
                    break;
                case 4:
                    name = "AES/CFB8/NoPadding";
                    break;
                default:
                    throw new UnsupportedOperationException("Specified cipher mode is not valid for this algorithm.");
            }
            try {
                cipher = Cipher.getInstance(name);
                // AES accepts keys of 16, 24 or 32 bytes. A key of another length, for example 20
                // bytes, makes init fail, and that error is rethrown as IllegalArgumentException.
                SecretKeySpec spec = new SecretKeySpec(key, "AES");
                // ECB takes no IV, so iv is ignored and may be null.
                if (mode == 2) {
                    cipher.init(direction, spec);
                } else {
                    // Only the first 16 bytes of a longer IV are used; a shorter or null IV is
                    // rejected.
                    if (iv == null || iv.length < BLOCK) {
                        throw new IllegalArgumentException("Specified initialization vector (IV) does not match the block size for this algorithm.");
                    }
                    cipher.init(direction, spec, new IvParameterSpec(iv, 0, BLOCK));
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }

        @Override
        public int transformBlock(byte[] input, int inputOffset, int count, byte[] output, int outputOffset) {
            try {
                // The return value is the count of bytes the cipher wrote. An output array too
                // small for the result raises ShortBufferException, which is rethrown as
                // IllegalArgumentException.
                return cipher.update(input, inputOffset, count, output, outputOffset);
            } catch (ShortBufferException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }

        @Override
        public byte[] transformFinalBlock(byte[] input, int inputOffset, int count) {
            try {
                if (direction == Cipher.ENCRYPT_MODE) {
                    // Works on a copy, so the caller's input is not padded in place.
                    byte[] data = Arrays.copyOfRange(input, inputOffset, inputOffset + count);
                    int rest = count % BLOCK;
                    if (padding == 2) {
                        // Always adds 1 to 16 bytes, each holding the pad count. For count 20,
                        // rest is 4, so 12 bytes of value 12 make 32. For count 32, a full block
                        // of sixteen 16s is added.
                        int pad = BLOCK - rest;
                        data = Arrays.copyOf(data, count + pad);
                        Arrays.fill(data, count, data.length, (byte) pad);
                    } else if (padding == 3 && rest != 0) {
                        data = Arrays.copyOf(data, count + BLOCK - rest);
                    } else if (padding != 1 && padding != 3) {
                        throw new UnsupportedOperationException("Specified padding mode is not valid for this algorithm.");
                    }
                    return cipher.doFinal(data);
                }
                // Decryption gives the bytes as stored. Only PKCS #7 padding is removed
                // afterwards; zero padding is left in the result.
                byte[] plain = cipher.doFinal(input, inputOffset, count);
                if (padding == 2 && plain.length > 0) {
                    // The pad count is taken from the last byte and must lie between 1 and 16 and
                    // be no more than the plaintext length. For example, a final byte of 5 removes
                    // 5 bytes.
                    int pad = plain[plain.length - 1] & 0xFF;
                    if (pad < 1 || pad > BLOCK || pad > plain.length) {
                        throw new IllegalArgumentException("Padding is invalid and cannot be removed.");
                    }
                    plain = Arrays.copyOf(plain, plain.length - pad);
                }
                return plain;
            } catch (GeneralSecurityException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }

        @Override
        public void dispose() {
        }
    }
}

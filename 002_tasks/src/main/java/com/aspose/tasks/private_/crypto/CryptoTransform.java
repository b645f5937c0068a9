/*
 * Contract for one cipher run. transformBlock feeds whole blocks through and returns the count
 * written. transformFinalBlock is called once at the end to pad or strip padding and to flush what
 * the cipher still holds.
 */
package com.aspose.tasks.private_.crypto;

/**
 * One encryption or decryption run of a SymmetricCipher: whole blocks go through transformBlock,
 * the last, possibly partial, block through transformFinalBlock.
 */
public interface CryptoTransform {
    /**
     * Transforms count bytes of input from inputOffset into output at outputOffset and returns the
     * number of bytes written. count is a whole number of blocks.
     */
    int transformBlock(byte[] input, int inputOffset, int count, byte[] output, int outputOffset);

    /**
     * Transforms the last count bytes of input from inputOffset, padding or unpadding them, and
     * returns the result.
     */
    byte[] transformFinalBlock(byte[] input, int inputOffset, int count);

    /**
     * The implementation in SymmetricCipher has nothing to release here.
     */
    void dispose();
}

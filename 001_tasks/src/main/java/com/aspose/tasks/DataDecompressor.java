/*
 * Expands a chunked byte stream in which earlier output can be reused by reference, collecting the
 * result in a growing byte list. decompress checks for a leading signature byte of 1 and then
 * decodes one chunk at a time. Each chunk opens with a two-byte header that gives its length and
 * whether it is compressed. A compressed chunk is read as groups of one flag byte followed by up
 * to eight tokens; each token is either a literal byte or a two-byte pair that copies bytes
 * already produced. The fields hold the cursor state shared by these steps, and getOutput returns
 * whatever has been collected so far.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.arrays.PrimitiveArrays;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class DataDecompressor {
  private final byte[] input;
  /**
   * Input index of the current chunk's two-byte header.
   */
  private int srcBase;
  private int inPos;
  /**
   * Exclusive input index where the current chunk stops.
   */
  private int chunkEnd;
  private final int inLength;
  private final com.aspose.tasks.private_.collections.ItemList<Byte> output =
      new com.aspose.tasks.private_.collections.ItemList<>();
  /**
   * Count of bytes appended so far; it is the base that back-reference offsets are subtracted
   * from.
   */
  private int outPos;
  /**
   * Value of outPos when the current chunk began, so outPos minus this is the number of bytes
   * decoded within the chunk.
   */
  private int chunkOutStart;
  private byte flagByte;

  DataDecompressor(byte[] input) {
    this.inLength = input.length;
    this.input = input;
  }

  /**
   * Copies one byte at a time while appending, so a reference may overlap its own output: with
   * offset 1 and length 5 the last byte is repeated five times.
   */
  private void copyFromOutput(int srcIdx, int num) {
    for (int i = 1; i <= num; i++, srcIdx++) {
      output.addItem(output.get(srcIdx));
    }
  }

  /**
   * Splits a 16-bit pair by using ceil(log2(bytes decoded in this chunk)) bits, at least 4, for
   * the offset. For 100 decoded bytes log2 is about 6.64, so 7 bits: the length mask is 65535 >> 7
   * = 511 and the offset mask is its complement.
   */
  private int[] computeOffsetBits() {
    int maximumLength = 65535;
    int variableDataLength = outPos - chunkOutStart;
    int offsetBitCount;
    double log2OfLength = MathHelper.logBase(variableDataLength, 2d);
    double logFloor = MathHelper.floor(log2OfLength);
    offsetBitCount = log2OfLength - logFloor > 0
        ? 1 + TypeUtil.toInt(Double.valueOf(logFloor), 14)
        : TypeUtil.toInt(Double.valueOf(logFloor), 14);
    if (offsetBitCount < 4)
      offsetBitCount = 4;
    int l = maximumLength >> offsetBitCount; // length mask
    int v = (int) (~l); // offset mask
    return new int[] {l, v, offsetBitCount};
  }

  final void decompress() {
    // An empty input or a first byte other than 1 is rejected before any decoding.
    if (inLength == 0 || input[inPos] != 1) {
      throw new InvalidOperationException();
    }
    else {
      inPos++;
    }

    // At least two bytes must remain to hold a chunk header.
    while (inPos < inLength - 1) {
      // * chunks decompression loop
      srcBase = inPos;
      decodeChunk();
    }
  }

  private void decodeChunk() {
    int chunkSize = readChunkSize(
        ArrayHelper.asList(ArrayHelper.wrap(input)),
        srcBase);

    // A chunk that claims more bytes than remain ends decoding quietly; inPos jumps to the end and
    // the output decoded so far is kept.
    if (chunkSize > inLength - srcBase) {
      inPos = inLength;
      return;
    }

    boolean isCompressedChunk = isCompressedChunk(
        ArrayHelper.asList(ArrayHelper.wrap(input)),
        srcBase);
    chunkOutStart = outPos;
    // * Compute end limit of chunk.
    chunkEnd = inLength < srcBase + chunkSize
        ? inLength
        : srcBase + chunkSize;
    // * Compute offset to start of data.
    inPos = srcBase + 2;
    if (isCompressedChunk) {
      while (inPos < chunkEnd) {
        decodeTokenGroup();
      }
    }
    else {
      copyLiteralChunk();
    }
  }

  private void copyLiteralChunk() {
    // Non-compressed chunk: copy the bytes to the output as they are.
    int litLength;
    // Takes up to 4096 bytes, limited by the end of the whole input rather than by chunkEnd.
    for (litLength = 0; litLength < 4096 && // Constant Chunk Length
        inPos < inLength; litLength++) {
      output.addItem(input[inPos++]);
    }
    outPos += litLength;
  }

  private void decodeTokenGroup() {
    flagByte = input[inPos];
    inPos++;
    // A flag byte that is the chunk's last byte yields no tokens.
    if (inPos >= chunkEnd) {
      return;
    }

    int bitToExamine = 0;
    // Flag bits are consumed from least significant to most, one per token, and the loop stops
    // early at the chunk end.
    do {
      decodeToken(bitToExamine);
      bitToExamine++;
    }
    while (bitToExamine <= 7 && inPos < chunkEnd);
  }

  private void decodeToken(int bitToExamine) {
    if (getFlagBit(bitToExamine) == 0) {
      // * Literal byte.
      output.addItem(input[inPos]);
      outPos++;
      inPos++;
    }
    else {
      // A pair needs two more bytes; this is checked against the whole input, not the chunk.
      if (inPos + 1 >= inLength) {
        throw new InvalidOperationException();
      }
      byte[] lenAndOffsetByte = new byte[2];
      lenAndOffsetByte[0] = input[inPos++];
      lenAndOffsetByte[1] = input[inPos++];
      int[] match = decodeMatchPair(lenAndOffsetByte);
      int len = match[0];
      int offset = match[1];
      // A reference reaching before the start of the output is rejected.
      if (offset > outPos) {
        throw new InvalidOperationException();
      }
      copyFromOutput(outPos - offset, len);
      outPos += len;
    }
  }

  private int getFlagBit(int index) {
    // Masking with 255 drops the sign of the byte so bit 7 reads as 0 or 1.
    return ((flagByte & 255) >> index) & 1;
  }

  private boolean isCompressedChunk(Collection2<Byte> input, int offset) {
    // A chunk is compressed when bit 0x80 of the header's second byte is set.
    return ((byte) (input.get(offset + 1).byteValue() & 0xff & 0x80) & 0xff) == 128;
  }

  private int readChunkSize(Collection2<Byte> input, int offset) {
    byte[] chunkSizeBytes = new byte[2];
    chunkSizeBytes[0] = input.get(offset).byteValue();
    // Only the low 4 bits of the second byte are kept, so the size field is at most 4095 and the
    // returned chunk size at most 4098.
    chunkSizeBytes[1] = (byte) (input.get(offset + 1).byteValue() & 0xff & 15);
    int chunkSize = (int) ByteWriter.readUnsignedLE(chunkSizeBytes, 0, 2) & 0xffff;
    return chunkSize + 3;
  }

  final byte[] getOutput() {
    return PrimitiveArrays.toPrimitive(output.toArray(new Byte[0]));
  }

  /**
   * Length is (pair AND length mask) + 3 and offset is the masked high bits shifted down, plus 1.
   * With 7 offset bits and pair 4611: 4611 & 511 = 3 gives length 6; 4608 >> 9 = 9 gives offset
   * 10.
   */
  private int[] decodeMatchPair(byte[] bytes) {
    int pairValue = (int) ByteWriter.readUnsignedLE(
        bytes, 0, 2);

    int[] args = computeOffsetBits();

    int lengthBits = args[0];
    int offsetBitsCount = args[2];
    int len = (pairValue & lengthBits) + 3;
    int offsetBits = (pairValue & args[1]) >> (16 - offsetBitsCount);
    int offset = offsetBits + 1;
    return new int[] {len, offset};
  }
}

/*
 * Computes a 16-byte MD4 digest incrementally. update copies input into a 64-byte buffer and runs
 * transformBlock on each full block, while count tracks the total input length in bits. finish
 * appends a 0x80 byte, zero padding and the 8-byte little-endian bit length, then writes the four
 * state words out as the digest and calls reset. All progress lives in instance fields, so one
 * engine must not interleave two messages, but after finish it is ready for a new one.
 */
package com.aspose.tasks.private_.an;

import java.util.Arrays;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * MD4 message digest; 32-bit words are kept in the low bits of longs.
 */
public class DigestEngine {
   /**
    * Four chaining words, updated by transformBlock after every 64-byte block and encoded into the
    * digest by finish.
    */
   private long[] state = new long[4];
   /**
    * Holds input bytes that do not yet fill a whole block; how many are waiting is derived from
    * count, not stored separately.
    */
   private byte[] buffer;
   /**
    * Total input length in bits as two words, low word first; update carries into count[1] when
    * count[0] wraps past 32 bits.
    */
   private long[] count = new long[2];
   /**
    * Scratch space for the 16 words decoded from the block being transformed.
    */
   private long[] words;
   /**
    * One array reused by every finish call, so a result kept by a caller is overwritten by the
    * next finish on the same engine.
    */
   private byte[] digestBytes;

   /**
    * The arrays are allocated before reset because reset fills them with zeros.
    */
   public DigestEngine() {
      this.buffer = new byte[64];
      this.digestBytes = new byte[16];
      this.words = new long[16];
      this.reset();
   }

   /**
    * One-shot hash of a byte range; because finish resets the engine, repeated calls each start
    * from a fresh state.
    */
   public byte[] hash(byte[] data, int i, int n) {
      this.update(data, i, n);
      return this.finish();
   }

   /**
    * Loads the fixed starting chaining values and clears the bit count and buffers, discarding any
    * partly hashed message.
    */
   private void reset() {
      this.count[0] = 0L;
      this.count[1] = 0L;
      this.state[0] = 1732584193L;
      this.state[1] = 4023233417L;
      this.state[2] = 2562383102L;
      this.state[3] = 271733878L;
      Arrays.fill(this.buffer, 0, 64, (byte)0);
      Arrays.fill(this.words, 0, 16, 0L);
   }

   public void update(byte[] data, int i, int n) {
      // Bytes already buffered are the byte count modulo 64, taken from the bit count before it is
      // increased.
      int n2 = (int) (((this.count[0] & 0xFFFFFFFFL) >> 3) & 63L);
      this.count[0] = (this.count[0] & 0xFFFFFFFFL) + (n << 3 & 0xFFFFFFFFL);
      // The low word is masked when read, so a sum smaller than the amount just added means it
      // wrapped and the high word takes the carry.
      if ((this.count[0] & 0xFFFFFFFFL) < (long)(n << 3)) {
         ++this.count[1];
      }

      // Bits of n << 3 that do not fit in the low word, that is n shifted right by 29, go into the
      // high word.
      this.count[1] = (this.count[1] & 0xFFFFFFFFL) + (n >> 29 & 0xFFFFFFFFL);
      // Bytes needed to complete the current block. Example: 10 bytes buffered and n = 100 gives
      // n3 = 54, so 54 bytes complete the block and 46 remain.
      int n3 = 64 - n2;
      int n4 = 0;
      // Only when the input completes the buffer: fill it, transform it, then hash whole 64-byte
      // blocks straight from data without copying.
      if (n >= n3) {
         ArrayHelper.copy(ArrayHelper.wrap(data), i,
               ArrayHelper.wrap(this.buffer), n2, n3);
         this.transformBlock(this.state, this.buffer, 0);

         // Runs while at least 64 unhashed bytes remain; in the example above n4 = 54 and 54 + 63
         // is not below 100, so no extra block is processed.
         for (n4 = n3; n4 + 63 < n; n4 += 64) {
            this.transformBlock(this.state, data, i + n4);
         }

         // The buffer was consumed, so the leftover bytes are stored from its start.
         n2 = 0;
      }

      // Stores whatever is left over, which is always under 64 bytes, for the next update or for
      // finish.
      ArrayHelper.copy(ArrayHelper.wrap(data), i + n4,
            ArrayHelper.wrap(this.buffer), n2, n - n4);
   }

   public byte[] finish() {
      // The bit length is encoded before padding, because the two update calls below also raise
      // count.
      byte[] digest = new byte[8];
      encodeWords(digest, this.count);
      long n = (this.count[0] & 0xFFFFFFFFL) >> 3 & 0x3FL;
      // Pads so the buffered count reaches 56 modulo 64, leaving room for the 8 length bytes.
      // Example: 3 bytes buffered needs 53, giving 3 + 53 + 8 = 64; 60 bytes buffered needs 60,
      // giving 128. The value is always from 1 to 64.
      int remaining = (int) ((n & 0xFFFFFFFFL) < 56L ? 56L - (n & 0xFFFFFFFFL) : 120L - (n & 0xFFFFFFFFL));
      byte[] padBlock = paddingBlock(remaining);
      this.update(padBlock, 0, padBlock.length);
      // Appending the length completes the final block, so the buffer is empty before the state is
      // read.
      this.update(digest, 0, digest.length);
      encodeWords(this.digestBytes, this.state);
      this.reset();
      return this.digestBytes;
   }

   /**
    * Returns a block starting with 0x80 followed by zeros; finish always passes a length of at
    * least 1.
    */
   private static byte[] paddingBlock(int remaining) {
      if (remaining <= 0)
         return null;

      byte[] tail = new byte[remaining];
      tail[0] = (byte) 0x80;
      return tail;
   }

   /**
    * Bitwise select: each result bit comes from p2 where p1 is 1 and from p3 where p1 is 0.
    */
   private static long choose(long p1, long p2, long p3) {
      return (p1 & 0xFFFFFFFFL & (p2 & 0xFFFFFFFFL)) |
            (~p1 & 0xFFFFFFFFL) & (p3 & 0xFFFFFFFFL);
   }

   /**
    * Each result bit is 1 when at least two of the three input bits are 1.
    */
   private static long majority(long p1, long p2, long p3) {
      return (p1 & 0xFFFFFFFFL & (p2 & 0xFFFFFFFFL)) |
            p1 & 0xFFFFFFFFL & (p3 & 0xFFFFFFFFL) |
            p2 & 0xFFFFFFFFL & (p3 & 0xFFFFFFFFL);
   }

   private static long parity(long p1, long p2, long p3) {
      return p1 & 0xFFFFFFFFL ^ p2 & 0xFFFFFFFFL ^ p3 & 0xFFFFFFFFL;
   }

   /**
    * 32-bit rotation done in a long: the left part is masked back to 32 bits and the bits shifted
    * past bit 31 return from the right. Shift counts used here are 3 to 19, so neither shift is 0
    * or 32.
    */
   private static long rotateLeft(long x, byte n) {
      return (x & 0xFFFFFFFFL) << (n & 0xFF & 31) & 0xFFFFFFFFL |
            (x & 0xFFFFFFFFL) >> 32 - (n & 0xFF);
   }

   /**
    * One first-round step: adds the selected bits and a message word to a[0], then rotates it. a
    * is a one-element array so the caller gets the new value back.
    */
   private static void stepF(long[] a, long p1, long p2, long p3, long p4, byte s) {
      a[0] = (a[0] & 0xFFFFFFFFL) + ((choose(p1, p2, p3) & 0xFFFFFFFFL) + (p4 & 0xFFFFFFFFL));
      a[0] = rotateLeft(a[0], s);
   }

   /**
    * Second-round step; like stepF but uses the majority function and adds a fixed round constant.
    */
   private static void stepG(long[] a, long p1, long p2, long p3, long p4, byte s) {
      a[0] = (a[0] & 0xFFFFFFFFL) + ((majority(p1, p2, p3) & 0xFFFFFFFFL) + (p4 & 0xFFFFFFFFL) + 1518500249L);
      a[0] = rotateLeft(a[0], s);
   }

   /**
    * Third-round step; uses the parity function and its own fixed round constant.
    */
   private static void stepH(long[] a, long p1, long p2, long p3, long p4, byte s) {
      a[0] = (a[0] & 0xFFFFFFFFL) + ((parity(p1, p2, p3) & 0xFFFFFFFFL) + (p4 & 0xFFFFFFFFL) + 1859775393L);
      a[0] = rotateLeft(a[0], s);
   }

   // Little-endian: each word fills four bytes
   private static void encodeWords(byte[] bytes, long[] words) {
      int idx = 0;

      // Writes bytes.length / 4 words, so an 8-byte target takes count[0] then count[1], and a
      // 16-byte target takes all four state words.
      for (int n = 0; n < bytes.length; n += 4) {
         bytes[n] = (byte)(words[idx] & 0xFFFFFFFFL);
         bytes[n + 1] = (byte) ((words[idx] & 0xFFFFFFFFL) >> 8);
         bytes[n + 2] = (byte) ((words[idx] & 0xFFFFFFFFL) >> 16);
         bytes[n + 3] = (byte) ((words[idx] & 0xFFFFFFFFL) >> 24);
         ++idx;
      }
   }

   // Little-endian: four bytes make each word
   private static void decodeWords(long[] target, byte[] source, int offset) {
      int n = 0;

      // Reads target.length words; for the 16-word scratch array that is 64 bytes from offset, so
      // the source must hold a whole block there.
      for (int n2 = 0; n2 < target.length; n += 4) {
         target[n2] = source[n + offset] & 0xFF |
               (source[n + offset + 1] & 0xFF) << 8 |
               (source[n + offset + 2] & 0xFF) << 16 |
               (source[n + offset + 3] & 0xFF) << 24;
         ++n2;
      }
   }

   private void transformBlock(long[] values, byte[] block, int offset) {
      long i = values[0];
      long j = values[1];
      long k = values[2];
      long l = values[3];
      // Decoding into the shared words field means transformBlock is not reentrant across threads
      // on one engine.
      decodeWords(this.words, block, offset);
      // Each register is passed to its step as a one-element cell, and the cell is reloaded before
      // every step; the four registers take turns as the target in the order A, D, C, B.
      long[] cellA = new long[]{ i };
      stepF(cellA, j, k, l, this.words[0], (byte)3);
      long hashA = cellA[0];
      long[] cellD = new long[]{ l };
      stepF(cellD, hashA, j, k, this.words[1], (byte)7);
      long hashD = cellD[0];
      long[] cellC = new long[]{ k };
      stepF(cellC, hashD, hashA, j, this.words[2], (byte)11);
      long hashC = cellC[0];
      long[] cellB = new long[]{ j };
      stepF(cellB, hashC, hashD, hashA, this.words[3], (byte)19);
      long hashB = cellB[0];
      cellA[0] = hashA;
      stepF(cellA, hashB, hashC, hashD, this.words[4], (byte)3);
      hashA = cellA[0];
      cellD[0] = hashD;
      stepF(cellD, hashA, hashB, hashC, this.words[5], (byte)7);
      hashD = cellD[0];
      cellC[0] = hashC;
      stepF(cellC, hashD, hashA, hashB, this.words[6], (byte)11);
      hashC = cellC[0];
      cellB[0] = hashB;
      stepF(cellB, hashC, hashD, hashA, this.words[7], (byte)19);
      hashB = cellB[0];
      cellA[0] = hashA;
      stepF(cellA, hashB, hashC, hashD, this.words[8], (byte)3);
      hashA = cellA[0];
      cellD[0] = hashD;
      stepF(cellD, hashA, hashB, hashC, this.words[9], (byte)7);
      hashD = cellD[0];
      cellC[0] = hashC;
      stepF(cellC, hashD, hashA, hashB, this.words[10], (byte)11);
      hashC = cellC[0];
      cellB[0] = hashB;
      stepF(cellB, hashC, hashD, hashA, this.words[11], (byte)19);
      hashB = cellB[0];
      cellA[0] = hashA;
      stepF(cellA, hashB, hashC, hashD, this.words[12], (byte)3);
      hashA = cellA[0];
      cellD[0] = hashD;
      stepF(cellD, hashA, hashB, hashC, this.words[13], (byte)7);
      hashD = cellD[0];
      cellC[0] = hashC;
      stepF(cellC, hashD, hashA, hashB, this.words[14], (byte)11);
      hashC = cellC[0];
      cellB[0] = hashB;
      stepF(cellB, hashC, hashD, hashA, this.words[15], (byte)19);
      hashB = cellB[0];
      // Second round: message words are taken in column order 0, 4, 8, 12, 1, 5 and so on, with
      // shifts 3, 5, 9, 13.
      cellA[0] = hashA;
      stepG(cellA, hashB, hashC, hashD, this.words[0], (byte)3);
      hashA = cellA[0];
      cellD[0] = hashD;
      stepG(cellD, hashA, hashB, hashC, this.words[4], (byte)5);
      hashD = cellD[0];
      cellC[0] = hashC;
      stepG(cellC, hashD, hashA, hashB, this.words[8], (byte)9);
      hashC = cellC[0];
      cellB[0] = hashB;
      stepG(cellB, hashC, hashD, hashA, this.words[12], (byte)13);
      hashB = cellB[0];
      cellA[0] = hashA;
      stepG(cellA, hashB, hashC, hashD, this.words[1], (byte)3);
      hashA = cellA[0];
      cellD[0] = hashD;
      stepG(cellD, hashA, hashB, hashC, this.words[5], (byte)5);
      hashD = cellD[0];
      cellC[0] = hashC;
      stepG(cellC, hashD, hashA, hashB, this.words[9], (byte)9);
      hashC = cellC[0];
      cellB[0] = hashB;
      stepG(cellB, hashC, hashD, hashA, this.words[13], (byte)13);
      hashB = cellB[0];
      cellA[0] = hashA;
      stepG(cellA, hashB, hashC, hashD, this.words[2], (byte)3);
      hashA = cellA[0];
      cellD[0] = hashD;
      stepG(cellD, hashA, hashB, hashC, this.words[6], (byte)5);
      hashD = cellD[0];
      cellC[0] = hashC;
      stepG(cellC, hashD, hashA, hashB, this.words[10], (byte)9);
      hashC = cellC[0];
      cellB[0] = hashB;
      stepG(cellB, hashC, hashD, hashA, this.words[14], (byte)13);
      hashB = cellB[0];
      cellA[0] = hashA;
      stepG(cellA, hashB, hashC, hashD, this.words[3], (byte)3);
      hashA = cellA[0];
      cellD[0] = hashD;
      stepG(cellD, hashA, hashB, hashC, this.words[7], (byte)5);
      hashD = cellD[0];
      cellC[0] = hashC;
      stepG(cellC, hashD, hashA, hashB, this.words[11], (byte)9);
      hashC = cellC[0];
      cellB[0] = hashB;
      stepG(cellB, hashC, hashD, hashA, this.words[15], (byte)13);
      hashB = cellB[0];
      // Third round: word order 0, 8, 4, 12, 2, 10, 6, 14, 1, 9, 5, 13, 3, 11, 7, 15, with shifts
      // 3, 9, 11, 15.
      cellA[0] = hashA;
      stepH(cellA, hashB, hashC, hashD, this.words[0], (byte)3);
      hashA = cellA[0];
      cellD[0] = hashD;
      stepH(cellD, hashA, hashB, hashC, this.words[8], (byte)9);
      hashD = cellD[0];
      cellC[0] = hashC;
      stepH(cellC, hashD, hashA, hashB, this.words[4], (byte)11);
      hashC = cellC[0];
      cellB[0] = hashB;
      stepH(cellB, hashC, hashD, hashA, this.words[12], (byte)15);
      hashB = cellB[0];
      cellA[0] = hashA;
      stepH(cellA, hashB, hashC, hashD, this.words[2], (byte)3);
      hashA = cellA[0];
      cellD[0] = hashD;
      stepH(cellD, hashA, hashB, hashC, this.words[10], (byte)9);
      hashD = cellD[0];
      cellC[0] = hashC;
      stepH(cellC, hashD, hashA, hashB, this.words[6], (byte)11);
      hashC = cellC[0];
      cellB[0] = hashB;
      stepH(cellB, hashC, hashD, hashA, this.words[14], (byte)15);
      hashB = cellB[0];
      cellA[0] = hashA;
      stepH(cellA, hashB, hashC, hashD, this.words[1], (byte)3);
      hashA = cellA[0];
      cellD[0] = hashD;
      stepH(cellD, hashA, hashB, hashC, this.words[9], (byte)9);
      hashD = cellD[0];
      cellC[0] = hashC;
      stepH(cellC, hashD, hashA, hashB, this.words[5], (byte)11);
      hashC = cellC[0];
      cellB[0] = hashB;
      stepH(cellB, hashC, hashD, hashA, this.words[13], (byte)15);
      hashB = cellB[0];
      cellA[0] = hashA;
      stepH(cellA, hashB, hashC, hashD, this.words[3], (byte)3);
      hashA = cellA[0];
      cellD[0] = hashD;
      stepH(cellD, hashA, hashB, hashC, this.words[11], (byte)9);
      hashD = cellD[0];
      cellC[0] = hashC;
      stepH(cellC, hashD, hashA, hashB, this.words[7], (byte)11);
      hashC = cellC[0];
      cellB[0] = hashB;
      stepH(cellB, hashC, hashD, hashA, this.words[15], (byte)15);
      hashB = cellB[0];
      // Adds the round results into the chaining values. Sums may exceed 32 bits here; every later
      // read masks them back to the low 32 bits.
      values[0] = (values[0] & 0xFFFFFFFFL) + (hashA & 0xFFFFFFFFL);
      values[1] = (values[1] & 0xFFFFFFFFL) + (hashB & 0xFFFFFFFFL);
      values[2] = (values[2] & 0xFFFFFFFFL) + (hashC & 0xFFFFFFFFL);
      values[3] = (values[3] & 0xFFFFFFFFL) + (hashD & 0xFFFFFFFFL);
   }

}

/*
 * Compresses a byte array into a signature byte followed by chunks, each covering up to 4096 input
 * bytes and led by a two-byte little-endian header. Inside a chunk, output is groups of up to
 * eight tokens, each group preceded by a flag byte whose bit i marks token i as a two-byte
 * back-reference rather than a literal byte; references only reach back within the current chunk.
 * If the output room of 4096 bytes runs out before the chunk's input is consumed, the chunk is
 * rewritten as raw input padded with zeros. The constructor stores the input, and compressBlock
 * does all the encoding and must run before toByteArray reads the output.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.arrays.PrimitiveArrays;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

final class LzssCompressor
{
	private ItemList<Byte> output = new ItemList<Byte>();
	/**
	 * Output position of the current chunk's header.
	 */
	private int blockStart;
	private int writePos;
	/**
	 * One past the last output position the current chunk may use.
	 */
	private int blockEnd;
	private int flag;
	private int inputPos;
	private int inputLength;
	/**
	 * Input position where the current chunk starts; also the earliest byte a back-reference can
	 * reach.
	 */
	private int blockBegin;
	/**
	 * End of the current chunk's input.
	 */
	private int limit;
	private byte[] input;


	LzssCompressor(byte[] sourceData)
	{
		this.input = sourceData;
		this.inputLength = sourceData.length;
	}

	final void compressBlock()
	{
		// signature byte of the compressed container
		ByteListWriter.putByte(output, (byte)1, writePos);
		writePos++;
		// Each pass encodes one chunk starting where the previous one ended in both input and
		// output; empty input yields only the signature byte.
		while (inputPos < inputLength)
		{
			blockStart = writePos;
			blockBegin = inputPos;
			encodeBlock();
		}
	}

	private void encodeBlock()
	{
		blockEnd = blockStart + 4098;
		writePos = blockStart + 2;
		// E.g. with 5000 input bytes the first chunk covers positions 0 to 4095 and the second
		// 4096 to 4999.
		limit = ((blockBegin + 4096 < inputLength) ? (blockBegin + 4096) : (inputLength));

		while (inputPos < limit && writePos < blockEnd)
		{
			encodeFlagByte();
		}

		// Input left over means the output room filled first, so compression did not pay and the
		// chunk is stored raw with flag 0.
		if (inputPos < limit)
		{
			fillRemainingLiterals();
			flag = 0;
		}
		else
		{
			flag = 1;
		}

		// The size field is total chunk bytes minus 3: a chunk of 100 bytes including its header
		// gives 97 (0x61), so the header is 0x61 then 0x00|0x80|0x30 = 0xB0; a raw chunk spans
		// 4098 bytes, giving 4095 and header bytes 0xFF, 0x3F.
		int length = writePos - blockStart - 3 & 0xffff;

		byte lengthLow = (Byte)TypeUtil.defaultValue(Byte.class);
		byte lengthHigh = (Byte)TypeUtil.defaultValue(Byte.class);

		byte[] lowRef = new byte[]{lengthLow};
		byte[] highRef = new byte[]{lengthHigh};

		splitLittleEndian(length, lowRef, highRef);

		byte headerA = lowRef[0];
		byte headerB = highRef[0];

		byte[] headerRef = new byte[]{headerB};

		setFlagBit(flag, headerRef);

		lengthLow = headerA;
		lengthHigh = headerRef[0];

		// two-byte chunk header: size and compression flag
		ByteListWriter.putByte(output, lengthLow, blockStart);
		ByteListWriter.putByte(output, lengthHigh, blockStart + 1);

		blockStart += 2;
	}

	private void fillRemainingLiterals()
	{
		int literalBudget = 4096;
		writePos = blockStart + 2;
		// Rewinds both cursors to the chunk start, discarding the compressed bytes written so far.
		inputPos = blockBegin;
		for (int i = blockBegin; i < limit; i++)
		{
			ByteListWriter.putByte(output, input[i], writePos);
			writePos++;
			inputPos++;
			literalBudget--;
		}
		// Zero padding keeps every raw chunk at 4096 payload bytes, which is what makes its size
		// field 4095.
		for (int i = 0; i < literalBudget; i++)
		{
			ByteListWriter.putByte(output, (byte)0, writePos); // write 0 byte
			writePos++;
		}
	}

	private byte encodeNextToken(byte tokenIndex, byte currentFlagByte)
	{
		int[] matchLengthOut = new int[]{0};
		int matchDistance = findLongestMatch(matchLengthOut);
		int matchLength = matchLengthOut[0];

		if (matchDistance != 0)
		{
			// A reference needs two bytes of room; otherwise writePos is pinned to blockEnd so the
			// loops stop with this token unconsumed, sending the chunk to the raw path.
			if (writePos + 1 < blockEnd)
			{
				int packedMatch = packMatch(matchDistance, matchLength);
				currentFlagByte = setBits(tokenIndex, (byte)1, currentFlagByte);
				ByteListWriter.putInt16(output, packedMatch, writePos);
				writePos += 2;
				inputPos = inputPos + matchLength;
			}
			else
			{
				writePos = blockEnd;
			}
		}
		else if (writePos < blockEnd)
		{
			ByteListWriter.putByte(output, input[inputPos], writePos);
			writePos++;
			inputPos++;
		}
		else
		{
			writePos = blockEnd;
		}

		return currentFlagByte;
	}

	private void encodeFlagByte()
	{
		byte flagIndex = 0;
		// The flag byte's slot is reserved first and written once its tokens are known.
		int flagPos = writePos;
		byte currentFlagByte = 0;
		writePos++;

		while (flagIndex <= 7 && inputPos < limit && writePos < blockEnd)
		{
			currentFlagByte = encodeNextToken(flagIndex, currentFlagByte);

			flagIndex++;
		}

		ByteListWriter.putByte(output, currentFlagByte, flagPos);
	}

	private int[] computeMatchParams()
	{
		// Bytes already consumed in this chunk; at least 1 whenever a match was found.
		int windowSize = inputPos - blockBegin;
		int distanceBits = 16; // 1 << distanceBits = 65536
		int distanceMask = (1 << distanceBits) - 1;

		double log2Window = MathHelper.logBase(windowSize, 2.0);
		double wholeBits = MathHelper.floor(log2Window);
		int bitCount;
		// Takes the ceiling of log2 of the window, e.g. 100 gives 7 and 64 gives 6; the result is
		// raised to at least 4.
		if (log2Window - wholeBits > 0.0)
		{
			bitCount = TypeUtil.toInt(Double.valueOf(wholeBits), 14) + 1;
		}
		else
		{
			bitCount = TypeUtil.toInt(Double.valueOf(wholeBits), 14);
		}
		int clampedDistBits = (bitCount > 4) ? bitCount : 4;

		// The length field gets the bits the offset does not use: with 7 offset bits, 0xFFFF >> 7
		// = 511, so matches are capped at 514 bytes.
		int maxOffset = distanceMask >> clampedDistBits;
		int maxLengthThreshold = maxOffset + 3;

		return new int[]{clampedDistBits, maxLengthThreshold};
	}

	private int findLongestMatch(int[] matchLengthRef)
	{
		int maxLen = 0;
		int bestDistance = 0;
		// Searches from the nearest earlier byte backward; only a strictly longer match replaces
		// the best, so the nearest of equal-length matches wins.
		for (int i = inputPos - 1; i >= blockBegin; i--)
		{
			int matchLen = 0;

			// The match may run into the bytes being encoded, so overlapping repeats count; it
			// stops at the chunk's input end.
			for (int j = inputPos, k = i; j < limit && input[j] == input[k]; j++, k++)
			{
				matchLen++;
			}

			if (matchLen > maxLen)
			{
				maxLen = matchLen;
				bestDistance = i;
			}
		}

		int finalDistance;
		// Matches shorter than 3 bytes become literals, signalled by distance 0.
		if (maxLen >= 3)
		{
			int[] params = computeMatchParams();
			int maxLength = maxLen;
			int thresh = params[1];
			matchLengthRef[0] = (maxLength < thresh) ? maxLength : thresh;
			finalDistance = inputPos - bestDistance;
		}
		else
		{
			matchLengthRef[0] = 0;
			finalDistance = 0;
		}

		return finalDistance;
	}

	final byte[] toByteArray()
	{
		return PrimitiveArrays.toPrimitive(output.toArray(new Byte[0]));
	}

	private static void setFlagBit(int bitValue, byte[] targetByte)
	{
		// The flag goes into bit 0x80 and the fixed bits 0x30 are always set alongside the
		// preserved high size bits.
		byte maskedBit = (byte)((bitValue & 0xffff) << 7); // place bit into high bit position (0x80)
		byte preserved = targetByte[0];

		int flags = 0x30;
		targetByte[0] = (byte)((preserved & 0xff | maskedBit & 0xff | flags));
	}

	private static void splitLittleEndian(int input, byte[] outLowXor, byte[] outHighXor)
	{
		int value = input;
		outLowXor[0] = (byte)(value & 0xFF);
		outHighXor[0] = (byte)(((value & 0xFFFF) >> 8) & 0xFF);
	}

	private int packMatch(int offset, int length)
	{
		int extraBits = 16 - computeMatchParams()[0];
		// E.g. distance 10 and length 5 with 7 offset bits packs as (9 << 9) | 2 = 4610.
		return ((offset - 1) << extraBits) | (length - 3);
	}

	private static byte setBits(byte bitIndex, byte bitsToSet, byte existing)
	{
		// Sets bit bitIndex from bitsToSet while keeping the other bits of existing.
		byte shifted = (byte)((bitsToSet & 0xff) << (bitIndex & 0xff));
		byte cleared = (byte)(existing & 0xff & ~(shifted & 0xff));
		return (byte)(cleared & 0xff | shifted & 0xff);
	}
}

package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.arrays.PrimitiveArrays;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class Lz77Decompressor {
	// compressed source data
	private byte[] input;
	private int blockStart, position, blockEnd, inputLength;
	private ItemList<Byte> output = new ItemList<Byte>();
	private int outputPos, lastOutputPos;
	private byte flagByte;

	Lz77Decompressor(byte[] data) {
		inputLength = data.length;
		input = data;
	}

	// Copy decompressed pieces to result, length — repeat count of chunk,
	// offset — start position of chunk
	private void repeatOutput(int offset, int length) {
		for (int i = 1; i <= length; ++i) {
			output.addItem(output.get(offset));
			++offset;
		}
	}

	// Length mask, distance mask and distance shift for the output of the current block
	private int[] computeDistanceBits() {
		int n = (outputPos - lastOutputPos);
		int temp = 0xffff;

		double log = MathHelper.logBase((double) n, 2.0);
		double down = MathHelper.floor(log);
		int up = (log - down > 0.0) ? (TypeUtil.toInt(down, 14) + 1)
				: TypeUtil.toInt(down, 14);

		int min = 4;
		int c = (up > min) ? up : min;
		int a = temp >> c;
		int b = ~a;
		return new int[] { a, b, c };
	}

	// Top level procedure
	final void decompress() {
		if (input[position] == 0x1) {
			// skip first byte
			++position;
			while (position < inputLength - 1) {
				blockStart = position;
				decodeBlock();
			}
			return;
		}
		throw new InvalidOperationException();
	}

	// Block header processing and decide what play next: copy or decompress data
	private void decodeBlock() {
		int blockSize = readOffset(ArrayHelper.asList(ArrayHelper.wrap(input)), blockStart);
		if (blockSize > inputLength - blockStart) {
			position = inputLength;
			return;
		}
		boolean isCompressed = isCompressedFlag(ArrayHelper.asList(ArrayHelper.wrap(input)), blockStart);

		lastOutputPos = outputPos;

		blockEnd = (inputLength < blockStart + blockSize)
				? inputLength
				: blockStart + blockSize;

		position = blockStart + 2;

		if (isCompressed) {
			while (position < blockEnd) {
				readFlagGroup();
			}
			return;
		}
		copyLiterals();
	}

	// Copy not compressed block of data (4096 bytes length)
	private void copyLiterals() {
		int n;
		for (n = 0; n < 4096 && position < inputLength; n++) {
			output.addItem(input[position++]);
		}
		outputPos = outputPos + n;
	}

	// Read flag byte and decode 8 following encoded sequences
	private void readFlagGroup() {
		// moving to flag byte
		flagByte = input[position];
		++position;

		if (position >= blockEnd) {
			return;
		}
		for (int n = 0; n <= 7 && position < blockEnd; n++) {
			decodeToken(n);
		}
	}

	// Decoding of one way occurrence snippet
	private void decodeToken(int n) {
		if (getFlagBit(n) == 0) {
			output.addItem(input[position]);
			++outputPos;
			position++;
		} else {
			// getting constraints
			byte b1 = input[position++];
			byte b2 = input[position++];
			int temp1 = 0, temp2 = 0;
			int[] rl = new int[] { 0 };
			int[] temp = new int[] { 0 };
			decodeLengthDistance(b1, b2, rl, temp);
			int repeatLength = rl[0];
			int repeatDistance = temp[0];

			repeatOutput(outputPos - repeatDistance,
					repeatLength);
			outputPos = outputPos + repeatLength;
		}
	}

	// Reading specific flag bit
	private int getFlagBit(int n) {
		return ((flagByte & 0xff) >> n) & 0x01;
	}

	// Checking block signature flag (0x80)
	private boolean isCompressedFlag(Collection2<Byte> data, int blockStart) {
		boolean res = false;
		int pos = blockStart + 1;
		byte b1 = data.get(pos).byteValue();
		byte b2 = (byte) (b1 & 0xFF & 0x80); // Signed to Unsigned
		if (((b2 & 0xFF) == 0x80)) {
			res = true;
		}
		return res;
	}

	// Evaluation of block length
	private int readOffset(Collection2<Byte> data, int blockStart) {
		byte firstByte = data.get(blockStart).byteValue();

		byte secondByte = (byte) (data.get(blockStart + 1).byteValue() & 0xFF & 0x0F);
		byte[] parameter = new byte[2];
		parameter[0] = firstByte;
		parameter[1] = secondByte;
		int read = (int) ByteWriter.readUnsignedLE(parameter, 0, 2);
		return (read & 0xFFFF) + 3;
	}

	final byte[] getOutput() {
		return PrimitiveArrays.toPrimitive(output.toArray(new Byte[0]));
	}

	// Decoding of duplicate text links
	private void decodeLengthDistance(byte b1, byte b2, int[] rl,
			int[] outputOffset) {
		int num = ((b2 & 0xFF) << 8) + (b1 & 0xFF);
		final int[] shift = computeDistanceBits();
		rl[0] = (num & shift[0]) + 3;
		outputOffset[0] = ((num & shift[1]) >> (16 - shift[2])) + 1;
	}

}

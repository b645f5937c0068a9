/*
 * Wraps a seekable stream in a BinaryReader and reads profile numbers from it, reordering the
 * bytes that BinaryReader returns. Fixed-width integers become floats: 8-bit values are divided by
 * 255, 16-bit values by 65535 and 32-bit fixed values by 65536. Callers seek with setPosition and
 * then read fields in order.
 */
package com.aspose.tasks.private_.icc;

import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class ProfileDataReader {

	public ProfileDataReader(InputStream2 stream) {
		// Rewinds to the start, so a new reader always begins at offset 0 whatever the stream was
		// used for before.
		stream.setPosition(0L);
		this.stream = new BinaryReader(stream);
	}

	private BinaryReader stream;

	public byte readByte() {
		return stream.readByte();
	}

	public byte[] readBytes(int count) {
		return stream.readBytes(count);
	}

	public void setPosition(long value) {
		stream.getBaseStream().setPosition(value);
	}

	public int readUInt16() {
		return decodeUInt16(stream.readInt16());
	}

	public float[] readFloat8Array(int count) {
		float[] result = new float[count];

		for (int i = 0; i < count; i++) {
			byte b = readByte();
			result[i] = TypeUtil.toInt(b, 6) / 255F;
		}

		return result;
	}

	public long readUInt32() {
		long value = stream.readInt32();
		return toUInt32(value);
	}

	public float[] readFloat16Array(int count) {
		// Allocates at most 4096 entries up front and doubles the array as reads proceed, so
		// memory grows only as entries are actually read; for example, count 10000 grows through
		// 4096, 8192 and 10000.
		float[] result = new float[Math.min(count, 4096)];

		for (int i = 0; i < count; i++) {
			if (i == result.length) {
				result = java.util.Arrays.copyOf(result, (int) Math.min((long) count, result.length * 2L));
			}
			int b = readUInt16();
			result[i] = TypeUtil.toInt(b, 8) / 65535F;
		}

		return result;
	}

	public long readUInt64() {
		long value = stream.readInt64();
		return toUInt64(value);
	}

	public float[] readFixed32Array(int count) {
		float[] result = new float[count];

		for (int i = 0; i < count; i++) {
			long b = readUInt32();
			result[i] = TypeUtil.toInt(Long.valueOf(b), 10) / 65536F;
		}

		return result;
	}

	public long[] readUInt32Array(int count) {
		long[] result = new long[count];

		for (int i = 0; i < count; i++) {
			result[i] = readUInt32();
		}

		return result;
	}

	private static int decodeUInt16(int value) {
		byte[] data = ByteConverter.getBytes(value);

		// Rebuilds the value from the first two bytes of ByteConverter.getBytes, taking the first
		// as the high byte.
		int result = (TypeUtil.toInt(Byte.valueOf(data[0]), 6) << 8) | TypeUtil.toInt(Byte.valueOf(data[1]), 6);
		return TypeUtil.toInt(Integer.valueOf(result), 9);
	}

	private static long toUInt32(long value) {
		byte[] data = ByteConverter.getBytes((int) value);

		// Reversing the bytes swaps the byte order of the 32-bit value read by BinaryReader.
		ArrayHelper.reverse(ArrayHelper.wrap(data));
		return ByteConverter.toUInt32(data, 0);
	}

	private static long toUInt64(long value) {
		byte[] data = ByteConverter.getBytes(value);

		ArrayHelper.reverse(ArrayHelper.wrap(data));
		return ByteConverter.toUInt64(data, 0);
	}

	public long getPosition() {
		return stream.getBaseStream().getPosition();
	}
}

package com.aspose.tasks.private_.icc;

import com.aspose.tasks.private_.Exceptions.ArrayUtil;
import com.aspose.tasks.private_.Exceptions.ByteConverter;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.runtime.BitOps;

public class ProfileDataReader {

	public ProfileDataReader(Owner stream) {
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
			result[i] = BitOps.toFixed(b, 6) / 255F;
		}

		return result;
	}

	public long readUInt32() {
		long value = stream.readInt32();
		return toUInt32(value);
	}

	public float[] readFloat16Array(int count) {
		float[] result = new float[Math.min(count, 4096)];

		for (int i = 0; i < count; i++) {
			if (i == result.length) {
				result = java.util.Arrays.copyOf(result, (int) Math.min((long) count, result.length * 2L));
			}
			int b = readUInt16();
			result[i] = BitOps.toFixed(b, 8) / 65535F;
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
			result[i] = BitOps.toInt(Long.valueOf(b), 10) / 65536F;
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
		byte[] data = ByteConverter.toBytes(value);

		int result = (BitOps.toInt(Byte.valueOf(data[0]), 6) << 8) | BitOps.toInt(Byte.valueOf(data[1]), 6);
		return BitOps.clampInt(Integer.valueOf(result), 9);
	}

	private static long toUInt32(long value) {
		byte[] data = ByteConverter.toBytes(value);

		ArrayUtil.checkLength(ArrayUtil.reversed(data));
		return ByteConverter.readUInt32(data, 0);
	}

	private static long toUInt64(long value) {
		byte[] data = ByteConverter.toBytes64(value);

		ArrayUtil.checkLength(ArrayUtil.reversed(data));
		return ByteConverter.readUInt64(data, 0);
	}

	public long getPosition() {
		return stream.getBaseStream().getPosition();
	}
}

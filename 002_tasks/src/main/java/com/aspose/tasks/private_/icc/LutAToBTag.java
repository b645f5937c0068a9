/*
 * Reads a multi-stage transform tag and maps its stages onto the ColorTransformTag fields: which
 * end's curves fill inputTables and which fill outputTables depends on isAToB, the M curves become
 * matrixTables and the lookup table is split into one table per output channel. LutBToATag reuses
 * all of this reading and only flips isAToB and the accepted type.
 */
package com.aspose.tasks.private_.icc;

import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * An 'mAB ' tag (lutAToBType): from the device side, A curves (one per input channel), a color lookup
 * table, M curves, a 3x4 matrix and B curves (one per output channel, the last step). Each element is
 * found at an offset from the start of the tag; an offset of 0 means the element is absent.
 */
class LutAToBTag extends ColorTransformTag {
	protected CurveTagBase[] matrixTables = null;
	protected byte[] gridPoints = new byte[0];

	@Override
	public void read(ProfileDataReader reader) {
		// Every stage offset counts from here, the first byte of the tag, not from wherever the
		// reader is later.
		long start = reader.getPosition();
		type = TypeUtil.toInt(Long.valueOf(reader.readUInt32()), 10);
		// Checked right after the type, so a wrong tag stops before any other bytes are read.
		validate();
		reserved = reader.readUInt32();
		inputChannels = reader.readByte();
		outputChannels = reader.readByte();
		reader.readUInt16(); // padding
		long[] offsets = reader.readUInt32Array(5); // B curves, matrix, M curves, CLUT, A curves

		int in = inputChannels & 0xff;
		int out = outputChannels & 0xff;
		// The B curves and M curves sit on the PCS side: the output for 'mAB ', the input for 'mBA '.
		int pcsChannels = isAToB() ? out : in;
		int deviceChannels = isAToB() ? in : out;
		CurveTagBase[] bCurves = readCurves(reader, start, offsets[0], pcsChannels);
		if (offsets[1] != 0) {
			reader.setPosition(start + offsets[1]);
			getMatrix(reader.readFixed32Array(12));
		}
		matrixTables = readCurves(reader, start, offsets[2], pcsChannels);
		if (offsets[3] != 0) {
			reader.setPosition(start + offsets[3]);
			// The lookup table always uses the tag's own input and output counts, whatever the
			// direction.
			clutTables = readClut(reader, in, out);
		}
		CurveTagBase[] aCurves = readCurves(reader, start, offsets[4], deviceChannels);
		inputTables = isAToB() ? aCurves : bCurves;
		outputTables = isAToB() ? bCurves : aCurves;
	}

	protected boolean isAToB() {
		return true;
	}

	/**
	 * Gives null for an absent stage; otherwise reads count curves one after another, each one's
	 * type peeked, the reader rewound and the curve read by a tag of that type.
	 */
	private static CurveTagBase[] readCurves(ProfileDataReader reader, long start, long offset, int count) {
		if (offset == 0) {
			return null;
		}
		reader.setPosition(start + offset);
		CurveTagBase[] curves = new CurveTagBase[count];
		for (int i = 0; i < count; i++) {
			long position = reader.getPosition();
			ProfileTag tag = ProfileTag.create(TypeUtil.toInt(Long.valueOf(reader.readUInt32()), 10));
			reader.setPosition(position);
			// A tag that is not a curve rejects the whole profile.
			if (!(tag instanceof CurveTagBase)) {
				throw new InvalidProfileFormatException();
			}
			tag.read(reader);
			curves[i] = (CurveTagBase) tag;
			// Each curve starts on a four-byte boundary.
			long end = reader.getPosition();
			// Rounds up relative to the tag start: a curve ending 14 bytes past the start moves
			// the reader to 16.
			reader.setPosition(start + ((end - start + 3) & ~3L));
		}
		return curves;
	}

	// The grid points per input channel (16 bytes), the bytes per value, three bytes of padding, then
	// the entries, the last input channel fastest; each output channel's values are kept as one table.
	private CurveTagBase[] readClut(ProfileDataReader reader, int in, int out) {
		byte[] grid = reader.readBytes(16);
		gridPoints = java.util.Arrays.copyOf(grid, in);
		int precision = reader.readByte() & 0xff;
		reader.readBytes(3);
		int entries = 1;
		for (int i = 0; i < in; i++) {
			// Three input channels of 17 grid points give 4913 entries; a zero grid count gives
			// none.
			entries *= grid[i] & 0xff;
		}
		float[] clut = precision == 1 ? reader.readFloat8Array(entries * out) : reader.readFloat16Array(entries * out);
		CurveTagBase[] tables = new CurveTagBase[out];
		for (int o = 0; o < out; o++) {
			CurveTag table = new CurveTag();
			table.values = new float[entries];
			for (int e = 0; e < entries; e++) {
				table.values[e] = clut[e * out + o];
			}
			tables[o] = table;
		}
		return tables;
	}

	public byte[] getGridPoints() {
		return gridPoints;
	}

	@Override
	protected void validate() {
		if (1832993312 != type) { // 'mAB '
			throw new InvalidProfileFormatException();
		}
	}
}

/*
 * Reads the tag strictly in stream order, since each part follows the last with no offsets: the
 * header fields, the matrix, the input curves, the lookup table and the output curves. Subclasses
 * change the entry counts and value width through readEntryCount and readValues, and every table
 * ends up as a CurveTag holding the plain values.
 */
package com.aspose.tasks.private_.icc;

import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * An 'mft1' tag (lut8Type): a 3x3 matrix, one input curve per input channel, a color lookup table of
 * gridPoints to the power of the input channels entries of outputChannels values each, and one output
 * curve per output channel. Its tables hold 256 one-byte entries each; Lut16Tag reads the two-byte form.
 */
class LutTagBase extends ColorTransformTag {
	protected byte gridPoints = 0;

	@Override
	public void read(ProfileDataReader reader) {
		type = TypeUtil.toInt(Long.valueOf(reader.readUInt32()), 10);
		validate();
		reserved = reader.readUInt32();
		inputChannels = reader.readByte();
		outputChannels = reader.readByte();
		gridPoints = reader.readByte();
		reader.readByte(); // padding
		getMatrix(reader.readFixed32Array(9));
		// Both counts are taken before any table, in that order; here each is 256 without touching
		// the stream.
		int inputEntries = readEntryCount(reader);
		int outputEntries = readEntryCount(reader);

		int in = inputChannels & 0xff;
		int out = outputChannels & 0xff;
		inputTables = new CurveTagBase[in];
		for (int i = 0; i < in; i++) {
			inputTables[i] = curve(readValues(reader, inputEntries));
		}

		// The table's entries run with the last input channel fastest; each entry holds one value per
		// output channel. Each output channel's values are kept as one table, in entry order.
		int entries = 1;
		for (int i = 0; i < in; i++) {
			// Masked so a grid byte read as negative still counts as up to 255; 33 points over 3
			// inputs give 35937 entries.
			entries *= gridPoints & 0xff;
		}
		float[] clut = readValues(reader, entries * out);
		clutTables = new CurveTagBase[out];
		for (int o = 0; o < out; o++) {
			float[] channel = new float[entries];
			for (int e = 0; e < entries; e++) {
				// With 3 outputs, entry 2's second channel sits at index 7.
				channel[e] = clut[e * out + o];
			}
			clutTables[o] = curve(channel);
		}

		outputTables = new CurveTagBase[out];
		for (int o = 0; o < out; o++) {
			outputTables[o] = curve(readValues(reader, outputEntries));
		}
	}

	/**
	 * Wraps values already read as a curve without reading from the stream.
	 */
	private static CurveTagBase curve(float[] values) {
		CurveTag curve = new CurveTag();
		curve.values = values;
		return curve;
	}

	/** The number of entries of each input or output table. */
	protected int readEntryCount(ProfileDataReader reader) {
		return 256;
	}

	protected float[] readValues(ProfileDataReader reader, int count) {
		return reader.readFloat8Array(count);
	}

	/** The bytes of one table entry. */
	protected byte getChannelCount() {
		return 1;
	}

	public byte getGridPoints() {
		return gridPoints;
	}

	@Override
	protected void validate() {
		if (1835430961 != type) { // 'mft1'
			throw new InvalidProfileFormatException();
		}
	}
}

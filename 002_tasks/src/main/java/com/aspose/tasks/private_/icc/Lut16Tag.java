/*
 * Supplies LutTagBase's hooks for 16-bit lookup tables. Entry counts are read as unsigned 16-bit
 * values, table values as 16-bit floats scaled to 0..1, and the type must be 'mft2'.
 */
package com.aspose.tasks.private_.icc;

import com.aspose.tasks.private_.runtime.TypeUtil;

class Lut16Tag extends LutTagBase {
	@Override
	protected int readEntryCount(ProfileDataReader reader) {
		return reader.readUInt16();
	}

	@Override
	protected float[] readValues(ProfileDataReader reader, int count) {
		return reader.readFloat16Array(TypeUtil.toInt(Integer.valueOf(count), 8));
	}

	@Override
	protected byte getChannelCount() {
		return 2;
	}

	@Override
	public boolean isLinear() {
		return true;
	}

	@Override
	protected void validate() {
		boolean b = (1835430962 != type); // 'mft2'
		if (b) {
			throw new InvalidProfileFormatException();
		}
	}
}

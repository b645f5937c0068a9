/*
 * Reads the type, rejects any other, skips the reserved word and stores three fixed-point numbers
 * as X, Y and Z.
 */
package com.aspose.tasks.private_.icc;

import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * An 'XYZ ' tag: a CIE XYZ value as three s15Fixed16 numbers.
 */
class XyzTag extends ProfileTag {
	private XyzValue value = new XyzValue();

	public XyzValue getValue() {
		return value;
	}

	@Override
	public void read(ProfileDataReader reader) {
		type = TypeUtil.toInt(Long.valueOf(reader.readUInt32()), 10);
		validate();
		reserved = reader.readUInt32();
		float[] xyz = reader.readFixed32Array(3);
		// Written into the existing value, so an XyzValue obtained earlier from getValue sees the
		// new numbers.
		value.x = xyz[0];
		value.y = xyz[1];
		value.z = xyz[2];
	}

	@Override
	protected void validate() {
		if (1482250784 != type) { // 'XYZ '
			throw new InvalidProfileFormatException();
		}
	}
}

/*
 * Mutable XYZ triple whose equality and hash both go by the float bit patterns, so the two always
 * agree.
 */
package com.aspose.tasks.private_.icc;

/**
 * A CIE XYZ color value (X, Y, Z).
 */
public class XyzValue {
	public float x;
	public float y;
	public float z;

	public void copyTo(XyzValue value) {
		value.x = x;
		value.y = y;
		value.z = z;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof XyzValue)) {
			return false;
		}
		XyzValue v = (XyzValue) obj;
		// Float.compare treats NaN as equal to itself and 0.0 as different from -0.0.
		return Float.compare(v.x, x) == 0 && Float.compare(v.y, y) == 0 && Float.compare(v.z, z) == 0;
	}

	@Override
	public int hashCode() {
		return (Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y)) * 31 + Float.floatToIntBits(z);
	}

	@Override
	public String toString() {
		return "X=" + x + ", Y=" + y + ", Z=" + z;
	}
}

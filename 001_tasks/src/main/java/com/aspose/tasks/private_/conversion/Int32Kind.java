/*
 * Reports 35 as the maximum length for this type kind.
 */
package com.aspose.tasks.private_.conversion;

public class Int32Kind extends TypeKind {
	@Override
	public int getMaxLength() {
		return 35;
	}

}

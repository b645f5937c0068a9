/*
 * Simple schema type whose constructor only sets its type code to 8.
 */
package com.aspose.tasks.private_.conversion;

public class ByteType extends SimpleTypeBase {
	public ByteType() {
		setTypeCode(8);
	}
}

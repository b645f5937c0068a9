/*
 * A TypeNode whose getKind always returns the fixed value 33.
 */
package com.aspose.tasks.private_.conversion;

public class ObjectTypeCode extends TypeNode {

	@Override
	public int getKind() {
		return 33;
	}
}

/*
 * A CodedType built with code 2, the same as DateTypeCode.
 */
package com.aspose.tasks.private_.conversion;

public class IntTypeCode extends CodedType {

	public IntTypeCode() {
		super(2);
	}
}

/*
 * Reports the fixed kind value 19 and passes code 2 to CodedType.
 */
package com.aspose.tasks.private_.conversion;

public class DateTypeCode extends CodedType {

	@Override
	public int getKind() {
		return 19;
	}

	public DateTypeCode() {
		super(2);
	}

}

/*
 * A DerivedType that sets its mode to 6 when constructed.
 */
package com.aspose.tasks.private_.conversion;

public class TokenListType extends DerivedType {

	public TokenListType() {
		setMode(6);
	}

}

/*
 * Holds six package-visible string constants, each decoded once by StringDecoder from an empty
 * byte array when the class initializes.
 */
package com.aspose.tasks;

class StringTable3 {
	static final String text1 = StringDecoder.decode(new byte[]{});

	static final String text2 = StringDecoder.decode(new byte[]{});

	static final String text3 = StringDecoder.decode(new byte[]{});

	static final String text4 = StringDecoder.decode(new byte[]{});

	static final String text5 = StringDecoder.decode(new byte[]{});

	static final String text6 = StringDecoder.decode(new byte[]{});

}

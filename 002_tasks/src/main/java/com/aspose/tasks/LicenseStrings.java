/*
 * Holds two constant strings computed once when the class loads; the private constructor blocks
 * instances.
 */
package com.aspose.tasks;

/**
 * The fixed parts of the name the library gives itself to the licence server (hidden, like the code's other names).
 */
final class LicenseStrings
{
	static final String PREFIX = StringDecoder.decode(new byte[] {});
	static final String SUFFIX = StringDecoder.decode(new byte[] {});

	private LicenseStrings()
	{
	}
}

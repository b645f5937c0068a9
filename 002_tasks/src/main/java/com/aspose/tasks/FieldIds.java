/*
 * Holds three shared keys with Integer value type, built on the byte values 0, 2 and 1.
 */
package com.aspose.tasks;

class FieldIds
{
	public static final Key < Integer, Byte > ZERO_KEY = new Key < Integer, Byte >
		((byte)0, Integer.class);
	public static final Key < Integer, Byte > TWO_KEY = new Key < Integer, Byte >
		((byte)2, Integer.class);
	public static final Key < Integer, Byte > ONE_KEY = new Key < Integer, Byte >
		((byte)1, Integer.class);
}

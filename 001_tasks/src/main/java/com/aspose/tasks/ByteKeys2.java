/*
 * Defines three shared Key constants typed to Integer, built from byte ids 0, 1 and 2.
 */
package com.aspose.tasks;

class ByteKeys2 {
	public static final Key<Integer, Byte> key0 = new Key<Integer, Byte>((byte)0, Integer.class);
	public static final Key<Integer, Byte> key1 = new Key<Integer, Byte>((byte)1, Integer.class);
	public static final Key<Integer, Byte> key2 = new Key<Integer, Byte>((byte)2, Integer.class);
}

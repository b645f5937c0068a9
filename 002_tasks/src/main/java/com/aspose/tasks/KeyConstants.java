/*
 * Provides three shared Key instances typed to Integer values, differing only in their byte
 * identifiers 0, 1 and 2.
 */
package com.aspose.tasks;

class KeyConstants
{
	public static final Key<Integer, Byte> firstKey = new Key<Integer, Byte>(Byte.valueOf((byte) 0), Integer.class);
	public static final Key<Integer, Byte> secondKey = new Key<Integer, Byte>(Byte.valueOf((byte) 1), Integer.class);
	public static final Key<Integer, Byte> thirdKey = new Key<Integer, Byte>(Byte.valueOf((byte) 2), Integer.class);
}

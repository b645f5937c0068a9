/*
 * Holds three shared keys that pair the byte values zero, two and one with the Integer type.
 */
package com.aspose.tasks;

class ByteKeys
{
    public static final Key<Integer, Byte> zeroKey = new Key<Integer, Byte>((byte) 0, Integer.class);
    public static final Key<Integer, Byte> twoKey = new Key<Integer, Byte>((byte) 2, Integer.class);
    public static final Key<Integer, Byte> oneKey = new Key<Integer, Byte>((byte) 1, Integer.class);
}

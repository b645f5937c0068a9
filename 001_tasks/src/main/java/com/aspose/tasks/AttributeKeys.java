/*
 * Declares three typed keys, each pairing a byte tag with a value class: Integer under tags 0 and
 * 1, String under tag 2.
 */
package com.aspose.tasks;

class AttributeKeys {
    public static final Key<Integer, Byte> INTEGER_VALUE = new Key(Byte.valueOf((byte) 0), Integer.class);
    public static final Key<String, Byte> STRING_VALUE = new Key(Byte.valueOf((byte) 2), String.class);
    public static final Key<Integer, Byte> SECOND_INTEGER_VALUE = new Key(Byte.valueOf((byte) 1), Integer.class);
}

/*
 * A TypedKeyStore for Byte values, bound to ByteFieldType2 through the base constructor.
 */
package com.aspose.tasks;

class ByteTypeMapper extends TypedKeyStore<Byte> {
    ByteTypeMapper() {
        super(ByteFieldType2.class);
    }
}

/*
 * Key store whose values are Byte, tied to the ByteValueMapping class given to the superclass.
 */
package com.aspose.tasks;

class ByteFieldType extends TypedKeyStore<Byte>
{
    ByteFieldType()
    {
        super(ByteValueMapping.class);
    }
}

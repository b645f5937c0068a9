/*
 * Byte-valued key store over ByteFieldRegistry whose only preset default is -1 for
 * SECOND_INTEGER_VALUE.
 */
package com.aspose.tasks;

class DefaultByteValue extends TypedKeyStore<Byte>
{
    public DefaultByteValue()
    {
        super(ByteFieldRegistry.class);

        putValue(AttributeKeys.SECOND_INTEGER_VALUE.Clone(), -1);
    }
}

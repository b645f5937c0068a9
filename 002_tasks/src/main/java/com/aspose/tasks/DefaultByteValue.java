package com.aspose.tasks;

class DefaultByteValue extends TypedKeyStore<Byte>
{
    public DefaultByteValue()
    {
        super(ByteFieldRegistry.class);

        putValue(ByteFieldKeys.defaultKey.getKey(), -1);
    }
}

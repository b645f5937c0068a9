package com.aspose.tasks;

class DefaultByteValue extends KeyedValueStore<Byte>
{
    public DefaultByteValue()
    {
        super(ByteFieldRegistry.class);

        putKeyValue(ByteFieldKeys.defaultKey.getKey(), -1);
    }
}

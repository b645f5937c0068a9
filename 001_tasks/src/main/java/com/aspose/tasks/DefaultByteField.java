/*
 * A Byte key store over ByteValueRegistry in which oneKey starts at -1.
 */
package com.aspose.tasks;

class DefaultByteField extends TypedKeyStore<Byte> {
    public DefaultByteField() {
        super(ByteValueRegistry.class);
        this.set((ByteKeys.oneKey.Clone()), -1);
    }
}

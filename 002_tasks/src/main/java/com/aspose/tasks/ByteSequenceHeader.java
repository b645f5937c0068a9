package com.aspose.tasks;

final class ByteSequenceHeader extends IndexLookup {
    public ByteSequenceHeader() {
        super(new byte[] { 93, 94, 95 });
    }
}

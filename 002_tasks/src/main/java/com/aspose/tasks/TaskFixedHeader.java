/*
 * Holds a record header made of an offset, a kind and a word of flag bits. It reads and writes
 * these from binary streams and has helpers to set or clear single flag bits.
 */
package com.aspose.tasks;

final class TaskFixedHeader {
    private int offset;
    private int flags;
    private short kind;

    /**
     * Sets the bits of flag when val is true and clears them otherwise. Example: flags 1 with flag
     * 2 set gives 3, and clearing flag 2 again gives 1.
     */
    private void setFlag(int flag, boolean val) {
        if (val)
            this.setFlags(this.getFlags() | flag);
        else
            this.setFlags(this.getFlags() & (~flag));
    }

    final int getOffset() {
        return this.offset;
    }

    final void setOffset(int value) {
        this.offset = value;
    }

    final int getFlags() {
        return this.flags;
    }

    final void setFlags(int value) {
        this.flags = value;
    }

    final short getKind() {
        return this.kind;
    }

    final void setKind(short value) {
        this.kind = value;
    }

    /**
     * Sets or clears bit 1
     */

    final void setFlagTwo(boolean value) {
        setFlag(2, value);
    }

    /**
     * Read from stream
     */

    public final void readFrom(com.aspose.tasks.private_.io.BinaryReader s) {
        // Reads 8 bytes in total. The 16-bit flags value is stored in the int field.
        this.setOffset(s.readInt32());
        this.setKind(s.readInt16());
        this.setFlags(s.readInt16());
    }

    /**
     * Sets or clears bit 0
     */

    final void setFlagOne(boolean value) {
        setFlag(1, value);
    }

    /**
     * Write to stream
     */

    public final void writeTo(com.aspose.tasks.private_.io.BinaryWriter sw) {
        // Writes 10 bytes in total, in the order kind, offset, flags.
        sw.writeInt16(this.getKind());
        sw.writeInt32(this.getOffset());
        sw.writeInt32(this.getFlags());
    }
}

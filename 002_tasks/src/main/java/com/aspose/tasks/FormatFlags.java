/*
 * Holds a 16-bit kind code and two 32-bit flag words. readFrom and writeTo use the same field
 * order (kind, main flags, extra flags), so a record written by one reads back unchanged through
 * the other.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.BinaryWriter;

final class FormatFlags {
    private int mainFlags;
    private int extraFlags;
    private short kind;

    /**
     * Sets or clears only the mask bits in the extra flags: with extra flags 5, setFlagTwo(true)
     * gives 7, and setFlagOne(false) then gives 6.
     */
    private void setFlag(int mask, boolean on) {
        if (on) {
            setExtraFlags(getExtraFlags() | mask);
        } else {
            setExtraFlags(getExtraFlags() & ~mask);
        }
    }

    final int getMainFlags() {
        return mainFlags;
    }

    final void setMainFlags(int value) {
        mainFlags = value;
    }

    final int getExtraFlags() {
        return extraFlags;
    }

    final void setExtraFlags(int value) {
        extraFlags = value;
    }

    final short getKind() {
        return kind;
    }

    final void setKind(short value) {
        kind = value;
    }

    final void setFlagTwo(boolean value) {
        setFlag(2, value);
    }

    public final void readFrom(BinaryReader reader) {
        setKind(reader.readInt16());
        setMainFlags(reader.readInt32());
        setExtraFlags(reader.readInt32());
    }

    final void setFlagOne(boolean value) {
        setFlag(1, value);
    }

    public final void writeTo(BinaryWriter writer) {
        writer.writeInt16(getKind());
        writer.writeInt32(getMainFlags());
        writer.writeInt32(getExtraFlags());
    }
}

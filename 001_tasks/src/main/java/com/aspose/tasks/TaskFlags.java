/*
 * Holds a task's format code, kind and a bit-flag word, with binary read and write routines and
 * setters for the two lowest flag bits.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.BinaryWriter;

final class TaskFlags
{
	private int format;
	/**
	 * A true argument ORs the mask into flags and false clears it: flags 3 with setFlag(2, false)
	 * becomes 1, and other bits are left alone.
	 */
	private void setFlag(final int n, final boolean k) {
        if (k) {
            this.setFlags(this.getFlags() | n);
        }
        else {
            this.setFlags(this.getFlags() & ~n);
        }
    }
	int getFormat()
	{
		return format;
	}
	void setFormat(int value)
	{
		format = value;
	}
	private int flags;
	int getFlags()
	{
		return flags;
	}
	void setFlags(int value)
	{
		flags = value;
	}
	private short kind;
	short getKind()
	{
		return kind;
	}
	void setKind(short value)
	{
		kind = value;
	}
	final void setFlagTwo(final boolean b) {
        this.setFlag(2, b);
    }
	public final void readFrom(final BinaryReader reader) {
        // Reads format as a 32-bit value, then kind and flags as 16-bit values, widening flags to
        // int.
        this.setFormat((int)reader.readInt32());
        this.setKind(reader.readInt16());
        this.setFlags((int)reader.readInt16());
    }
	final void setFlagOne(final boolean b) {
        this.setFlag(1, b);
    }
	public final void writeTo(final BinaryWriter writer) {
        // Writes kind as 16 bits first, then format and flags as 32 bits each.
        writer.writeInt16(this.getKind());
        writer.writeInt32(this.getFormat());
        writer.writeInt32(this.getFlags());
    }
}

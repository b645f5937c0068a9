/*
 * Holds a replaceable short buffer, which starts as eight zeros, and an enabled flag that the
 * constructor sets to true; setBuffer stores the given reference as is.
 */
package com.aspose.tasks.private_.jpeg2;

public class BufferHolder {
    private short[] buffer = new short[8];

    private boolean enabled;

    public BufferHolder() {
        setEnabled(true);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public short[] getBuffer() {
        return buffer;
    }

    public void setBuffer(short[] value) {
        buffer = value;
    }
}

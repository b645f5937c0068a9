/*
 * Base of the GIF blocks that adds a changed flag to IGifBlock; the flag is only stored and read
 * here, and subclasses supply save.
 */
package com.aspose.tasks.private_.giffile;

import com.aspose.tasks.private_.io.InputStream2;

/**
 * A block of a GIF file that writes itself to a stream; it is marked changed when its content is
 * edited after it was read.
 */
public abstract class GifBlock implements IGifBlock {
    private boolean changed;

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean value) {
        changed = value;
    }

    public abstract void save(InputStream2 stream);
}

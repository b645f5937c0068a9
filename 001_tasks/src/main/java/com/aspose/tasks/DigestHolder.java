/*
 * Holds an image together with two SizeF keys and a hash byte array, all set only through the
 * constructors. Setters and getters copy the sizes, so neither callers nor later changes to the
 * arguments can alter the held keys.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Image;

final class DigestHolder {
    /**
     * Takes the secondary key from the image size, or from SizeF.EMPTY when the image is null. The
     * primary key stays at a new SizeF and the hash stays null.
     */
    public DigestHolder(Image source) {
        setSource(source);
        setSecondaryKey(((source != null)
                ? source.getSize()
                : SizeF.EMPTY).copy());
    }


    /**
     * secondaryKey and key must be non-null, because copy() is called on both. source and hash are
     * stored as given.
     */
    public DigestHolder(Image source, SizeF secondaryKey,
                        SizeF key, byte[] hash) {
        setSource(source);
        setSecondaryKey(secondaryKey.copy());
        setPrimaryKey(key.copy());
        setHash(hash);
    }

    private Image source;

    public final Image getSource() {
        return source;
    }

    private void setSource(Image value) {
        source = value;
    }

    private SizeF primaryKey = new SizeF();

    public final SizeF getPrimaryKey() {
        return primaryKey.copy();
    }

    private void setPrimaryKey(SizeF value) {
        primaryKey = value.copy();
    }

    private byte[] hash;

    public final byte[] getHash() {
        return hash;
    }

    private void setHash(byte[] value) {
        hash = value;
    }

    private SizeF secondaryKey = new SizeF();

    public final SizeF getSecondaryKey() {
        return secondaryKey.copy();
    }

    private void setSecondaryKey(SizeF value) {
        secondaryKey = value.copy();
    }
}

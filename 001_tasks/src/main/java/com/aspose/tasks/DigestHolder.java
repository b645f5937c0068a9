package com.aspose.tasks;

import com.aspose.tasks.private_.crypto.KeyBytes;
import com.aspose.tasks.private_.crypto.ProjectSource;

final class DigestHolder {
    public DigestHolder(ProjectSource source) {
        setSource(source);
        setSecondaryKey(((source != null)
                ? source.getSecondaryKey()
                : KeyBytes.EMPTY).copy());
    }


    public DigestHolder(ProjectSource source, KeyBytes secondaryKey,
                        KeyBytes key, byte[] hash) {
        setSource(source);
        setSecondaryKey(secondaryKey.copy());
        setPrimaryKey(key.copy());
        setHash(hash);
    }

    private ProjectSource source;

    public final ProjectSource getSource() {
        return source;
    }

    private void setSource(ProjectSource value) {
        source = value;
    }

    private KeyBytes primaryKey = new KeyBytes();

    public final KeyBytes getPrimaryKey() {
        return primaryKey.copy();
    }

    private void setPrimaryKey(KeyBytes value) {
        primaryKey = value.copy();
    }

    private byte[] hash;

    public final byte[] getHash() {
        return hash;
    }

    private void setHash(byte[] value) {
        hash = value;
    }

    private KeyBytes secondaryKey = new KeyBytes();

    public final KeyBytes getSecondaryKey() {
        return secondaryKey.copy();
    }

    private void setSecondaryKey(KeyBytes value) {
        secondaryKey = value.copy();
    }
}

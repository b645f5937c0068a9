package com.aspose.tasks;

class DefaultTaskLayout extends TaskLinkWriter2 {
    public DefaultTaskLayout(Project p, StorageEntry cache) {
        super(p, cache);
        setQuaternaryLength(0x0000000a);
        setTertiaryLength(0x00000014);
        setSecondaryLength(0x00000009);
        setPrimaryLength(0x00000030);
    }
}

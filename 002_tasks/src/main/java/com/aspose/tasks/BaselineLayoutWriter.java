/*
 * Block descriptor that takes its offsets from BaselineOffsetTable and sets byte 8 of every link
 * header to -35.
 */
package com.aspose.tasks;

class BaselineLayoutWriter extends BlockDescriptor {
    public BaselineLayoutWriter(Project project, StorageEntry storage) {
        super(project, storage);
    }

    @Override
    protected ItemValueMap createOffsetTable() {
        return new BaselineOffsetTable();
    }

    @Override
    protected void applyLinkDefaults(byte[] header) {
        header[8] = -35;
    }
}

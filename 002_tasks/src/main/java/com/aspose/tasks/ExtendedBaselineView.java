/*
 * Task writer that builds the parent's blocks first and only then replaces the meta store with an
 * ExtraFieldMapping.
 */
package com.aspose.tasks;

class ExtendedBaselineView extends ResourceBaselineMapper2 {
    public ExtendedBaselineView(Project project, StorageEntry storage) {
        super(project, storage);
    }

    @Override
    protected void addBlocks() {
        super.addBlocks();
        setMetaStore(new ExtraFieldMapping());
    }
}

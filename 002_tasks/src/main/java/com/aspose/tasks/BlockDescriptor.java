/*
 * Configures a link table writer with fixed name, criteria, value and list offsets of 10, 20, 9
 * and 48.
 */
package com.aspose.tasks;

class BlockDescriptor extends LinkTableWriterBase {

    public BlockDescriptor(Project project, StorageEntry documentStorage) {
        super(project, documentStorage);
        setNameOffset(10);
        setCriteriaOffset(20);
        setValueOffset(9);
        setListOffset(48);
    }
}

package com.aspose.tasks;

/// <summary>
/// Reads a fixed size record.
/// </summary>
class ProjectInfoBlock extends PageSetupReader {
    @Override
    protected int getRecordSize() {
        return 970;
    }

}

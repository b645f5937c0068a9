package com.aspose.tasks;

class DefaultProjectSettings extends TaskLinkWriter2
{
    public DefaultProjectSettings(final Project project, final StorageEntry directoryEntry) {
        super(project, directoryEntry);
        this.setQuaternaryLength(10);
        this.setTertiaryLength(20);
        this.setSecondaryLength(9);
        this.setPrimaryLength(0);
    }
}

package com.aspose.tasks;

class ProjectItemWrapper extends EntryTableWriter{
    public ProjectItemWrapper(
            Project project,
            StorageEntry itemEntry) {
        super(project, itemEntry);

        setRecordType(541065222);
        setMarker(BinaryMarkers.getMarkerSix());
    }
}

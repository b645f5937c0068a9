package com.aspose.tasks;

class ViewSettingsBlock extends ViewDataWriter2 {

    public ViewSettingsBlock(Project project, AttributeCollection documentStorage) {
        super(project, documentStorage);
        setViewId(6);
        setHeaderBytes(MarkerBytes.getMarker32());
    }
}

package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


/**
 * Loads the view configuration from the project resource data.
 */
class ProjectStateLoader extends ViewBuilder {
    /**
     * Instantiates a new loader.
     */
    public ProjectStateLoader(Project project) {
        super(project);
    }

    @Override
    protected GanttStyleReader getViewSettings() {
        return new GanttViewReader(getDataMap());
    }

    @Override
    protected PlacementReader getRenderer() {
        return new OlePlacementReader();
    }

    @Override
    protected void configure() {
        if (getResourceData() == null) {
            setDataMap((GenericDictionary) null);
            setExtraData(new ByteSlice());
            return;
        }

        setDataMap(new EntryTable2(((ByteSlice) getResourceData().itemAt(1)).copy()).getEntries());
        setViewFormatter(new ViewFieldsLoader());
        ByteSlice extra_data = new ByteSlice();
        ByteSlice[] outParam_extra_data = {extra_data};
        boolean found = getResourceData().readInto(3, outParam_extra_data);
        extra_data = outParam_extra_data[0];
        if (found) {
            setExtraData(extra_data.copy());
        }
    }
}

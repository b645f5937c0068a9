/*
 * Configures view loading for the project. It supplies a chart record reader and a placement
 * reader. initView builds the property map from assignment slot 1 and the footer properties from
 * slot 3 when that slot exists.
 */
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
    protected BinaryViewReader createReader() {
        return new ChartRecordLoader(getPropertyMap());
    }

    @Override
    protected VisualObjectPlacementReader3 createPlacementReader() {
        return new VisualObjectPlacementReader();
    }

    @Override
    protected void initView() {
        // Without assignments, the property map is cleared, an empty footer is set, and no usage
        // info is installed.
        if (getAssignments() == null) {
            setPropertyMap((GenericDictionary) null);
            setFooterProps(new ByteSlice());
            return;
        }

        // Slot 1 must hold a ByteSlice whose entry table provides the property map.
        setPropertyMap(new EntryTable2(((ByteSlice) getAssignments().itemAt(1)).copy()).getEntries());
        setUsageInfo(new ViewFieldsLoader());
        ByteSlice extra_data = new ByteSlice();
        ByteSlice[] outParam_extra_data = {extra_data};
        // readInto reports whether slot 3 exists and returns it through the array; when it is
        // absent, the footer properties are left as they were.
        boolean found = getAssignments().readInto(3, outParam_extra_data);
        extra_data = outParam_extra_data[0];
        if (found) {
            setFooterProps(extra_data.copy());
        }
    }
}

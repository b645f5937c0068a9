/*
 * Builds a table of assignment baselines for a project. The constructor sets a title key, a title
 * value and four header labels on the inherited table, then calls loadRows to fill it. Each
 * baseline of each resource assignment becomes one row. The row holds the assignment UID, the
 * baseline start and finish as text, and the baseline cost formatted with a unit. The row is
 * passed through the inherited fillBaselineRow before it is added to the sections list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.collections.ItemList;

class BaselineWriter5 extends BaselineTableBase {
    public BaselineWriter5(Project project) {
        super(project);
        setTitleKey(StringDecoder.decode(new byte[]{}));
        setTitleValue(StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(0, StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(1, StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(2, StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(3, StringDecoder.decode(new byte[]{}));
        // Rows are loaded only after the title and header labels are set, because filling a row
        // calls inherited table methods on this object.
        loadRows();
    }

    private void loadRows() {
        ItemList<ResourceAssignment> assignments = new ItemList<>(getProject().getResourceAssignments().toList());
        // The sections list is replaced before the loop, so any rows from an earlier load are
        // discarded.
        setSections(new ItemList<ItemList<String>>());
        for (ResourceAssignment item : assignments) {
            setFooter(new ItemList<String>());
            getFooter().addItem(NumericParser.toText((Integer) item.getTypedAttribute(Integer.class, Asn.UID.Clone())));
            // An assignment with no baselines adds no row. Each baseline adds exactly one row.
            for (AssignmentBaseline baseline : item.getBaselines()) {
                // Each baseline gets a fresh list, so the rows added to sections do not share
                // storage.
                setFooter(new ItemList<String>());
                getFooter().addItem(NumericParser.toText((Integer) item.getTypedAttribute(Integer.class, Asn.UID.Clone())));
                // When the start or finish has no value, a decoded placeholder is used in place of
                // the formatted time. The finish column works the same way.
                getFooter().addItem(!baseline.getStartValue().hasValue() ? StringDecoder.decode(new byte[]{}) : ProjectFieldFormatter.formatNullableTime(((DateTimeValue) baseline.getStartValue().getValue()).copy()));
                getFooter().addItem(!baseline.getFinishValue().hasValue() ? StringDecoder.decode(new byte[]{}) : ProjectFieldFormatter.formatNullableTime(((DateTimeValue) baseline.getFinishValue().getValue()).copy()));
                getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(baseline.getCost().doubleValue(), getHeaderText()));
                getSections().addItem(fillBaselineRow(getFooter(), baseline));
            }
        }
    }
}

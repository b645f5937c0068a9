/*
 * Builds a baseline table for the owning project's resource assignments: the constructor sets the
 * title and four header cells, then fills the sections with one row per baseline of each
 * assignment. Each row holds the assignment UID, the start and finish text, and the cost formatted
 * with the header text as its unit, and it is passed with its baseline to fillBaselineRow.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.collections.ItemList;

class BaselineRowsBuilder extends BaselineTableBase {
    public BaselineRowsBuilder(Project owner) {
        super(owner);
        setTitleKey(StringDecoder.decode(new byte[]{}));
        setTitleValue(StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(0, StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(1, StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(2, StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(3, StringDecoder.decode(new byte[]{}));
        populateBaselineRows();
    }

    private void populateBaselineRows() {
        // The assignments are copied into a new list before iterating, so the loop walks that
        // copy.
        ItemList<ResourceAssignment> assignments = new ItemList<ResourceAssignment>(getProject().getResourceAssignments().toList());
        setSections(new ItemList<ItemList<String>>());

        for (ResourceAssignment assignment : assignments) {
            // The footer is the working row and is replaced for each assignment and again for each
            // baseline; an assignment with no baselines adds no section.
            setFooter(new ItemList<String>());
            getFooter().addItem(NumericParser.toText((Integer) assignment.getTypedAttribute(Integer.class, Asn.UID.Clone())));

            for (AssignmentBaseline baseline : assignment.getBaselines()) {
                setFooter(new ItemList<String>());
                getFooter().addItem(NumericParser.toText((Integer) assignment.getTypedAttribute(Integer.class, Asn.UID.Clone())));
                // A missing start or finish value becomes the fixed decoded text, so every row
                // keeps the same cell positions.
                getFooter().addItem(
                	!baseline.getStartValue().hasValue() ? StringDecoder.decode(new byte[]{}) :
                                	ProjectFieldFormatter.formatNullableTime(((DateTimeValue) baseline.getStartValue().getValue()).copy()));
                getFooter().addItem(
                	!baseline.getFinishValue().hasValue() ? StringDecoder.decode(new byte[]{}) :
                                	ProjectFieldFormatter.formatNullableTime(((DateTimeValue) baseline.getFinishValue().getValue()).copy()));
                // Example: with two assignments holding two baselines and one baseline, sections
                // ends with three rows.
                getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(baseline.getCost().doubleValue(), getHeaderText()));
                getSections().addItem(fillBaselineRow(getFooter(), baseline));
            }
        }
    }
}

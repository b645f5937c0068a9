package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.IntegerFormat;
import com.aspose.tasks.private_.collections.ItemList;

class BaselineRowsBuilder extends BaselineRowBuilder {
    public BaselineRowsBuilder(Project owner) {
        super(owner);
        setCurrencySymbol(StringDecoder.decode(new byte[]{}));
        setTitle(StringDecoder.decode(new byte[]{}));
        getHeaders().set(0, StringDecoder.decode(new byte[]{}));
        getHeaders().set(1, StringDecoder.decode(new byte[]{}));
        getHeaders().set(2, StringDecoder.decode(new byte[]{}));
        getHeaders().set(3, StringDecoder.decode(new byte[]{}));
        populateBaselineRows();
    }

    private void populateBaselineRows() {
        ItemList<ResourceAssignment> assignments = new ItemList<ResourceAssignment>(getProject().getResourceAssignments().items());
        setRows(new ItemList<ItemList<String>>());

        for (ResourceAssignment assignment : assignments) {
            setCurrentRow(new ItemList<String>());
            getCurrentRow().addItem(IntegerFormat.toText((Integer) assignment.getTypedAttribute(Integer.class, Asn.UID.Clone())));

            for (AssignmentBaseline baseline : assignment.getBaselines()) {
                setCurrentRow(new ItemList<String>());
                getCurrentRow().addItem(IntegerFormat.toText((Integer) assignment.getTypedAttribute(Integer.class, Asn.UID.Clone())));
                getCurrentRow().addItem(
                	!baseline.getStartValue().hasValue() ? StringDecoder.decode(new byte[]{}) :
                                	ProjectFieldFormatter.formatDate(((DateTimeValue) baseline.getStartValue().getValue()).copy()));
                getCurrentRow().addItem(
                	!baseline.getFinishValue().hasValue() ? StringDecoder.decode(new byte[]{}) :
                                	ProjectFieldFormatter.formatDate(((DateTimeValue) baseline.getFinishValue().getValue()).copy()));
                getCurrentRow().addItem(ProjectFieldFormatter.formatCostWithLabel(baseline.getCost(), getCurrencySymbol()));
                getRows().addItem(addBaselineRow(getCurrentRow(), baseline));
            }
        }
    }
}

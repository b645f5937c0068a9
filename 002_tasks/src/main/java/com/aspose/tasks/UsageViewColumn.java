/*
 * Abstract column for usage views. It marks itself as a usage column, keeps its own field code, an
 * index and a set of names, and formats every value as an empty string. Subclasses supply
 * createNames, which runs each time a non-null usage view is set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;

abstract class UsageViewColumn extends ViewColumn {
    private UsageView usageView;
    private IGenericCollection<String> names;
    private int field = 0;
    private int index;

    protected UsageViewColumn() {
        this(57);
    }

    private UsageViewColumn(int value) {
        super(StringDecoder.decode(new byte[]{}), value);

        setUsageColumn(true);
    }

    final int getIndex() {
        return index;
    }

    final void setIndex(int value) {
        index = value;
    }

    final IGenericCollection<String> getNames() {
        return names;
    }

    private void setNames(IGenericCollection<String> value) {
        names = value;
    }

    /**
     * Overrides the base field with a separate value that starts at 0.
     */
    @Override
    public int getField() {
        return field;
    }

    @Override
    public void setField(int value) {
        field = value;
    }

    protected abstract IGenericCollection<String> createNames();

    @Override
    String formatValue(Object d) {
        return StringUtil.EMPTY;
    }

    final UsageView getUsageView() {
        return usageView;
    }

    // Setting a view (re)creates the column names.
    final void setUsageView(UsageView value) {
        usageView = value;

        // Setting null leaves the previous names in place. names stays null until the first
        // non-null view is set.
        if (usageView != null) {
            setNames(createNames());
        }
    }
}

/*
 * Base for view columns that mark themselves as usage columns. They always use id 57 and return an
 * empty string from formatValue. Subclasses supply their name collection through createNames,
 * which runs only when a non-null UsageView is attached. The field number is held in a local int
 * that starts at 0.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;

abstract class UsageColumnBase extends ViewColumn {
    private UsageView usageView;
    private int value = 0;
    private int index;
    private IGenericCollection<String> names;

    /**
     * Delegates to the private constructor with id 57, so every subclass gets that id.
     */
    protected UsageColumnBase() {
        this(57);
    }

    private UsageColumnBase(int id) {
        super(StringDecoder.decode(new byte[]{}), id);
        setUsageColumn(true);
    }

    final int getIndex() {
        return index;
    }

    final void setIndex(int value) {
        index = value;
    }

    /**
     * Returns null until a non-null UsageView has been set.
     */
    final IGenericCollection<String> getNames() {
        return names;
    }

    private void setNames(IGenericCollection<String> value) {
        names = value;
    }

    @Override
    public int getField() {
        return value;
    }

    @Override
    public void setField(int value) {
        this.value = value;
    }

    protected abstract IGenericCollection<String> createNames();

    @Override
    String formatValue(Object value) {
        return StringUtil.EMPTY;
    }

    final UsageView getUsageView() {
        return usageView;
    }

    final void setUsageView(UsageView value) {
        usageView = value;
        // Names are rebuilt on every non-null assignment. Setting the view to null leaves the
        // previous names in place.
        if (usageView != null) {
            setNames(createNames());
        }
    }
}

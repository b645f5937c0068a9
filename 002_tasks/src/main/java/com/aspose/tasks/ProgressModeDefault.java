/*
 * A progress-mode field container whose constructor presets the oneKey entry to -1.
 */
package com.aspose.tasks;

class ProgressModeDefault extends FieldContainer<Integer, ProgressModeDefault>
{
    public ProgressModeDefault() {
        super(ProgressModeEnum.class, ProgressModeDefault.class);
        this.setByKey(ProgressKeys.oneKey, -1);
    }
}

package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class BuiltInProjectProperty extends Property {
    private final Project project;
    private final Key<String, Byte> key;

    BuiltInProjectProperty(Project project, Key<String, Byte> key) {
        super(EnumHelper.getName(PrjKey.class, key.getId().byteValue()));
        this.project = project;
        this.key = key;
    }

    /**
     * Gets the value of this property.
     *
     * @return The value of this property.
     */
    public final String getValue_BuiltInProjectProperty_New() {
        return (String) super.getValue();
    }

    /**
     * Sets the value of this property.
     *
     * @param value The value of this property.
     */
    public final void setValue_BuiltInProjectProperty_New(String value) {
        super.setValue(value);
    }

    @Override
    Object getRawValue() {
        return this.project.get(key);
    }

    @Override
    void setRawValue(Object value) {
        this.project.set(key, (String) value);
    }
}

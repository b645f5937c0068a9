package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;

/**
 * Property class represents a user-defined name-value pair attached to
 * Microsoft Project plan as a singular property.
 *
 */
public abstract class Property {
    private String name;
    private Object value;

    Property(String propertyName) {
        if (StringUtil.isNullOrEmpty(propertyName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }

        setName(propertyName);
    }

    /**
     * Gets or sets the name of the current Property object.
     */
    public final String getName() {
        return name;
    }

    private void setName(String value) {
        name = value;
    }

    /**
     * Gets or sets the value of the current Property object.
     */
    public final Object getValue() {
        return getRawValue();
    }

    public final void setValue(Object value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        setRawValue(value);
    }

    Object getRawValue() {
        return value;
    }

    void setRawValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        Object currentValue = getValue();
        return (currentValue != null) ? currentValue.toString() : StringUtil.EMPTY;
    }
}

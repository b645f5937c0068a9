/*
 * Holds one value of a fixed class and starts from that class's default unless a value is given.
 * copy goes through cloneObject and Object.clone, which this class allows by implementing
 * Cloneable. toString compares the value with the class default to decide whether to print it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;

/**
 * 
 * <p>Must implement Clone</p>
 *
 */
final class KeyValueHolder<T> extends CopyableNode  implements Cloneable{

    /**
     * Used only for the default value and for the enum check in toString.
     */
    private Class<T> type;
    private T value;

    /**
     * Starts at TypeUtil.defaultValue(type) rather than null.
     */
    public KeyValueHolder(Class<T> type) {
        this.type = type;
        this.value = (T) TypeUtil.defaultValue(type);
    }

    /**
     * Stores the given value as is, null included, instead of the class default.
     */
    public KeyValueHolder(Class<T> type, T valueToSet) {
        this.type = type;

        assignValue(valueToSet);
    }

    public final T getValue() {
        return this.value;
    }

    private void assignValue(T value) {
        this.value = value;
    }

    public final void setValue(T value) {
        assignValue(value);
    }

    @Override
    public CopyableNode copy() {
        return (CopyableNode) cloneObject();
    }

    @Override
    public String toString() {
        // A value equal to the type's default prints as an empty string, enums included, so a null
        // value with a null default never reaches toString. Any other value prints its own
        // toString.
        String s1 = ObjectEquality.areEqual(getValue(), TypeUtil.defaultValue(type)) ? StringUtil.EMPTY : getValue().toString();

        String s2 = !ObjectEquality.areEqual(getValue(), TypeUtil.defaultValue(type)) || type.isEnum() ? s1 : StringUtil.EMPTY;

        return s2;
    }

    /**
     * CloneNotSupportedException is rethrown unchecked as IllegalStateException.
     */
    protected    Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

}

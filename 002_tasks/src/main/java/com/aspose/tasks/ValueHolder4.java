/*
 * Boxes a value of T together with its Class so a default instance can be made on demand.
 * duplicate relies on Object.clone, which is a shallow copy: the clone shares the same value
 * object.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;

final  class ValueHolder4<T> extends Duplicable implements Cloneable {
    private T value;
    private Class<T> valueType;

    /**
     * Starts from a default instance created from valueType by TypeUtil.newInstance.
     */
    public ValueHolder4(Class<T> valueType) {
        this.valueType = valueType;
        this.value = (T) TypeUtil.newInstance(valueType);
    }

    public ValueHolder4(Class<T> valueType, T initial) {
        this.valueType = valueType;
        this.storeValue(initial);
    }

    /**
     * The class implements Cloneable, so clone succeeds and the IllegalStateException wrapper in
     * cloneSelf is not reached here.
     */
    @Override
    public Duplicable duplicate() {
        return (Duplicable)this.cloneSelf();
    }

    public final T getValue() {
        return this.value;
    }

    private void storeValue(T value) {
        this.value = value;
    }

    protected Object cloneSelf(){
        try {
            return this.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Compares the value with a freshly created default instance. If they are equal, the result is
     * the empty string, for enum and non-enum types alike. Otherwise the result is the value's own
     * toString.
     */
    @Override
    public String toString() {
        String result = ObjectEquality.areEqual(getValue(), TypeUtil.newInstance(valueType)) ? StringUtil.EMPTY : getValue().toString();
        return ObjectEquality.areEqual(getValue(), TypeUtil.newInstance(valueType)) && !valueType.isEnum() ? StringUtil.EMPTY : result;
    }

    public final void setValue(T value) {
        this.storeValue(value);
    }
}

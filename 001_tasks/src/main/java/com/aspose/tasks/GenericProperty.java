package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;

/** 
 <p>Represents a named property whose value is supplied by a getter.</p>*/
public class GenericProperty<TKey> {
    private Converter<Object> valueGetter;
    private TKey key;
    private String name;

    /** 
     <p>Initializes a new instance of the {@link GenericProperty} class.</p>*/
    public GenericProperty() {
        name = null;
        valueGetter = null;
        key = null;
    }

    /** 
     <p>Initializes a new instance of the {@link GenericProperty} class.</p>
     
     @param typeOfTKey The type of the key.
     @param name The name of the property.*/
    public GenericProperty(Class<TKey> typeOfTKey, String name) {
        this.name = name;
        valueGetter = null;
        key = (TKey) TypeUtil.defaultValue(typeOfTKey);
    }

    GenericProperty(Converter<Object> getValue, TKey key) {
        if (getValue == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        valueGetter = getValue;
        this.key = key;
        name = null;
    }

    public GenericProperty<TKey> Clone() {
        GenericProperty<TKey> property = new GenericProperty<>();
        CloneTo(property);
        return property;
    }

    public void CloneTo(GenericProperty<TKey> that) {
        that.name = name;
        that.valueGetter = valueGetter;
        that.key = key;
    }

    private boolean isEqualTo(GenericProperty<TKey> property) {
        return ObjectEquality.areEqual(property.name, name) && ObjectEquality.areEqual(property.valueGetter, valueGetter)
                && ObjectEquality.areEqual(property.key, key);
    }

    @Override
    public Object clone() {
        return Clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectEquality.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectEquality.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof GenericProperty)) {
            return false;
        }
        return isEqualTo((GenericProperty) obj);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name, valueGetter, key);
    }

    public static <TKey> boolean equals(GenericProperty<TKey> obj1, GenericProperty<TKey> obj2) {
        return obj1.equals(obj2);
    }

    /** 
     <p>Gets the name of the property, or the key's text when no name is set.</p>
     
     @return The name of the property.*/
    public final String getName() {
        return name != null ? name : key.toString();
    }

    /** 
     <p>Gets the value of the property.</p>
     
     @return The value of the property.*/
    public final Object getValue() {
        return valueGetter.invoke();
    }
}

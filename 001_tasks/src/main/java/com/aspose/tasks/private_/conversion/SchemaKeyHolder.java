/*
 * Holds the values of one composite key, one InternalValue per field, so a key can serve as a hash
 * key. hashCode sums the hashes of all values and caches the total; equals compares slot by slot
 * with InternalValue.matches. Every slot should be filled through setKey before the first hashCode
 * call. hashCode, equals and toString dereference each slot, and later setKey calls do not clear
 * the cached hash. isComplete tells whether every slot holds a non-null value.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class SchemaKeyHolder {
    private InternalValue[] keys;
    private int fieldCount;
    /**
     * -1 means not yet computed; a sum that happens to be -1 is recomputed on every call.
     */
    private int cachedHash = -1;
    private int selectorCount;
    private int refCount;

    /**
     * The key array gets fieldCount empty slots; selectorCount and refCount are only stored and
     * read back.
     */
    public SchemaKeyHolder(int fieldCount, int selectorCount, int refCount) {
        this.fieldCount = fieldCount;
        keys = new InternalValue[this.fieldCount];
        this.selectorCount = selectorCount;
        this.refCount = refCount;
    }

    public final int getSelectorCount() {
        return selectorCount;
    }

    public final int getRefCount() {
        return refCount;
    }

    public final Object getKey(int index) { return  keys[index]; }

    public final void setKey(int index, Object value) {
        // Any value that is not an InternalValue fails here with ClassCastException.
        keys[index] = (InternalValue) value;
    }

    public final boolean isComplete() {
        for (int i = 0; i < keys.length; i++) {
            // A slot counts as missing whether the slot itself or its value is null.
            if (keys[i] == null || keys[i].getValue() == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (cachedHash != -1) {
            return cachedHash;
        }

        cachedHash = 0;
        for (int i = 0; i < keys.length; i++) {
            // normalize runs on each value before hashing, changing the stored values.
            keys[i].normalize();
            // List values add the hashes of their first getDimension entries from getValues().
            if (keys[i].isList()) {
                for (int j = 0; j < keys[i].getDimension(); j++) {
                    cachedHash += keys[i].getValues()[j].hashCode();
                }
            } else
            {
                // Array values add element hashes. An AtomicValue array contributes each element's
                // inner value hash, any other array its elements' own hashes.
                ArrayHelper array = TypeUtil.as(keys[i].getValue(), ArrayHelper.class);
                if (array != null) {

                    AtomicValue[] atomicValues = TypeUtil.as(ArrayHelper.unwrap(array), AtomicValue[].class);
                    if (atomicValues != null) {
                        for (int j = 0; j < atomicValues.length; j++) {
                            cachedHash += ((AtomicValue) ArrayHelper.wrap((Object) atomicValues).getValue(j)).getValue().hashCode();
                        }
                    } else {
                        for (int j = 0; j < TypeUtil.cast((Object) keys[i].getValue(), ArrayHelper.class).getLength(); j++) {
                            cachedHash += TypeUtil.cast((Object) keys[i].getValue(), ArrayHelper.class).getValue(j).hashCode();
                        }
                    }
                } else {
                    // Example: two scalar slots whose values hash to 3 and 5 give 8; since
                    // addition ignores order, swapped values hash alike and equals decides.
                    cachedHash += keys[i].getValue().hashCode();
                }
            }
        }

        return cachedHash;
    }

    @Override
    public boolean equals(Object value) {
        // The argument is cast without a type check, and the loop runs over this key's length, so
        // it expects another holder with at least as many slots.
        SchemaKeyHolder k = (SchemaKeyHolder) value;

        for (int i = 0; i < keys.length; i++) {
            InternalValue obj = keys[i];
            InternalValue objk = k.keys[i];

            if (obj.matches(objk) == false) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        TextBuilder strBuilder = new TextBuilder();

        // Example: slots printing as A and B give "A B"; a holder with zero fields fails on the
        // first slot.
        strBuilder.append(keys[0].toString());
        for (int i = 1; i < keys.length; i++) {
            strBuilder.append(" ");
            strBuilder.append(keys[i].toString());
        }
        return strBuilder.toString();
    }
}

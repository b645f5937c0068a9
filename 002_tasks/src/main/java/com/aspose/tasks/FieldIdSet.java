/*
 * Groups three int arrays of ids (key, value and extra) that are set only by the constructor
 * through private setters; the getters return the stored arrays themselves, not copies.
 */
package com.aspose.tasks;

final class FieldIdSet {

    public FieldIdSet(int[] keyIds, int[] valueIds, int[] extraIds) {
        setKeyIds(keyIds);
        setValueIds(valueIds);
        setExtraIds(extraIds);
    }

    public final int[] getValueIds() {
        return valueIds;
    }

    private void setValueIds(int[] value) {
        valueIds = value;
    }

    private int[] valueIds;

    public final int[] getKeyIds() {
        return keyIds;
    }

    private void setKeyIds(int[] value) {
        keyIds = value;
    }

    private int[] keyIds;

    public final int[] getExtraIds() {
        return extraIds;
    }

    private void setExtraIds(int[] value) {
        extraIds = value;
    }

    private int[] extraIds;


}

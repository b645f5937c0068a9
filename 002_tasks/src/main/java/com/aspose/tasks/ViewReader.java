/*
 * Builds project views from stored property sets. readViews keeps the stores whose owner count is
 * 12 and hands each to readView. readView takes one byte-array property, unpacks it into numbered
 * fields, turns them into a variable-data map, and asks ProjectIndexedItem to build the view from
 * that map, a view id and flags. A built view gets its stored name and GUID when present, is added
 * to the project, and fills the timeline view if none is set yet.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ViewReader {
    public ViewReader(Project project, FontTable viewContext) {
        this.project = project;
        this.viewContext = viewContext;
    }

    private final FontTable viewContext;
    private final Project project;

    /**
     * Keys are cut to their low 16 bits; 6 and 20 are widened to full property ids and the rest
     * stay masked, e.g. key 0x10006 becomes 6, then 541065222. Each value is wrapped in a slice
     * covering the whole array.
     */
    static MaskedIdMap<ByteSlice> buildVarData(GenericDictionary<Integer, byte[]> fields) {
        MaskedIdMap<ByteSlice> varData = new MaskedIdMap<ByteSlice>(ByteSlice.class, false, true);
        Iterator iterator = fields.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) iterator.next();
                int id = ((Integer) entry.getKey()).intValue() & 65535;
                // expand short ids to their full property ids
                if (id == 6) {
                    id = 541065222;
                } else if (id == 20) {
                    id = 574619668;
                }

                varData.set(id, new ByteSlice(((byte[]) entry.getValue()), 0, ((byte[]) entry.getValue()).length));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return varData;
    }

    public final void readViews(ItemList<ExtendedAttributeStore> items) {

        ItemList<ExtendedAttributeStore> views = items.findAll(new Predicate<ExtendedAttributeStore>() {
            @Override
            public boolean test(ExtendedAttributeStore p) {
                return p.getOwnerCount() == 12;
            }
        });

        // Nothing is read when no store has owner count 12.
        if (views.size() == 0) {
            return;
        }

        Iterator iterator = views.iterator();
        try {
            while (iterator.hasNext()) {
                readView((ExtendedAttributeStore) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void readView(ExtendedAttributeStore p) {

        byte[] rawData;
        Object[] valueRef = new Object[]{null};

        // Stores that lack the property or hold something other than a byte array are skipped.
        if (!p.getValueMap().tryGetValue(Integer.valueOf(574624708), valueRef)
                || !TypeUtil.isInstance(valueRef[0], byte[].class)) {
            return;
        } else {

            rawData = TypeUtil.cast(valueRef[0], byte[].class);

        }
        GenericDictionary<Integer, byte[]> fieldMap = PropertyValues.unpack(rawData, 34);

        MaskedIdMap<ByteSlice> varData = buildVarData(fieldMap);
        byte[][] nameRef = new byte[][]{null};

        byte[] nameBytes;
        // Without field 6 in the unpacked data, no view is built.
        if (!fieldMap.tryGetValue(Integer.valueOf(6), nameRef)) {
            return;
        } else {
            nameBytes = nameRef[0];
        }

        // The view id is the unsigned 16-bit value at offset 8, and the flags are the 32-bit value
        // at offset 0.
        int viewId = ByteWriter.readUInt16FromBytes(rawData, 8) & 65535;
        ProjectIndexedItem proj = new ProjectIndexedItem(project, viewId);
        int viewFlags = ByteWriter.readInt32FromBytes(rawData, 0);
        // Both leading slices are empty, so the view's fields come only from the variable data.
        View view = proj.buildView(ByteSlice.EMPTY.copy(), ByteSlice.EMPTY.copy(), varData, viewContext, viewFlags);
        // A view that could not be built is not added.
        if (view == null) {
            return;
        }


        String name = PropertyValues.getString(p, 574619650);
        // The stored name replaces the built one only when it is non-null and non-empty.
        if (!StringUtil.isNullOrEmpty(name)) {
            view.setName(name);
        }
        Optional viewIdRef = PropertyValues.getReference(p, 574619691).copy();
        if (viewIdRef.hasValue()) {
            view.setGuidValue(((CalendarUid) viewIdRef.getValue()).copy());
        }
        project.getViews().add(view);
        // TypeUtil.as gives null for a view that is not a TimelineView, so a later view can still
        // fill the empty timeline slot.
        if (project.getTimelineView() == null) {
            project.setTimelineView(TypeUtil.as(view, TimelineView.class));
        }
    }

}

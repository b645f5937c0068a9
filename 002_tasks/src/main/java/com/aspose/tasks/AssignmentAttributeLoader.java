/*
 * Loads extended attributes for a resource assignment from indexed byte slices. A lazily built
 * IdLookupCache supplies pairs of ids: each key is looked up in the incoming data, and each slice
 * found becomes an attribute that is added to the assignment. Outline code ids are translated
 * through the options table in the project's extra settings, by the converter handed to the base
 * class.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class AssignmentAttributeLoader extends OutlineCodeWriter4 {
    /**
     * Built on first use by getOutlineBuilder and reused for every later assignment this loader
     * handles.
     */
    private IdLookupCache source;

    public AssignmentAttributeLoader(Project project) {
        super(project);
    }

    /**
     * Maps a source id through the options table of the third part of the project's extra
     * settings.
     */
    private int mapId(int id) {
        return this.project.getExtraSettings().getThird().getOptions().getValue(
                id);
    }

    @Override
    protected Converter3<Integer, Integer> createOutlineCodeIndex() {
        return new Converter3<Integer, Integer>() {
            @Override
            public Integer convert(Integer id) {
                return mapId(id);
            }
        };
    }

    private IdLookupCache getOutlineBuilder() {
        if (this.source == null) {
            this.source = new IdLookupCache(this.project.getExtraSettings());
        }
        return this.source;
    }

    @Override
    protected void writeExtendedAttributes(ResourceAssignment assignment,
                                           IndexedItems<ByteSlice> data) {
        // Each pair's key selects a slice in the data, and its value is the id passed on to
        // getOrCreateExtendedAttribute.
        Iterator iterator = getOutlineBuilder().getIndex().iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, Integer> sourceAttr = (KeyValuePair<Integer, Integer>) iterator.next();
                ByteSlice[] confData = {new ByteSlice()};
                // Ids that have no slice in this assignment's data are skipped, so no attribute is
                // created or added for them.
                if ((!data.readInto(sourceAttr.getKey(), confData))) {
                    continue;
                }

                ExtendedAttribute attribute = getOrCreateExtendedAttribute(
                        sourceAttr.getValue(),
                        (confData[0]).copy(),
                        data);
                assignment.getExtendedAttributes().add(attribute);
            }
        } finally {
            // Iterators that need closing are disposed even when reading a slice or building an
            // attribute throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}

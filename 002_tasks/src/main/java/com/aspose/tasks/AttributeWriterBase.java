/*
 * Walks an assignment's extended attributes and, for each one a subclass maps to a positive field
 * id, writes the encoded value into the var data under that id and sets that id's bit in the flag
 * bytes. The encoder is created lazily through the overridable createWriter. The bit positions
 * come from the project's extra settings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;

/**
 * Writes the extended attributes of a resource assignment into its record. A subclass maps each
 * attribute to the field id its value is stored under; the value goes into the var data and the
 * field's bit into the flag block.
 */
abstract class AttributeWriterBase {
    protected final Project project;
    /**
     * Null until getWriter first runs, then reused for every later write by this instance.
     */
    private ExtendedAttributeWriter4 writer;

    protected AttributeWriterBase(Project project) {
        this.project = project;
    }

    /**
     * Subclasses override this to supply another encoder; getWriter calls it only while writer is
     * null.
     */
    protected ExtendedAttributeWriter4 createWriter(Project p) {
        return new OutlineNodeStub(p);
    }

    // Created on first use.
    private ExtendedAttributeWriter4 getWriter() {
        return writer != null ? writer : (writer = createWriter(project));
    }

    protected abstract int getFieldId(ExtendedAttribute attribute);

    /**
     * Attributes without a definition, with an empty value or with no positive field id are
     * skipped. Flag-typed attributes (type 5) set only their bit, and only when the flag is true.
     */
    final void write(ResourceAssignment assignment, byte[] flags, ByteArrayValueType data) {
        Iterator<ExtendedAttribute> iterator = assignment.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttribute attribute = iterator.next();
                if (attribute.getAttributeDefinition() == null || attribute.isEmptyValue()) {
                    continue;
                }
                int fieldId = getFieldId(attribute);
                if (fieldId <= 0) {
                    continue;
                }
                if (attribute.getAttributeDefinition().getCfType() != 5) {
                    // A non-flag attribute stores its value and then falls through, so its bit is
                    // set as well.
                    data.setItem(fieldId, getWriter().encodeAttribute(attribute));
                } else if (!attribute.getFlagValue()) {
                    continue;
                }
                // The bit entry for fieldId is copied from the project settings, and setIn then
                // marks it in flags.
                project.getExtraSettings().getThird().getRightValue().getEntry(fieldId).copy().setIn(flags);
            }
        } finally {
            // Runs even when encoding throws, so an iterator that needs disposal is always
            // disposed.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}

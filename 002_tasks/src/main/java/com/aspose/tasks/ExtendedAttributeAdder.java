/*
 * Tree walker that gives each visited task one extended attribute created from a definition. It
 * skips tasks that already have an attribute with the same field id and, when requireChildren is
 * set, tasks without children.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;

class ExtendedAttributeAdder extends TreeAlgorithmBase {
    private final ExtendedAttributeDefinition attribute;
    private final boolean requireChildren;

    public ExtendedAttributeAdder(ExtendedAttributeDefinition attribute, boolean requireChildren) {
        // Only definitions whose element type is 1 are accepted; any other type throws before the
        // fields are set.
        if (attribute.getElementType() != 1) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        this.attribute = attribute;
        this.requireChildren = requireChildren;
    }

    public void apply(Task task, int level) {
        if (task.getExtendedAttributes().getByFieldId(attribute.getFieldId()) == null) {
            if (!requireChildren || task.getChildren().size() > 0) {
                task.getExtendedAttributes().add(attribute.createExtendedAttribute());
            }
        }
    }

    @Override
    public void alg(Object o, int level) {
        apply((Task) o, level);
    }
}

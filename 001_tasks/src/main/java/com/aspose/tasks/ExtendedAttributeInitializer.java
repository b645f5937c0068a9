/*
 * Adds a missing extended attribute to tasks as a tree walk visits them, for one attribute
 * definition whose element type must be 1, or the constructor throws ArgumentException. alg is the
 * per-node callback and forwards each visited node, cast to Task, to ensureAttribute.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;

class ExtendedAttributeInitializer extends TreeAlgorithmBase
{
    private final ExtendedAttributeDefinition attribute;
    private final boolean onlyParents;

    public ExtendedAttributeInitializer(ExtendedAttributeDefinition value, boolean onlyParents)
    {
        if (value.getElementType() != 1)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{}));
        }
        attribute = value;
        this.onlyParents = onlyParents;
    }

    public void ensureAttribute(Task task, int level)
    {
        if (task.getExtendedAttributes().getByFieldId(attribute.getFieldId()) == null)
        {
            // A task that already holds an attribute with this field id is left alone; otherwise,
            // when onlyParents is set, only tasks with at least one child get a new attribute from
            // the definition.
            if (!onlyParents || task.getChildren().size() > 0)
            {
                task.getExtendedAttributes().add(attribute.createExtendedAttribute());
            }
        }
    }

    @Override
	public void alg(Object value, int level)
    {
        ensureAttribute((Task)value, level);
    }

}

/*
 * Tree-walk step that gives each visited task an extended attribute from one definition when the
 * task has none with that definition's field id. Only alg does work. The pre and post visits are
 * empty, so the order of the walk does not change the result.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;

class AttributeCreator implements ITreeAlgorithm
{
	private final ExtendedAttributeDefinition definition;
	private final boolean requireChildren;

	public AttributeCreator(ExtendedAttributeDefinition definition, boolean requireChildren)
	{
		// Definitions whose element type is anything but 1 are rejected at construction, so every
		// instance holds a definition of that type.
		if (definition.getElementType() != 1)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		}

		this.definition = definition;
		this.requireChildren = requireChildren;
	}

	public final void ensureAttribute(Task task, int level)
	{
		if (ListUtils.findOfClass(
			ExtendedAttribute.class,
			task.getExtendedAttributes(),
			new FieldIdCondition(definition.getFieldId())) == null)
		{
			// With requireChildren set, leaf tasks are skipped and only tasks that have children
			// get the attribute. A task that already has one is never given a second.
			if (!requireChildren || task.getChildren().size() > 0)
			{
				task.getExtendedAttributes().add(definition.createExtendedAttribute());
			}
		}
	}

	public final void visitPost(Task task, int level)
	{
		return;
	}

	public final void visitPre(Task task, int level)
	{
		return;
	}

	@Override
	public void preAlg(java.lang.Object extendedAttributes, int i)
	{
		visitPre((Task) extendedAttributes, i);
	}

	@Override
	public void postAlg(java.lang.Object extendedAttributes, int i)
	{
		visitPost((Task) extendedAttributes, i);
	}

	@Override
	public void alg(java.lang.Object extendedAttributes, int i)
	{
		ensureAttribute((Task) extendedAttributes, i);
	}
}

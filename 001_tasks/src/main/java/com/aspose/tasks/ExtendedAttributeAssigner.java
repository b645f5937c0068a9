/*
 * Builds extended attribute definitions for the project from the field descriptors in
 * ProjectDataLists. A descriptor is used only if its level is not yet bound and its id is nonzero.
 * For it, the first field id from the cache list for that id that the project does not already use
 * is taken, and a task or resource definition is created. A binding is then recorded under the
 * descriptor's level, and the definition is added to the project. Descriptors of other kinds, or
 * with no free field id, are skipped.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

final class ExtendedAttributeAssigner
{
	ExtendedAttributeAssigner(Project project, ProjectDataLists lists)
	{
		this.project = project;
		this.attributeSource = lists;
	}

	private final Project project;
	private final ProjectDataLists attributeSource;

	public final void defineAttributes()
	{
		Iterator<FieldDescriptor> enumerator = attributeSource.getFieldDescriptors().iterator();

		try
		{
			while (enumerator.hasNext())
			{
				FieldDescriptor extendedAttributeDesc = enumerator.next();

				// A level already in the bindings is skipped. So when descriptors share a level,
				// only the first one seen gets a definition, and levels bound by an earlier call
				// are not added again.
				if (attributeSource.getBindings().containsKey(extendedAttributeDesc.getLevel()))
				{
					continue;
				}

				int extendedAttributeId = extendedAttributeDesc.getId();

				// Descriptors with id 0 get no definition.
				if ((extendedAttributeId == 0))
				{
					continue;
				}

				ExtendedAttributeDefinition extendedAttribute = null;

				// Kinds one and four both become task attributes, and kind two becomes a resource
				// attribute. Any other kind leaves the definition null, so it is skipped below.
				if (extendedAttributeDesc.isKindOne() || extendedAttributeDesc.isKindFour())
				{
					extendedAttribute = createTaskAttribute(extendedAttributeDesc, extendedAttributeId);
				}
				else if (extendedAttributeDesc.isKindTwo())
				{
					extendedAttribute = createResourceAttribute(extendedAttributeDesc, extendedAttributeId);
				}

				if ((extendedAttribute == null))
				{
					continue;
				}

				ExtendedAttributeBinding binding = new ExtendedAttributeBinding(extendedAttributeDesc, extendedAttribute);

				// The definition is bound and added to the project in the same pass. The free-id
				// search for the next descriptor checks the project's attributes, so it sees this
				// id as taken.
				attributeSource.getBindings().addItem(extendedAttributeDesc.getLevel(), binding);

				project.getExtendedAttributes().add(extendedAttribute);
			}
		}
		finally
		{
			// Disposal runs in finally, so it also happens on an early exit or an exception, and
			// only for a ClosableIterator.
			if ((TypeUtil.isInstance(enumerator, ClosableIterator.class)))
			{
				((ClosableIterator) enumerator).dispose();
			}
		}
	}

	private ExtendedAttributeDefinition createResourceAttribute(FieldDescriptor extendedAttributeDesc, int extendedAttributeId)
	{
		int resourceFieldId = nextResourceFieldId(ResourceFieldIdCache.cacheFor(extendedAttributeId));

		// A result of 0 means every candidate id is already taken, so no resource definition is
		// made.
		if ((resourceFieldId == 0))
		{
			return null;
		}

		return ExtendedAttributeDefinition.createResourceDefinition(resourceFieldId, extendedAttributeDesc.getName());
	}

	private ExtendedAttributeDefinition createTaskAttribute(FieldDescriptor extendedAttributeDesc, int extendedAttributeId)
	{
		int taskFieldId = nextTaskFieldId(FieldIdCache.cacheFor(extendedAttributeId));

		if ((taskFieldId == 0))
		{
			return null;
		}

		return ExtendedAttributeDefinition.createTaskDefinition(taskFieldId, extendedAttributeDesc.getName());
	}

	// returns the first id not yet used by an extended attribute, or 0
	private int nextResourceFieldId(AssignmentList<Integer> fieldIds)
	{
		Iterator<Integer> enumerator = fieldIds.iterator();

		try
		{
			do
			{
				if (!enumerator.hasNext())
				{
					return 0;
				}

				// Candidates are tried in list order. For candidates 5, 6 and 7 with 5 already
				// defined, 6 is returned.
				int num = TypeUtil.cast(enumerator.next(), Integer.TYPE);

				if (project.getExtendedAttributes().getById(num) == null)
				{
					return num;
				}
			}
			while (true);
		}
		finally
		{
			if ((TypeUtil.isInstance(enumerator, ClosableIterator.class)))
			{
				((ClosableIterator) enumerator).dispose();
			}
		}
	}

	/**
	 * Task ids use the same first-free search as resource ids, through the static helper.
	 */
	private int nextTaskFieldId(AssignmentList<Integer> fieldIds)
	{
		return nextFreeId(project, fieldIds);
	}

	private static int nextFreeId(Project project, AssignmentList<Integer> fieldIds)
	{
		Iterator<Integer> enumerator = fieldIds.iterator();

		try
		{
			do
			{
				if (!enumerator.hasNext())
				{
					return 0;
				}

				int num = TypeUtil.cast(enumerator.next(), Integer.TYPE);

				if (project.getExtendedAttributes().getById(num) == null)
				{
					return num;
				}
			}
			while (true);
		}
		finally
		{
			if ((TypeUtil.isInstance(enumerator, ClosableIterator.class)))
			{
				((ClosableIterator) enumerator).dispose();
			}
		}
	}
}

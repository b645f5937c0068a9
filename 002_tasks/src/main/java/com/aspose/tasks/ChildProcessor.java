/*
 * Base reader that walks the child records of a parent XML element and applies each one to a task
 * or a project node. Two lazily created helpers, built from the store's resource and task maps, do
 * the per-record work, so neither map is used until a child collection is found. Each apply method
 * registers a counter on owner, increments it per record, and clears owner at the end.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;

abstract class ChildProcessor<T> extends AbstractValueReader<T>
{
	private final Lazy<ExtendedAttributeWriter7> viewCache;

	private final Lazy<OutlineCodeReader> taskCache;

	protected ChildProcessor(final Project project, final ProjectDataStore store,
		final ExpressionBuilder fixedData)
	{
		super(project, fixedData, 32768L);
		// Created on the first get(). getResult delegates to create so that the Lazy receives the
		// typed helper.
		viewCache = new Lazy<ExtendedAttributeWriter7>(new
			ResultProvider()
			{
				public ExtendedAttributeWriter7 create()
				{
					return new ExtendedAttributeWriter7(store.getResourceMap());
				}

				@Override
				public Object getResult()
				{
					return create();
				}
			}

		);

		taskCache = new Lazy<OutlineCodeReader>(new
			ResultProvider()
			{
				public OutlineCodeReader create()
				{
					return new OutlineCodeReader(store.getTaskMap());
				}

				@Override
				public Object getResult()
				{
					return create();
				}
			}

		);
	}

	protected final void applyToTaskItems(final Task task, final XmlElement parentRecord)
	{
		final NamedItemIterator enumeration = TextValueHelper.createChildReader(parentRecord,
			StringDecoder.decode(new byte[]{}));
		// When the child collection is absent, nothing is registered on owner and no helper is
		// created.
		if (!enumeration.wasFound())
		{
			return;
		}

		final LabelEntry counter = owner.addText(StringDecoder.decode(new byte[]{}));
		for (final XmlElement itemRecord : enumeration)
		{
			counter.increment();
			// Each record is handed to the OutlineCodeReader built from the store's task map.
			taskCache.get().readOutlineCode(itemRecord, task);
		}

		owner.clear();
	}

	protected final void applyToViewItems(final ProjectNode itemTask, final XmlElement parentRecord)
	{
		final NamedItemIterator enumeration = TextValueHelper.createChildReader(parentRecord,
			StringDecoder.decode(new byte[]{}));
		if (!enumeration.wasFound())
		{
			return;
		}

		final LabelEntry counter = owner.addText(StringDecoder.decode(new byte[]{}));
		for (final XmlElement extAttr : enumeration)
		{
			counter.increment();
			// Each record is handed to the helper built from the store's resource map.
			viewCache.get().copyExtendedAttributes(extAttr, itemTask);
		}

		owner.clear();
	}
}

/*
 * A base reader that hands a task's or resource's XML child elements to walkers built from the
 * data store. Both walkers are created lazily from the store's task map and resource map. For each
 * node, walkTasks and walkResources find the named field, add a label entry to settings, advance
 * its counter once per element, pass each element to the walker, and then clear settings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;

	abstract class TaskResourceVisitor<T> extends ProjectValueReader<T>
	{
		protected TaskResourceVisitor(final Project project, final ProjectDataStore data, ExpressionBuilder expressionBuilder)
		{
			super(project, expressionBuilder, 0x8000L);
			// The walker is built on the first getValue, so a subclass that reads only tasks never
			// builds a resource walker; compute simply delegates to create.
			resourceWalker = new LazyHolder<ExtendedAttributeWriter7>(new ResultSupplier() {
				public ExtendedAttributeWriter7 create()
				{
					return new ExtendedAttributeWriter7(data.getResourceMap());
				}

				@Override
				public Object compute()
				{
					return create();
				}
			});
			taskWalker = new LazyHolder<OutlineCodeReader>(new ResultSupplier() {
				public OutlineCodeReader create()
				{
					return new OutlineCodeReader(data.getTaskMap());
				}

				@Override
				public Object compute()
				{
					return create();
				}
			});
		}

		protected final void walkTasks(Task task, XmlNode taskNode)
		{
			NamedItemIterator iter = ProjectAttributeHelper.createFieldNode((XmlElement) taskNode, StringDecoder.decode(new byte[] {}));
			// A missing field returns before settings is touched, so nothing is added or cleared.
			if (!iter.wasFound())
			{
				return;
			}

			LabelEntry assigns = settings.addText(StringDecoder.decode(new byte[] {}));
			for (XmlElement next : iter)
			{
				// The counter is advanced before each element is read.
				assigns.increment();
				taskWalker.getValue().readOutlineCode(next, task);
			}

			settings.clear();
		}

		private final LazyHolder<OutlineCodeReader> taskWalker;

		protected final void walkResources(ProjectNode resource, XmlNode resourceNode)
		{
			NamedItemIterator iter = ProjectAttributeHelper.createFieldNode((XmlElement) resourceNode, StringDecoder.decode(new byte[] {}));
			if (!iter.wasFound())
			{
				return;
			}

			LabelEntry assigns = settings.addText(StringDecoder.decode(new byte[] {}));
			for (XmlElement next : iter)
			{
				assigns.increment();
				// Each resource element's extended attributes are copied onto the given resource
				// node.
				resourceWalker.getValue().copyExtendedAttributes(next, resource);
			}

			settings.clear();
		}

		private final LazyHolder<ExtendedAttributeWriter7> resourceWalker;
	}

package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlNode;

	abstract class TaskResourceVisitor<T> extends ProjectValueReader<T>
	{
		protected TaskResourceVisitor(final Project project, final ProjectDataLists data, ExpressionBuilder expressionBuilder)
		{
			super(project, expressionBuilder, 0x8000L);
			resourceWalker = new LazyHolder<ExtendedAttributeWriter7>(new ResultSupplier() {
				public ExtendedAttributeWriter7 create()
				{
					return new ExtendedAttributeWriter7(data.getExtendedAttributeDefinitionsByKey());
				}

				@Override
				public Object invoke()
				{
					return create();
				}
			});
			taskWalker = new LazyHolder<OutlineCodeReader>(new ResultSupplier() {
				public OutlineCodeReader create()
				{
					return new OutlineCodeReader(data.getOutlineCodeDefinitionsByKey());
				}

				@Override
				public Object invoke()
				{
					return create();
				}
			});
		}

		protected final void walkTasks(Task task, XmlNode taskNode)
		{
			NamedItemIterator iter = ProjectAttributeHelper.createFieldNode(taskNode, StringDecoder.decode(new byte[] {}));
			if (!iter.hasMatch())
			{
				return;
			}

			LabelEntry assigns = settings.beginGroup(StringDecoder.decode(new byte[] {}));
			for (XmlNode next : iter)
			{
				assigns.increment();
				taskWalker.getValue().readOutlineCode(next, task);
			}

			settings.endGroup();
		}

		private final LazyHolder<OutlineCodeReader> taskWalker;

		protected final void walkResources(ProjectNode resource, XmlNode resourceNode)
		{
			NamedItemIterator iter = ProjectAttributeHelper.createFieldNode(resourceNode, StringDecoder.decode(new byte[] {}));
			if (!iter.hasMatch())
			{
				return;
			}

			LabelEntry assigns = settings.beginGroup(StringDecoder.decode(new byte[] {}));
			for (XmlNode next : iter)
			{
				assigns.increment();
				resourceWalker.getValue().addExtendedAttribute(next, resource);
			}

			settings.endGroup();
		}

		private final LazyHolder<ExtendedAttributeWriter7> resourceWalker;
	}

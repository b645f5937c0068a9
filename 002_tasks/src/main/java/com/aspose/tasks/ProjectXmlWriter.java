package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.encoding.XmlEncoder;
import com.aspose.tasks.private_.io.BaseSource;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.runtime.BitOps;
import com.aspose.tasks.private_.xml.DataBlock;
import com.aspose.tasks.private_.xml.XmlDocumentBuilder;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlOutput;

import java.util.Iterator;

final class ProjectXmlWriter implements ProjectSaver
{
	private final PrimaveraXmlSaveOptions options;

	public ProjectXmlWriter(PrimaveraXmlSaveOptions options)
	{
		this.options = options;
	}

	private void writeHeader(XmlDocumentBuilder xmlDocumentBuilder)
	{
		xmlDocumentBuilder.appendNode((XmlNode) xmlDocumentBuilder.createDeclaration(StringDecoder.decode(new byte[]{})));
		final DataBlock root = xmlDocumentBuilder.getRoot();
		xmlDocumentBuilder.attachElement(xmlDocumentBuilder.createElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), root);
		final XmlElement element = xmlDocumentBuilder.createElement(StringDecoder.decode(new byte[]{}));
		element.setValue(StringDecoder.decode(new byte[]{}));
		if (root == null)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		root.addElement(element);
		final XmlElement element2 = xmlDocumentBuilder.createNsElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		element2.setValue(StringHelper.join(new String[]{}));
		root.addElement(element2);
		xmlDocumentBuilder.insertNode(xmlDocumentBuilder.createComment(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{BuildVersionInfo.ASSEMBLY_INFORMATIONAL_VERSION})), xmlDocumentBuilder.getDocumentNode());
	}

	@Override
	public final void save(Project project, Owner owner)
	{
		XmlDocumentBuilder xmlDocumentBuilder = new XmlDocumentBuilder();
		xmlDocumentBuilder.setOutput((XmlOutput) null);
		writeHeader(xmlDocumentBuilder);
		writeCalendars(project, xmlDocumentBuilder);
		writeResources(project, xmlDocumentBuilder);
		writeTasks(project, xmlDocumentBuilder);
		xmlDocumentBuilder.setSource(new BaseSource(owner, new XmlEncoder(false)));
		project.getCreditBalance().saveTo(owner);
	}

	private void writeCalendars(Project project, XmlDocumentBuilder xmlDocumentBuilder)
	{
		ItemWriter itemWriter = new CalendarWriter2();
		{
			int i = 0;
			Iterator<Calendar> calendarIterator = project.getCalendars().iterator();
			try
			{
				while (calendarIterator.hasNext())
				{
					Calendar calendar = calendarIterator.next();
					if (StringHelper.isNullOrEmpty(calendar.getName()))
					{
						continue;
					}
					itemWriter.write(calendar, FieldStream.getOrCreateChild(xmlDocumentBuilder.getRoot(), StringDecoder.decode(new byte[]{})), i++);
				}
			}
			finally
			{
				if (BitOps.isInstance(calendarIterator, Disposable.class))
					((Disposable)calendarIterator).dispose();
			}
		}
	}

	private void writeTasks(Project project, XmlDocumentBuilder xmlDocumentBuilder)
	{
		final DataBlock orCreateChild = FieldStream.getOrCreateChild(xmlDocumentBuilder.getRoot(), StringDecoder.decode(new byte[]{}));
		final PrimaveraXmlProjectWriter primaveraXmlProjectWriter = new PrimaveraXmlProjectWriter(options);
		primaveraXmlProjectWriter.write(project, orCreateChild, 1);
	}

	private void writeResources(Project project, XmlDocumentBuilder xmlDocumentBuilder)
	{
		ItemWriter resourceWriter;
		resourceWriter = new ResourceWriter3();
		{
			int i = 0;
			Iterator<Resource> resourceIterator = project.getResources().iterator();
			try
			{
				while (resourceIterator.hasNext())
				{
					Resource resource = resourceIterator.next();
					if (resource.getTypedValue(NullableBool.class, Rsc.IS_NULL.Clone()).getValue() || StringHelper.isNullOrEmpty(resource.getStringValue(Rsc.NAME.Clone())) || resource.getTypedValue(Integer.class, Rsc.UID.Clone()).intValue() == 0)
					{
						continue;
					}
					final DataBlock orCreateChild = FieldStream.getOrCreateChild(xmlDocumentBuilder.getRoot(), StringDecoder.decode(new byte[]{}));
					resourceWriter.write(resource, orCreateChild, ++i);
				}
			}
			finally
			{
				if (BitOps.isInstance(resourceIterator, Disposable.class))
					((Disposable)resourceIterator).dispose();
			}
		}
	}
}

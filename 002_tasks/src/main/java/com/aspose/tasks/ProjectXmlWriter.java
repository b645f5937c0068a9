/*
 * Saves a project as Primavera XML. apply builds one in-memory document in a fixed order: the
 * header and root element, then calendars, resources and the project's tasks, each under a child
 * of the root element that is obtained or created. It then saves the document to the given stream.
 * The timephased settings update that same stream only after the document has been saved.
 * Calendars and resources that fail their checks are skipped and take no index.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.StreamWriter;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlResolver;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class ProjectXmlWriter implements ProjectAction
{
	private final PrimaveraXmlSaveOptions options;

	public ProjectXmlWriter(PrimaveraXmlSaveOptions options)
	{
		this.options = options;
	}

	private void writeHeader(XmlDocument xmlDocumentBuilder)
	{
		// The XML declaration is appended first, so it precedes the root element inserted next.
		xmlDocumentBuilder.appendChild((XmlNode) xmlDocumentBuilder.createXmlDeclaration(StringDecoder.decode(new byte[]{}), null, null));
		final XmlElement root = xmlDocumentBuilder.getDocumentElement();
		xmlDocumentBuilder.insertBefore(xmlDocumentBuilder.createElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), root);
		final XmlElement element = xmlDocumentBuilder.createElement(StringDecoder.decode(new byte[]{}));
		element.setValue(StringDecoder.decode(new byte[]{}));
		if (root == null)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		root.appendChild(element);
		final XmlElement element2 = xmlDocumentBuilder.createElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		element2.setValue(StringUtil.concat(new String[]{}));
		root.appendChild(element2);
		// A comment carrying the build's informational version is placed in front of the document
		// element.
		xmlDocumentBuilder.insertBefore(xmlDocumentBuilder.createComment(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{BuildVersionInfo.ASSEMBLY_INFORMATIONAL_VERSION})), xmlDocumentBuilder.getDocumentElement());
	}

	@Override
	public final void apply(Project project, InputStream2 owner)
	{
		XmlDocument xmlDocumentBuilder = new XmlDocument();
		xmlDocumentBuilder.setXmlResolver((XmlResolver) null);
		writeHeader(xmlDocumentBuilder);
		// Calendars, then resources, then tasks must follow writeHeader, because each step looks
		// for its container under the document element.
		writeCalendars(project, xmlDocumentBuilder);
		writeResources(project, xmlDocumentBuilder);
		writeTasks(project, xmlDocumentBuilder);
		xmlDocumentBuilder.save(new StreamWriter(owner));
		// Runs after save so the timephased settings work on the stream that already holds the
		// written document.
		project.getTimephasedSettings().updateStream(owner);
	}

	private void writeCalendars(Project project, XmlDocument xmlDocumentBuilder)
	{
		// Calendars with a null or empty name are skipped. The index counts only written calendars
		// and starts at 0 because of the post-increment; for example, names "", "A", "B" give A
		// index 0 and B index 1.
		ElementWriter itemWriter = new CalendarWriter2();
		{
			int i = 0;
			Iterator<Calendar> calendarIterator = project.getCalendars().iterator();
			try
			{
				while (calendarIterator.hasNext())
				{
					Calendar calendar = calendarIterator.next();
					if (StringUtil.isNullOrEmpty(calendar.getName()))
					{
						continue;
					}
					itemWriter.write(calendar, ProjectAttributeHelper.getOrCreateChild(xmlDocumentBuilder.getDocumentElement(), StringDecoder.decode(new byte[]{})), i++);
				}
			}
			finally
			{
				if (TypeUtil.isInstance(calendarIterator, ClosableIterator.class))
					((ClosableIterator)calendarIterator).dispose();
			}
		}
	}

	private void writeTasks(Project project, XmlDocument xmlDocumentBuilder)
	{
		final XmlElement orCreateChild = ProjectAttributeHelper.getOrCreateChild(xmlDocumentBuilder.getDocumentElement(), StringDecoder.decode(new byte[]{}));
		final PrimaveraProjectWriter primaveraXmlProjectWriter = new PrimaveraProjectWriter(options);
		// The whole project, including its tasks, is written under one container element with
		// index 1.
		primaveraXmlProjectWriter.write(project, orCreateChild, 1);
	}

	private void writeResources(Project project, XmlDocument xmlDocumentBuilder)
	{
		ElementWriter resourceWriter;
		resourceWriter = new ResourceWriter3();
		{
			int i = 0;
			Iterator<Resource> resourceIterator = project.getResources().iterator();
			try
			{
				while (resourceIterator.hasNext())
				{
					Resource resource = resourceIterator.next();
					// A resource is skipped when it is marked null, has an empty name, or has UID
					// 0. Written resources are numbered from 1 by pre-increment; for example, UIDs
					// 0, 5 and 7 give 5 index 1 and 7 index 2.
					if (resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone()).getValue() || StringUtil.isNullOrEmpty(resource.getStringValue(Rsc.NAME.Clone())) || resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() == 0)
					{
						continue;
					}
					final XmlElement orCreateChild = ProjectAttributeHelper.getOrCreateChild(xmlDocumentBuilder.getDocumentElement(), StringDecoder.decode(new byte[]{}));
					resourceWriter.write(resource, orCreateChild, ++i);
				}
			}
			finally
			{
				if (TypeUtil.isInstance(resourceIterator, ClosableIterator.class))
					((ClosableIterator)resourceIterator).dispose();
			}
		}
	}
}

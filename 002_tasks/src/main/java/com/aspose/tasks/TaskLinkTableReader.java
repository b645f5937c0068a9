/*
 * Parses a task's predecessor links from an XML element and adds them to the project. parse reads
 * the successor UID once from the context element, then treats each selected element node as one
 * predecessor link. Both UIDs are resolved against the root task's children, and the link type and
 * lag format text are mapped through static code tables. Cross-project links whose predecessor is
 * not found get a placeholder task. ref[0] is rewritten as each field is read, and arg is returned
 * unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class TaskLinkTableReader extends ParserContextBase
{
	/**
	 * Maps text codes to lag format bytes, built by ByteConverter; text that matches no code falls
	 * back to -1 during parsing.
	 */
	private static final GenericDictionary<String, Byte> lagFormatCodes;
	/**
	 * Maps text codes to link types 0 to 3; text that matches no code falls back to 0.
	 */
	private static final GenericDictionary<String, Integer> linkTypeCodes = new Dictionary();
	static
	{
		lagFormatCodes = ByteConverter.createStringKeyMap();
		linkTypeCodes.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(0));
		linkTypeCodes.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(1));
		linkTypeCodes.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(2));
		linkTypeCodes.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(3));
	}
	public TaskLinkTableReader(Project project, ParseErrorCallback parseErrorCallback)
	{
		super(project, parseErrorCallback);
	}

	// returns the part of the name before the backslash, or null
	private String parseProjectName(String name)
	{
		// A null or empty name gives null without searching.
		if (StringUtil.isNullOrEmpty(name))
		{
			return null;
		}
		int num = StringUtil.indexOf(name, '\\');
		// The position must be above 0, so a name that starts with a backslash gives null, while
		// Plan\Task gives Plan.
		if (num > 0)
		{
			return StringUtil.substring(name, 0, num);
		}
		return null;
	}

	@Override
	public Object parse(final XmlElement context, Object arg, String[] ref)
	{
		String str = ref[0];
		ref[0] = StringUtil.concat(new String[] {str, StringDecoder.decode(new byte[] {})});
		// The context element's own UID becomes the successor of every link built below.
		int value = ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(context, StringDecoder.decode(new byte[] {}))), num2 = 0;
		Iterator iterator = context.selectNodes(StringDecoder.decode(new byte[] {})).iterator();
		try
		{
			while (iterator.hasNext())
			{
				XmlNode entry = (XmlNode) iterator.next();
				// Only element nodes (type 1) are read; text and other node types are skipped.
				if (entry.getNodeType() == 1)
				{
					String str2 = StringUtil.concat(new String[] {});
					ref[0] = StringUtil.concat(new String[] {});
					int value2 = ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText((XmlElement) entry, StringDecoder.decode(new byte[] {})));
					// The UID lookup searches only the root task's children collection; a UID that
					// is not found gives the link a null task.
					Task findByUid = getProject().getRootTask().getChildren().getByUid(value2);
					Task findByUid2 = getProject().getRootTask().getChildren().getByUid(value);
					ref[0] = StringUtil.concat(new String[] {});
					TaskLink taskLink = new TaskLink(findByUid, findByUid2, DictionaryHelper.getOrDefault(linkTypeCodes, ProjectAttributeHelper.getChildText((XmlElement) entry, StringDecoder.decode(new byte[] {})), Integer.valueOf(0)).intValue());
					ref[0] = StringUtil.concat(new String[] {});
					taskLink.setLinkFlag(ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText((XmlElement) entry, StringDecoder.decode(new byte[] {}))).Clone());
					ref[0] = StringUtil.concat(new String[] {});
					taskLink.setCrossProjectName(ProjectAttributeHelper.getChildText((XmlElement) entry, StringDecoder.decode(new byte[] {})));
					ref[0] = StringUtil.concat(new String[] {});
					// The lag is parsed as an integer and passed through sanitizeInt before it is
					// stored.
					taskLink.setLinkLag(ProjectAttributeHelper.sanitizeInt(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText((XmlElement) entry, StringDecoder.decode(new byte[] {})))));
					ref[0] = StringUtil.concat(new String[] {});
					taskLink.setLagFormat(DictionaryHelper.getOrDefault(lagFormatCodes, ProjectAttributeHelper.getChildText((XmlElement) entry, StringDecoder.decode(new byte[] {})), Byte.valueOf((byte) -1)).byteValue());
					// a cross-project link without a local predecessor gets a placeholder external task
					if (taskLink.isCrossProject() && taskLink.getPredTask() == null)
					{
						Task task = new Task();
						// The placeholder takes the predecessor UID from the entry and the project
						// name parsed from the cross-project name.
						task.set(Tsk.UID.Clone(), Integer.valueOf(value2));
						task.set(Tsk.EXTERNAL_TASK_PROJECT.Clone(), parseProjectName(taskLink.getCrossProjectName()));
						taskLink.setPredTask(task);
					}
					// Links are added even when one side stays null, for example a local
					// predecessor that was not found.
					getProject().getTaskLinks().addLink(taskLink);
					num2++;
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return arg;
	}
}

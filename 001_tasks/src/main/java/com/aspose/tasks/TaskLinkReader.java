/*
 * Reads task link entries from a task's XML node and registers them with the project. readValue
 * finds the owning task by UID, then readLink builds one TaskLink per matching child node.
 * Link-type and lag-format text are mapped to codes through lookup tables. The settings object
 * gets group and text entries around the reads, and readLink sets the marker value before each
 * field it reads. A cross-project predecessor that cannot be found becomes a placeholder task.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class TaskLinkReader extends ProjectValueReader<Object>
{
	private final TaskUidLookup uidLookup;

	/**
	 * Lag-format lookup shared by all instances. When the text is not in this map, readLink falls
	 * back to byte 255.
	 */
	private static final GenericDictionary<String, Byte> lagFormats = ByteConverter.getLagFormatMap();

	/**
	 * Maps link-type text to codes 0 to 3. readLink uses 0 when the text is not in the table.
	 */
	private static final GenericDictionary<String, Integer> linkTypes = new Dictionary<String, Integer>();

	static
	{
		linkTypes.addItem(StringDecoder.decode(new byte[] {
			}), 0);
		linkTypes.addItem(StringDecoder.decode(new byte[] {
			}), 1);
		linkTypes.addItem(StringDecoder.decode(new byte[] {
			}), 2);
		linkTypes.addItem(StringDecoder.decode(new byte[] {
			}), 3);
	}

	public TaskLinkReader(Project project, ExpressionBuilder settings, TaskUidLookup uidLookup)
	{
		super(project, settings, 8L);
		this.uidLookup = uidLookup;
	}

	/**
	 * Returns the text before the first backslash, or null when the text is null or empty, has no
	 * backslash, or starts with one. For example, "ab\c" yields "ab".
	 */
	private String extractProjectName(String text)
	{
		if (StringUtil.isNullOrEmpty(text))
		{
			return null;
		}

		int index = StringUtil.indexOf(text, '\\');
		return index > 0 ? StringUtil.substring(text, 0, index) : null;
	}

	@Override
	public Object readValue(XmlNode node, Object value)
	{
		settings.addGroup().setValue(StringDecoder.decode(new byte[] {
			}));
		int taskUid = getInt(node, StringDecoder.decode(new byte[] {
			}));
		NamedItemIterator keys = ReaderUtils.createFieldNode(node, StringDecoder.decode(new byte[] {
			}));
		settings.clear();
		if (keys.hasMatch())
		{
			LabelEntry linkEntry = settings.addText(StringDecoder.decode(new byte[] {
				}));
			TextHolder linkMarker = settings.addGroup();
			// The owning task is looked up once and used as the successor of every link read
			// below.
			Task task2 = uidLookup.findTask(taskUid);
	
			for (XmlNode labelNode : keys)
			{
				readLink(labelNode, task2,linkMarker);
				// The entry counter is advanced once per link node, after that node has been read.
				linkEntry.increment();
			}
			settings.clear();
			settings.clear();
		}
	
		return value;
	}

	private void readLink(XmlNode labelNode, Task task, TextHolder linkMarker)
	{
		linkMarker.setValue(StringDecoder.decode(new byte[] {
			}));
		int otherUid = getInt(labelNode, StringDecoder.decode(new byte[] {
			}));
		Task pred = uidLookup.findTask(otherUid);
		linkMarker.setValue(StringDecoder.decode(new byte[] {
			}));
		TaskLink tl = new TaskLink(pred, task, DictionaryUtils.getIntValue(linkTypes, getText(labelNode, StringDecoder.decode(new byte[] {
			})), 0));
		linkMarker.setValue(StringDecoder.decode(new byte[] {
			}));
		tl.setFlag(getBoolean(labelNode, StringDecoder.decode(new byte[] {
			})).Clone());
		linkMarker.setValue(StringDecoder.decode(new byte[] {
			}));
		tl.setCrossProjectName(getText(labelNode, StringDecoder.decode(new byte[] {
			})));
		linkMarker.setValue(StringDecoder.decode(new byte[] {
			}));
		tl.setLinkLag(ReaderUtils.sanitizeInt(getInt(labelNode, StringDecoder.decode(new byte[] {
			}))));
		linkMarker.setValue(StringDecoder.decode(new byte[] {
			}));
		tl.setLagFormat(DictionaryUtils.getByteValue(lagFormats, getText(labelNode, StringDecoder.decode(new byte[] {
			})), (byte)255));
		// A cross-project link whose predecessor UID did not resolve gets a new Task carrying that
		// UID and the project name parsed from the cross-project name, so such a link still has a
		// predecessor.
		if (tl.isCrossProject() && tl.getPredTask() == null)
		{
			Task external = new Task(getProject());
			external.set(Tsk.UID.Clone(), otherUid);
			external.set(Tsk.EXTERNAL_TASK_PROJECT.Clone(), extractProjectName(tl.getCrossProjectName()));
			tl.setPredTask(external);
		}
	
		// Every link read here is added to the project's link collection, whether or not its
		// predecessor was found.
		getProject().getTaskLinks().addLink(tl);
	}

}

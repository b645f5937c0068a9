package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlNode;

final class TaskLinkReader extends ProjectValueReader<Object>
{
	private final TaskUidLookup uidLookup;

	private static final GenericDictionary<String, Byte> lagFormats = ByteConverter.getLagFormatMap();

	private static final GenericDictionary<String, Integer> linkTypes = new ItemMap<String, Integer>();

	static
	{
		linkTypes.addItem(StringHelper.decode(new byte[] {
			}), 0);
		linkTypes.addItem(StringHelper.decode(new byte[] {
			}), 1);
		linkTypes.addItem(StringHelper.decode(new byte[] {
			}), 2);
		linkTypes.addItem(StringHelper.decode(new byte[] {
			}), 3);
	}

	public TaskLinkReader(Project project, ExpressionBuilder settings, TaskUidLookup uidLookup)
	{
		super(project, settings, 8L);
		this.uidLookup = uidLookup;
	}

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
		settings.addGroup().setValue(StringHelper.decode(new byte[] {
			}));
		int taskUid = getInt(node, StringHelper.decode(new byte[] {
			}));
		NamedItemIterator keys = ReaderUtils.createFieldNode(node, StringHelper.decode(new byte[] {
			}));
		settings.clear();
		if (keys.hasMatch())
		{
			LabelEntry linkEntry = settings.addText(StringHelper.decode(new byte[] {
				}));
			TextHolder linkMarker = settings.addGroup();
			Task task2 = uidLookup.findTask(taskUid);
	
			for (XmlNode labelNode : keys)
			{
				readLink(labelNode, task2,linkMarker);
				linkEntry.increment();
			}
			settings.clear();
			settings.clear();
		}
	
		return value;
	}

	private void readLink(XmlNode labelNode, Task task, TextHolder linkMarker)
	{
		linkMarker.setValue(StringHelper.decode(new byte[] {
			}));
		int otherUid = getInt(labelNode, StringHelper.decode(new byte[] {
			}));
		Task pred = uidLookup.findTask(otherUid);
		linkMarker.setValue(StringHelper.decode(new byte[] {
			}));
		TaskLink tl = new TaskLink(pred, task, DictionaryUtils.getIntValue(linkTypes, getText(labelNode, StringHelper.decode(new byte[] {
			})), 0));
		linkMarker.setValue(StringHelper.decode(new byte[] {
			}));
		tl.setFlag(getBoolean(labelNode, StringHelper.decode(new byte[] {
			})).Clone());
		linkMarker.setValue(StringHelper.decode(new byte[] {
			}));
		tl.setCrossProjectName(getText(labelNode, StringHelper.decode(new byte[] {
			})));
		linkMarker.setValue(StringHelper.decode(new byte[] {
			}));
		tl.setLinkLag(ReaderUtils.sanitizeInt(getInt(labelNode, StringHelper.decode(new byte[] {
			}))));
		linkMarker.setValue(StringHelper.decode(new byte[] {
			}));
		tl.setLagFormat(DictionaryUtils.getByteValue(lagFormats, getText(labelNode, StringHelper.decode(new byte[] {
			})), (byte)255));
		if (tl.isCrossProject() && tl.getPredTask() == null)
		{
			Task external = new Task(getProject());
			external.set(Tsk.UID.Clone(), otherUid);
			external.set(Tsk.EXTERNAL_TASK_PROJECT.Clone(), extractProjectName(tl.getCrossProjectName()));
			tl.setPredTask(external);
		}
	
		getProject().getTaskLinks().add(tl);
	}

}

package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.util.DataBlock;
import com.aspose.tasks.private_.util.DataNode;
import com.aspose.tasks.private_.util.NumberParser;

import java.util.Iterator;

class TaskLinkTableReader extends ParserContextBase
{
	private static final IGenericDictionary<String, Integer> lagFormatCodes;
	private static final IGenericDictionary<String, Integer> linkTypeCodes = new Dictionary();
	static
	{
		lagFormatCodes = DictionaryFactory.getStringKeyMap();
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
		if (StringHelper.isNullOrEmpty(name))
		{
			return null;
		}
		int num = StringHelper.indexOf(name, '\\');
		if (num > 0)
		{
			return StringHelper.substring(name, 0, num);
		}
		return null;
	}

	@Override
	public Object parse(final DataBlock context, Object arg, String[] ref)
	{
		String str = ref[0];
		ref[0] = StringHelper.concat(new String[] {str, StringDecoder.decode(new byte[] {})});
		int value = NumberParser.parseInt(FieldStream.getTextValue(context, StringDecoder.decode(new byte[] {}))), num2 = 0;
		Iterator iterator = context.selectNodes(StringDecoder.decode(new byte[] {})).iterator();
		try
		{
			while (iterator.hasNext())
			{
				DataNode entry = (DataNode) iterator.next();
				if (entry.getNodeType() == 1)
				{
					String str2 = StringHelper.concat(new String[] {});
					ref[0] = StringHelper.concat(new String[] {});
					int value2 = NumberParser.parseInt(FieldStream.getTextValue((DataBlock) entry, StringDecoder.decode(new byte[] {})));
					Task findByUid = getProject().getRootTask().getChildren().getByUid(value2);
					Task findByUid2 = getProject().getRootTask().getChildren().getByUid(value);
					ref[0] = StringHelper.concat(new String[] {});
					TaskLink taskLink = new TaskLink(findByUid, findByUid2, FieldStream.getValueOrDefault(linkTypeCodes, FieldStream.getTextValue((DataBlock) entry, StringDecoder.decode(new byte[] {})), Integer.valueOf(0)).intValue());
					ref[0] = StringHelper.concat(new String[] {});
					taskLink.setLinkFlag(FieldStream.parseNullableBool(FieldStream.getTextValue((DataBlock) entry, StringDecoder.decode(new byte[] {}))).Clone());
					ref[0] = StringHelper.concat(new String[] {});
					taskLink.setCrossProjectName(FieldStream.getTextValue((DataBlock) entry, StringDecoder.decode(new byte[] {})));
					ref[0] = StringHelper.concat(new String[] {});
					taskLink.setLinkLag(FieldStream.toDouble(FieldStream.parseIntOrMin(FieldStream.getTextValue((DataBlock) entry, StringDecoder.decode(new byte[] {})))));
					ref[0] = StringHelper.concat(new String[] {});
					taskLink.setLagFormat(FieldStream.getValueOrDefault(lagFormatCodes, FieldStream.getTextValue((DataBlock) entry, StringDecoder.decode(new byte[] {})), Integer.valueOf(-1)).intValue());
					// a cross-project link without a local predecessor gets a placeholder external task
					if (taskLink.isCrossProject() && taskLink.getPredTask() == null)
					{
						Task task = new Task();
						task.set(Tsk.UID.Clone(), Integer.valueOf(value2));
						task.set(Tsk.EXTERNAL_TASK_PROJECT.Clone(), parseProjectName(taskLink.getCrossProjectName()));
						taskLink.setPredTask(task);
					}
					getProject().getTaskLinks().addLink(taskLink);
					num2++;
				}
			}
		}
		finally
		{
			if (com.aspose.tasks.private_.runtime.BitOps.isInstance(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		return arg;
	}
}

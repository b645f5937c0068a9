package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.util.DataBlock;

import java.util.Iterator;

class PredecessorWriter implements ElementWriter<Task>
{
	private static final IGenericDictionary<Integer, Integer> linkTypes = createLinkTypes();
	private final Project project;
	
	private static IGenericDictionary<Integer, Integer> createLinkTypes()
	{
		IGenericDictionary<Integer, Integer> dictionary = new Dictionary();
		dictionary.addItem(Integer.valueOf(0), Integer.valueOf(0));
		dictionary.addItem(Integer.valueOf(1), Integer.valueOf(1));
		dictionary.addItem(Integer.valueOf(2), Integer.valueOf(2));
		dictionary.addItem(Integer.valueOf(3), Integer.valueOf(3));
		return dictionary;
	}
	
	public PredecessorWriter(Project project)
	{
		this.project = project;
	}
	
	@Override
	public final void write(Task task, final DataBlock dataBlock, int i)
	{
		Iterator iterator = this.project.getPredecessors(task).iterator();
		try
		{
			while (iterator.hasNext())
			{
				this.writePredecessor((TaskLink) iterator.next(), dataBlock);
			}
		}
		finally
		{
			if (com.aspose.tasks.private_.runtime.BitOps.isInstance(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}
	
	private void writePredecessor(TaskLink taskLink, DataBlock dataBlock)
	{
		DataBlock getOrCreateChild = FieldStream.getOrCreateChild(dataBlock, StringDecoder.decode(new byte[] {}));
		FieldStream.writeInt(getOrCreateChild, StringDecoder.decode(new byte[] {}), taskLink.getPredTask().get(Tsk.UID.Clone()).intValue());
		FieldStream.writeInt(getOrCreateChild, StringDecoder.decode(new byte[] {}), linkTypes.get_Item(Integer.valueOf(taskLink.getLinkType())).intValue());
		FieldStream.writeDurationValue(getOrCreateChild, StringDecoder.decode(new byte[] {}), taskLink.getLinkFlag().Clone());
		FieldStream.writeText(getOrCreateChild, StringDecoder.decode(new byte[] {}), taskLink.getCrossProjectName());
		FieldStream.writeDouble(getOrCreateChild, StringDecoder.decode(new byte[] {}), taskLink.getLinkLag());
		if (taskLink.getLagFormat() != -1)
		{
			FieldStream.writeInt(getOrCreateChild, StringDecoder.decode(new byte[] {}), FieldStream.getTypedValue(DictionaryFactory.getForwardMap(), Integer.valueOf(taskLink.getLagFormat()), Integer.class).intValue());
		}
	}
}

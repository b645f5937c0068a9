/*
 * Serializes a task's predecessor links into XML under a given data block. write asks the project
 * for the task's predecessor links and passes each one to writePredecessor. writePredecessor fills
 * child values for the predecessor UID, link type, link flag, cross-project name, lag and, when
 * one is set, lag format. The iterator is disposed in a finally block whenever it is closable, so
 * it is released even if writing a link throws.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class PredecessorWriter implements ElementWriter<Task>
{
	/**
	 * Shared by all instances; maps each link type code from 0 to 3 to the same number before it
	 * is written.
	 */
	private static final GenericDictionary<Integer, Integer> linkTypes = createLinkTypes();
	private final Project project;
	
	private static GenericDictionary<Integer, Integer> createLinkTypes()
	{
		GenericDictionary<Integer, Integer> dictionary = new Dictionary();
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
	public final void write(Task task, final XmlElement dataBlock, int i)
	{
		// The third argument is never read; only the project's predecessor list for the task
		// decides what gets written.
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
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}
	
	private void writePredecessor(TaskLink taskLink, XmlElement dataBlock)
	{
		XmlElement getOrCreateChild = ProjectAttributeHelper.getOrCreateChild(dataBlock, StringDecoder.decode(new byte[] {}));
		// The predecessor is written by its UID, not by its GUID.
		ProjectAttributeHelper.setIntChild(getOrCreateChild, StringDecoder.decode(new byte[] {}), taskLink.getPredTask().get(Tsk.UID.Clone()).intValue());
		ProjectAttributeHelper.setIntChild(getOrCreateChild, StringDecoder.decode(new byte[] {}), linkTypes.get_Item(Integer.valueOf(taskLink.getLinkType())).intValue());
		ProjectAttributeHelper.writeNullableBool(getOrCreateChild, StringDecoder.decode(new byte[] {}), taskLink.getLinkFlag().Clone());
		ProjectAttributeHelper.setTextChild(getOrCreateChild, StringDecoder.decode(new byte[] {}), taskLink.getCrossProjectName());
		ProjectAttributeHelper.setDoubleChild(getOrCreateChild, StringDecoder.decode(new byte[] {}), taskLink.getLinkLag());
		// A lag format of -1 means none is set. TaskLinkTableReader assigns -1 when the source
		// text matches no known code, so such links get no lag format child.
		if (taskLink.getLagFormat() != -1)
		{
			// The lag format is translated through FieldIdMap2's forward map with
			// getOrCreateDefault before it is written as an integer.
			ProjectAttributeHelper.setIntChild(getOrCreateChild, StringDecoder.decode(new byte[] {}), ProjectAttributeHelper.getOrCreateDefault(FieldIdMap2.getForwardMap(), Integer.valueOf(taskLink.getLagFormat()), Integer.class).intValue());
		}
	}
}

/*
 * Builds TaskLink objects from generic field containers and adds them to the project's link
 * collection. Each kept entry supplies predecessor and successor GUIDs, which are resolved to
 * tasks by searching from the root task. It also supplies the link type, lag format, cross-project
 * flag, link GUID, lag and an optional record id read from a byte array.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class TaskLinkLoader4
{
	private final Project project;
	
	public TaskLinkLoader4(Project project)
	{
		this.project = project;
	}
	
	public final void readTaskLinks(ItemList<FieldValueContainer> taskEntryList)
	{
		// only entries of type 5 describe task links
		Iterator iterator = taskEntryList.findAll(new Predicate<FieldValueContainer>() {
			@Override public boolean test(FieldValueContainer entry) {
				return entry.getCount() == 5;
			}
		}).iterator();
		try
		{
			while (iterator.hasNext())
			{
				FieldValueContainer taskEntry = (FieldValueContainer) iterator.next();
				// A missing key gives null, which is still passed to TaskGuidCondition for the
				// search.
				String predGuid = ValueMapReader.getStringOrDefault(taskEntry, 239075350, null);
				String succGuid = ValueMapReader.getStringOrDefault(taskEntry, 239075351, null);
				
				Task predTask = CommonUtils.findTask(project.getRootTask(), new TaskGuidCondition(predGuid));
				Task succTask = CommonUtils.findTask(project.getRootTask(), new TaskGuidCondition(succGuid));
				
				// A missing link type falls back to 0.
				short linkType = ValueMapReader.getShortOrDefault(taskEntry, 239075335, (short) 0);
				
				TaskLink taskLink = new TaskLink(predTask, succTask, linkType);
				// A missing lag format value falls back to 7 before ByteConverter converts it.
				taskLink.setLagFormat(ByteConverter.lookupByteCode(ValueMapReader.getShortOrDefault(taskEntry, 239075338, (short) 7), (byte) 4));
				taskLink.setCrossProject(ValueMapReader.getBooleanOrDefault(taskEntry, 239075336, false));
				CalendarUid hashResult = ValueMapReader.getOptionalSpan(taskEntry, 239075349).getValueOrDefault((CalendarUid) null);
				// A link with no stored GUID gets a fresh one, so every loaded link carries a
				// GUID.
				taskLink.setLinkGuid((hashResult != null ? hashResult : CalendarUid.newGuid()).copy());
				Object[] objArr = new Object[] { null };
				
				// The lag is taken only when the stored value is a Duration; any other type leaves
				// the link's lag untouched.
				boolean hasValue = taskEntry.getValueMap().tryGetValue(Integer.valueOf(239075337), objArr) && TypeUtil.isInstance(objArr[0], Duration.class);
				Object o = objArr[0];
				
				if (hasValue)
				{
					// The duration's time span is scaled by 10 before conversion, so a span of 48
					// gives a link lag of 480. TaskLinkSaver divides by 10 when it writes the lag.
					taskLink.setLinkLag(TypeUtil.toInt(Double.valueOf(TypeUtil.cast(o, Duration.class).getTimeSpan() * 10.0), 14));
				}
				objArr[0] = o;
				boolean hasValue2 = taskEntry.getValueMap().tryGetValue(Integer.valueOf(239075352), objArr) && TypeUtil.isInstance(objArr[0], byte[].class);
				Object o2 = objArr[0];
				
				if (hasValue2)
				{
					byte[] bArr = TypeUtil.cast(o2, byte[].class);
					// Only the first four bytes are read, as the link id, which matches the
					// saver's offset 0. A shorter array leaves the id unchanged.
					if (bArr.length >= 4)
					{
						int recordId = BinaryConverter.readInt32FromBytes(bArr, 0);
						taskLink.setLinkId(recordId);
					}
				}
				this.project.getTaskLinks().addLink(taskLink);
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
}

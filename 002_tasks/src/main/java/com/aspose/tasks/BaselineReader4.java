/*
 * Reads a task baseline from an XML element. BaselineReader6 fills the fields it shares with other
 * baselines first. This reader then ties the baseline to the task given at construction and reads
 * the interim flag, start, finish, duration format, duration, fixed cost and estimated flag from
 * child elements. It returns the same baseline object it received.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collection.GenericDictionary;

class BaselineReader4 extends ParserContextBase
{

	private final BaselineReader6 fieldReader;
	private final Task task;
	/**
	 * Shared by all instances; a format name missing from this map gives a duration format of -1
	 * at the lookup below.
	 */
	private static final GenericDictionary<String, Integer> durationFormats = FieldIdMap2.getStringKeyMap();

	public BaselineReader4(Project project, Task task, ParseErrorCallback parseErrorCallback)
	{
		super(project, parseErrorCallback);
		this.task = task;
		fieldReader = new BaselineReader6(project, parseErrorCallback);
	}

	@Override
	public Object parse(XmlElement buffer, Object obj, String[] text)
	{
		TaskBaseline baseline = (TaskBaseline)obj;
		String fieldValue = text[0];
		// The shared fields are read first, so for any field that both readers set, the value read
		// after this line wins.
		fieldReader.read(buffer, baseline, text);

		// Must come before the duration step, which reaches the project through
		// getParentTask().getParentProject().
		baseline.setParentTask(task);
		text[0] = StringUtil.concat(new String[] {});
		baseline.setInterimFlag(ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(buffer, StringDecoder.decode(new byte[] {}))).Clone());
		
		text[0] = StringUtil.concat(new String[] {});
		// Only the y() part of the parsed result is stored; finish is read with the same call.
		baseline.setStartValue(ValueParser2.parseProjectValue(baseline, StringDecoder.decode(new byte[] {}), ProjectAttributeHelper.getChildText(buffer, StringDecoder.decode(new byte[] {})), getParseErrorCallback(), getProject()).y());
		
		text[0] = StringUtil.concat(new String[] {});
		baseline.setFinishValue(ValueParser2.parseProjectValue(baseline, StringDecoder.decode(new byte[] {}), ProjectAttributeHelper.getChildText(buffer, StringDecoder.decode(new byte[] {})), getParseErrorCallback(), getProject()).y());
		text[0] = StringUtil.concat(new String[] {});
		
		baseline.setDurationFormat(ProjectAttributeHelper.getOrDefaultByName(durationFormats, ProjectAttributeHelper.getChildText(buffer, StringDecoder.decode(new byte[] {})), -1));
		text[0] = StringUtil.concat(new String[] {});
		ValueAccumulator value;
		value = ValueParser2.parseDurationValue(baseline, StringDecoder.decode(new byte[] {}), ProjectAttributeHelper.getChildText(buffer, StringDecoder.decode(new byte[] {})), getParseErrorCallback());
		// The raw duration is converted with the format read just above, so a missing or unknown
		// format name reaches durationFromUnits as -1.
		baseline.setDuration(baseline.getParentTask().getParentProject().durationFromUnits(value.copy(), baseline.getDurationFormat()).Clone());
		text[0] = StringUtil.concat(new String[] {});
		baseline.setFixedCost(ValueParser2.parseDoubleValue(baseline, StringDecoder.decode(new byte[] {}), ProjectAttributeHelper.getChildText(buffer, StringDecoder.decode(new byte[] {})), getParseErrorCallback()));
		text[0] = StringUtil.concat(new String[] {});
		baseline.setEstimatedDurationFlag(ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(buffer, StringDecoder.decode(new byte[] {}))).Clone());
		return baseline;
	}
}

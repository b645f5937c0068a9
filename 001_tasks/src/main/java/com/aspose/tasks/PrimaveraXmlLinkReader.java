/*
 * Turns one dependency XML element into a TaskLink between two tasks and adds it to the project's
 * task links. Tasks are found through two text keys with TaskHelper.findTaskByName, or through
 * integer ids in tasksById when either key is empty. The lag is read as a decimal and scaled by
 * 600, and the relation type is parsed from another child.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Reads task dependency (predecessor-successor) links.
 */
final class PrimaveraXmlLinkReader extends ProjectValueReader<Object> {

	/** The tasks that links refer to, by Id. */
	private final Dictionary<Integer, Task> tasksById;

	public PrimaveraXmlLinkReader(Project project, Dictionary<Integer, Task> tasksById, ExpressionBuilder expressionBuilder) {
		super(project, expressionBuilder, 0x00008000L);
		this.tasksById = tasksById;
	}

	@Override
	public Object readValue(XmlNode node, Object value) {
		Task source, target;
		// Both texts must be non-empty for the name lookup; if either is missing, both ends use
		// the integer lookup instead.
		if (!StringUtil
				.isNullOrEmpty(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})))
				&& !StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(node,
						StringDecoder.decode(new byte[] {})))) {
			source = TaskHelper.findTaskByName(tasksById,
					ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));
			target = TaskHelper.findTaskByName(tasksById,
					ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));
		} else {
			source = DictionaryHelper.get(tasksById, getInt(node, StringDecoder.decode(new byte[] {})));
			target = DictionaryHelper.get(tasksById, getInt(node, StringDecoder.decode(new byte[] {})));
		}
		CostValue bd = getDecimal(node, StringDecoder.decode(new byte[] {})).copy();
		TaskLink link = new TaskLink(source, target,
				TaskHelper.parseRelationType(ProjectAttributeHelper.getChildText(node,
						StringDecoder.decode(new byte[] {}))));
		// Lag is the value × 60 × 10, so a decimal 1.5 becomes 900 before the conversion to int.
		link.setLinkLag(
				TypeUtil.toInt(
						CostValue.multiply(CostValue.multiply(bd,
								TypeUtil.toDecimal(Integer.valueOf(60), 9)), TypeUtil.toDecimal(
										Integer.valueOf(10), 9)), 15));
		link.setLagFormat((byte) 2);
		getProject().getTaskLinks().addLink(link);
		// The passed value is returned unchanged; the only effect is the added link.
		return value;
	}
}

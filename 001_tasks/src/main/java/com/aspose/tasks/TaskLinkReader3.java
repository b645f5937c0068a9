package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlNode;

/**
 * Reads task dependency (predecessor-successor) links.
 */
final class TaskLinkReader3 extends ProjectValueReader<Object> {

	/** The tasks that links refer to, by Id. */
	private final ItemMap<Integer, Task> tasksById;

	public TaskLinkReader3(Project project, ItemMap<Integer, Task> tasksById, ExpressionBuilder expressionBuilder) {
		super(project, expressionBuilder, 0x00008000L);
		this.tasksById = tasksById;
	}

	@Override
	public Object readValue(XmlNode node, Object value) {
		Task source, target;
		if (!StringUtil
				.isNullOrEmpty(ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})))
				&& !StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(node,
						ByteArrays.decode(new byte[] {})))) {
			source = TaskHelper.findTaskByName(tasksById,
					ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})));
			target = TaskHelper.findTaskByName(tasksById,
					ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})));
		} else {
			source = MapUtil.get(tasksById, getInt(node, ByteArrays.decode(new byte[] {})));
			target = MapUtil.get(tasksById, getInt(node, ByteArrays.decode(new byte[] {})));
		}
		CostValue bd = getDecimal(node, ByteArrays.decode(new byte[] {})).getValue();
		TaskLink link = new TaskLink(source, target,
				TaskHelper.parseRelationType(ProjectAttributeHelper.getChildText(node,
						ByteArrays.decode(new byte[] {}))));
		link.setLinkLag(
				TypeUtil.toDuration(
						CostValue.multiply(CostValue.multiply(bd,
								TypeUtil.convert(Integer.valueOf(60), 9)), TypeUtil.convert(
										Integer.valueOf(10), 9)), 15));
		link.setLagFormat((byte) 2);
		getProject().getTaskLinks().add(link);
		return value;
	}
}

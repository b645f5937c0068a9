package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.collections.Dictionary;

final class PrimaveraXmlTaskReader extends ProjectValueReader<Object> {
	private final Dictionary<Integer, Task> tasksById;

	PrimaveraXmlTaskReader(Project project, Dictionary<Integer, Task> tasksById, ExpressionBuilder predicate) {
		super(project, predicate, 32768L);

		this.tasksById = tasksById;
	}

	@Override
	public Object readValue(XmlNode exp, Object singleton) {
		int id = getInt(exp, StringDecoder.decode(new byte[] {}));

		CostValue rc = getDecimal(exp, StringDecoder.decode(new byte[] {})).copy();

		CostValue rc2 = getDecimal(exp, StringDecoder.decode(new byte[] {})).copy();

		CostValue rc3 = getDecimal(exp, StringDecoder.decode(new byte[] {})).copy();

		Task task = DictionaryHelper.get(tasksById, id);

		task.getPrimaveraProperties()
				.setAccruedCost(CostValue.add(task.getPrimaveraProperties().getAccruedCost(), rc).toDouble());

		task.getPrimaveraProperties()
				.setScheduledCost(CostValue.add(task.getPrimaveraProperties().getScheduledCost(), rc2).toDouble());

		task.getPrimaveraProperties()
				.setEarnedCost(CostValue.add(task.getPrimaveraProperties().getEarnedCost(), rc3).toDouble());

		// Return the data object for further aggregation.
		return task;
	}
}

/*
 * Adds one element's expense amounts to an indexed task. It reads a task id and the actual,
 * budgeted and remaining amounts, finds the task in the shared uid index, and returns that task.
 */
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

		// Amounts are added to what the task already holds, so two elements of 100 and 50 for one
		// task raise its actual expense cost by 150. The task's properties must already exist.
		task.getPrimaveraProperties()
				.setActualExpenseCost(CostValue.add(task.getPrimaveraProperties().getActualExpenseCostRaw(), rc).copy());

		task.getPrimaveraProperties()
				.setBudgetedExpenseCost(CostValue.add(task.getPrimaveraProperties().getBudgetedExpenseCostRaw(), rc2).copy());

		task.getPrimaveraProperties()
				.setRemainingExpenseCost(CostValue.add(task.getPrimaveraProperties().getRemainingExpenseCostRaw(), rc3).copy());

		// Return the data object for further aggregation.
		return task;
	}
}

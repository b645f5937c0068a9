package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.ConstantValue;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.FieldNameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;

class AssignmentBaselineReader2 extends BaselineFieldReader {
	private static final FieldNameTable fieldIndexMap = new FieldNameTable(
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	AssignmentBaselineReader2(Project project, BindingContext reader) {
		super(project, reader);
	}

	@Override
	void initialize() {

		Iterator iterator = getContext().getGroups().iterator();
		try {
			while (iterator.hasNext()) {
				ItemList<String> values = (ItemList<String>) iterator.next();
				{
					if (values.size() <= 0)
						continue;

					int taskUniqueIdColumn = getContext().indexOfValue(
							StringDecoder.decode(new byte[] {}));
					if (taskUniqueIdColumn <= -1)
						continue;

					ResourceAssignment assignment = getProject().getResourceAssignments()
							.getByUid(
									MppExtendedAttributeParser
											.parseIntValue(values
													.getItem(taskUniqueIdColumn)));
					if (assignment == null)
						continue;

					AssignmentBaseline baseline = buildBaseline(values);
					applyBaselineFields(baseline, values);
					assignment.getBaselines().addBaseline(baseline);
				}
			}

		} finally {
			if (TypeUtil.isInstance(iterator, CloseableIterator.class))
				((CloseableIterator) iterator).dispose();
		}
	}

	private AssignmentBaseline buildBaseline(ItemList<String> values) {
		AssignmentBaseline result = new AssignmentBaseline();

		for (int i = 0; i < getContext().getValueNames().size(); i++) {
			switch (fieldIndexMap.getIndex((String) getContext().getValueNames().getItem(i))) {
			case 0:
				result.setStartValue(new ConstantValue<DateValue>(MppExtendedAttributeParser
						.parseRange(values.getItem(i)).toDate()));
				break;
			case 1:
				result.setFinishValue(new ConstantValue<DateValue>(MppExtendedAttributeParser
						.parseRange(values.getItem(i)).toDate()));
				break;
			case 2:
				result.setCostValue(MppExtendedAttributeParser.parseDecimal(values.getItem(i)));
				break;
			}
		}

		return result;
	}

}

/*
 * Reads assignment baseline rows from the reader context and attaches a new baseline to each
 * resource assignment they name. initialize walks each group of string values and finds the
 * assignment whose uid is the integer parsed from the task unique id column. buildBaseline then
 * fills start, finish and cost from the columns whose token is listed in fieldIndexMap.
 * applyBaselineFields sets further fields from the same row before the baseline is added to the
 * assignment.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class AssignmentBaselineReader2 extends BaselineFieldReader {
	/**
	 * Positions 0, 1 and 2 in this table select the start, finish and cost branches in
	 * buildBaseline, so their order matters.
	 */
	private static final NameTable fieldIndexMap = new NameTable(
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	AssignmentBaselineReader2(Project project, LocalizedStringTable reader) {
		super(project, reader);
	}

	@Override
	void initialize() {

		Iterator iterator = getContext().getGroups().iterator();
		try {
			while (iterator.hasNext()) {
				ItemList<String> values = (ItemList<String>) iterator.next();
				{
					// Empty rows are skipped.
					if (values.size() <= 0)
						continue;

					// The column is looked up again for each row; a result of -1 or lower skips
					// the row.
					int taskUniqueIdColumn = getContext().indexOf(
							StringDecoder.decode(new byte[] {}));
					if (taskUniqueIdColumn <= -1)
						continue;

					ResourceAssignment assignment = getProject().getResourceAssignments()
							.getByUid(
									MppExtendedAttributeParser
											.parseIntValue(values
													.get(taskUniqueIdColumn)));
					// Rows whose uid matches no assignment are dropped without error.
					if (assignment == null)
						continue;

					// The baseline is fully filled before being added to the assignment.
					AssignmentBaseline baseline = buildBaseline(values);
					applyBaselineFields(baseline, values);
					assignment.getBaselines().addBaseline(baseline);
				}
			}

		} finally {
			// Closable iterators are disposed even if a parse throws inside the loop.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	private AssignmentBaseline buildBaseline(ItemList<String> values) {
		AssignmentBaseline result = new AssignmentBaseline();

		// Token i names column i, so its value is read from values.get(i).
		for (int i = 0; i < getContext().getTokens().size(); i++) {
			switch (fieldIndexMap.indexOf((String) getContext().getTokens().get(i))) {
			case 0:
				result.setStartValue(new Optional<DateTimeValue>(MppExtendedAttributeParser
						.parseRange(values.get(i)).copy()));
				break;
			case 1:
				result.setFinishValue(new Optional<DateTimeValue>(MppExtendedAttributeParser
						.parseRange(values.get(i)).copy()));
				break;
			case 2:
				result.setCostValue(MppExtendedAttributeParser.parseCodedValue(values.get(i)).copy());
				break;
			}
		}

		return result;
	}

}

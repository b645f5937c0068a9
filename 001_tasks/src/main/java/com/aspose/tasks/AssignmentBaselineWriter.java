/*
 * Writes an assignment baseline by first emitting the shared baseline fields through
 * BaselineWriter2, then adding its own finish and start dates.
 */
package com.aspose.tasks;

class AssignmentBaselineWriter implements EntryProcessor<AssignmentBaseline> {
	private final BaselineWriter2 baseWriter = new BaselineWriter2();

	@Override
	public final void process(final AssignmentBaseline entry, final FieldWriter writer) {
		baseWriter.write(entry, writer);

		final AssignmentBaseline assignmentData = entry;
		// Each date is written only when it has a value, so an unset finish or start adds no
		// field.
		if (assignmentData.getFinish().hasValue()) {
			writer.writeDate(StringDecoder.decode(new byte[]{}), assignmentData.getFinish().getValue().toDate());
		}

		if (assignmentData.getStart().hasValue()) {
			writer.writeDate(StringDecoder.decode(new byte[]{}), assignmentData.getStart().getValue().toDate());
		}
	}
}

/*
 * Writes an assignment baseline as XML: the fields shared by all baselines go first through a
 * BaselineWriter2, then the start and finish times, each only when its nullable value is set.
 */
package com.aspose.tasks;

class AssignmentBaselineWriter implements ItemConsumer<AssignmentBaseline>
{
	private final BaselineWriter2 baselineWriter = new BaselineWriter2();

	@Override
	public final void accept(AssignmentBaseline baseline, XmlElementWriter writer)
	{
		baselineWriter.accept(baseline, writer);

		AssignmentBaseline assignBL = baseline;
		if (assignBL.getStartValue().hasValue())
		{
			writer.writeTime(StringDecoder.decode(new byte[] {}), (assignBL.getStartValue().getValue()).copy());
		}
		if (assignBL.getFinishValue().hasValue())
		{
			writer.writeTime(StringDecoder.decode(new byte[] {}), (assignBL.getFinishValue().getValue()).copy());
		}
	}
}

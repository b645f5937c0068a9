/*
 * Writes an assignment's first baseline into a fixed binary record. getCachedHelper fixes the
 * record geometry and then rebuilds the field-id map, filling it from the project settings when
 * they are an available AssignmentFieldIndexTable. writeDelays then looks up a buffer position in
 * that map for each baseline value and stores the encoded bytes through the buffer owner. It
 * raises flags[0] for each block of timephased data it writes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class BaselineFieldWriter extends FieldProcessorBase {

	BaselineFieldWriter(Project p, StorageEntry de) {
		super(p, de);
	}

	@Override
	protected void getCachedHelper() {
		this.setColumnCount(0x22);
		this.setRowCount(0x8e);
		this.setColumnOffset(0x13);
		this.applyPostProcess();
	}

	private void applyPostProcess() {

		AssignmentFieldIndexTable fw = TypeUtil.as(this.getProject().getSettings(), AssignmentFieldIndexTable.class);

		// Start from a fresh field map.
		this.setWriter(new FieldIdMap());

		// If the settings are not an AssignmentFieldIndexTable, or it is not available, the new
		// map stays empty.
		if (fw != null) {
			if (fw.isAvailable()) {
				fw.writeAttributes(this.getWriter(), null);
			}
		}
	}

	@Override
	protected void writeDelays(ResourceAssignment assn, byte[] flags) {
		byte[] newBytes = this.getBuffers().getData();
		ByteArrayValueType overwriter = this.getBuffers().getOwner();

		// Only baseline number 0 is written; when the assignment has none, the buffer and flags
		// are left as they were.
		AssignmentBaseline bsln = assn.getBaselines().getBaselineByNumber(0);
		if (bsln != null) {
			DateTimeValue val;
			if (bsln.getStartValue().hasValue()) {
				val = bsln.getStartValue().getValue();
				overwriter.set(getWriter().getCount(64), ByteWriter.dateToIntBytes(val.getDate()));
			}
			if (bsln.getFinishValue().hasValue()) {
				val = bsln.getFinishValue().getValue();
				overwriter.set(getWriter().getCount(65), ByteWriter.dateToIntBytes(val.getDate()));
			}

			Duration dval = bsln.getWork().Clone();
			overwriter.set(getWriter().getCount(72), ByteWriter.durationToShortBytes(dval));
			// Cost and amount are multiplied by 100 before being stored as raw doubles, so a cost
			// of 12.5 is written as 1250.0.
			overwriter.set(getWriter().getCount(76),
					ByteWriter.doubleToRawBytes(TypeUtil.toDouble(bsln.copyCostValue(), 15) * 100.0));
			overwriter.set(getWriter().getCount(77), ByteWriter.doubleToRawBytes(bsln.getAmount() * 100.0));

			// Finish data is requested with code 4 and start data with code 5, both from the
			// baseline's timephased data and the assignment's calendar or its default.
			byte[] finishBytes = BaselineUtils.getFinishData(bsln, assn.getCalendarOrDefault(),
					bsln.getTimephasedData(), (byte) 4);
			byte[] startBytes = BaselineUtils.getStartData(bsln, assn.getCalendarOrDefault(),
					bsln.getTimephasedData(), (byte) 5);

			if (finishBytes != null && finishBytes.length > 0) {
				overwriter.set(getWriter().getSize(255852596), finishBytes);
				getWriter().writeAll(255852596, newBytes);
				// Finish data adds 2 and start data adds 1 to flags[0], so having both raises it
				// by 3; only the finish block is followed by writeAll with the buffer data.
				flags[0] += 2;
			}

			if (startBytes != null && startBytes.length > 0) {
				overwriter.set(getWriter().getSize(255852597), startBytes);
				flags[0] += 1;
			}
		}
	}
}

package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class BaselineFieldWriter extends FieldProcessorBase {

	BaselineFieldWriter(Project p, StorageEntry de) {
		super(p, de);
	}

	@Override
	protected void getCachedHelper() {
		this.setHeaderSize(0x22);
		this.setRecordSize(0x8e);
		this.setFieldCount(0x13);
		this.applyPostProcess();
	}

	private void applyPostProcess() {

		FieldWriter fw = TypeUtil.as(this.getContext().getWriter(), FieldWriter.class);

		// Start from a fresh field map.
		this.setFieldMap(new FieldIdMap());

		if (fw != null) {
			if (fw.isEnabled()) {
				fw.writeFields(this.getFieldMap(), null);
			}
		}
	}

	@Override
	protected void writeDelays(ResourceAssignment assn, byte[] flags) {
		byte[] newBytes = this.getBlockData().getBytes();
		ByteArrayValueType overwriter = this.getBlockData().getValueWriter();

		AssignmentBaseline bsln = assn.getBaselines().getBaselineByNumber(0);
		if (bsln != null) {
			DateTimeValue val;
			if (bsln.getStartValue().hasValue()) {
				val = bsln.getStartValue().getValue();
				overwriter.set(getFieldMap().indexOf(64), ByteWriter.dateToIntBytes(val.getDate()));
			}
			if (bsln.getFinishValue().hasValue()) {
				val = bsln.getFinishValue().getValue();
				overwriter.set(getFieldMap().indexOf(65), ByteWriter.dateToIntBytes(val.getDate()));
			}

			Duration dval = bsln.getWork().Clone();
			overwriter.set(getFieldMap().indexOf(72), ByteWriter.durationToShortBytes(dval));
			overwriter.set(getFieldMap().indexOf(76),
					ByteWriter.doubleToRawBytes(TypeUtil.toDouble(bsln.getCostValue(), 15) * 100.0));
			overwriter.set(getFieldMap().indexOf(77), ByteWriter.doubleToRawBytes(bsln.getBudgetCostValue() * 100.0));

			byte[] finishBytes = BaselineUtils.getFinishData(bsln, assn.getCalendarOrDefault(),
					bsln.getTimephasedData(), (byte) 4);
			byte[] startBytes = BaselineUtils.getStartData(bsln, assn.getCalendarOrDefault(),
					bsln.getTimephasedData(), (byte) 5);

			if (finishBytes != null && finishBytes.length > 0) {
				overwriter.set(getFieldMap().indexOf(255852596), finishBytes);
				getFieldMap().add(255852596, newBytes);
				flags[0] += 2;
			}

			if (startBytes != null && startBytes.length > 0) {
				overwriter.set(getFieldMap().indexOf(255852597), startBytes);
				flags[0] += 1;
			}
		}
	}
}

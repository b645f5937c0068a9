package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ConstantValue;

class RecordTable2 {
	// Registers the descriptors of the task property records, each with its optional value handler.
	private static void addTaskFields3(com.aspose.tasks.private_.collections.ItemList<FieldInfo> fields) {
		fields.addItem(new FieldInfo(17, 4, 188743766, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.UID.getKey())));
		fields.addItem(new FieldInfo(16, 8, 188743680, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Duration.class, Tsk.WORK.getKey())));
		fields.addItem(new FieldInfo(16, 8, 188743681, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(16, 8, 188743682, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Duration.class, Tsk.ACTUAL_WORK.getKey())));
		fields.addItem(new FieldInfo(16, 8, 188743683, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Duration.class, Tsk.WORK_VARIANCE.getKey())));
		fields.addItem(new FieldInfo(16, 8, 188743684, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Duration.class, Tsk.REMAINING_WORK.getKey())));
		fields.addItem(new FieldInfo(39, 8, 188743685, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(com.aspose.tasks.private_.budget.CurrencyValue.class,
				Tsk.COST.getDecimalKey())));
		fields.addItem(new FieldInfo(39, 8, 188743686, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(39, 8, 188743687, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(com.aspose.tasks.private_.budget.CurrencyValue.class,
				Tsk.ACTUAL_COST.getDecimalKey())));
		fields.addItem(new FieldInfo(39, 8, 188743688, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Double.class, Tsk.FIXED_COST.getKey())));
		fields.addItem(new FieldInfo(39, 8, 188743689, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Double.class, Tsk.COST_VARIANCE.getKey())));
		fields.addItem(new FieldInfo(39, 8, 188743690, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(com.aspose.tasks.private_.budget.CurrencyValue.class,
				Tsk.REMAINING_COST.getDecimalKey())));
		fields.addItem(new FieldInfo(39, 8, 188743691, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Double.class, Tsk.BCWP.getKey())));
		fields.addItem(new FieldInfo(39, 8, 188743692, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Double.class, Tsk.BCWS.getKey())));
		fields.addItem(new FieldInfo(39, 8, 188743693, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743694, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.NAME.getKey())));
		fields.addItem(new FieldInfo(18, 0, 188743695, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.NOTES_RTF.getKey())));
		fields.addItem(new FieldInfo(1, 512, 188743696, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.WBS.getKey())));
		fields.addItem(new FieldInfo(19, 2, 188743697, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.CONSTRAINT_TYPE.getKey())));
		fields.addItem(new FieldInfo(2, 4, 188743698, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.CONSTRAINT_DATE)));
		fields.addItem(new FieldInfo(4, 2, 188743699, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.IS_CRITICAL.getKey())));
		fields.addItem(new FieldInfo(17, 4, 188743700, StringDecoder.decode(new byte[]{}),
			new TaskDurationUpdater(Tsk.LEVELING_DELAY.Clone(), 188743858)));
		fields.addItem(new FieldInfo(6, 4, 188743701, StringDecoder.decode(new byte[]{}),
			new DurationFieldAccessor(Tsk.FREE_SLACK_TIME_SPAN.Clone())));
		fields.addItem(new FieldInfo(6, 4, 188743702, StringDecoder.decode(new byte[]{}),
			new DurationFieldAccessor(Tsk.TOTAL_SLACK_TIME_SPAN.Clone())));
		fields.addItem(new FieldInfo(17, 4, 188743703, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.ID.getKey())));
		fields.addItem(new FieldInfo(4, 2, 188743704, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.IS_MILESTONE.getKey())));
		fields.addItem(new FieldInfo(19, 2, 188743705, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.PRIORITY.getKey())));
		fields.addItem(new FieldInfo(1, 512, 188743706, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.SUBPROJECT_NAME.getKey())));
		fields.addItem(new FieldInfo(6, 4, 188743707, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(6, 4, 188743708, StringDecoder.decode(new byte[]{}),
			new WorkDurationUpdater(Tsk.ACTUAL_DURATION.Clone(), 188744969)));
		fields.addItem(new FieldInfo(6, 4, 188743709, StringDecoder.decode(new byte[]{}),
			new WorkDurationUpdater(Tsk.DURATION.Clone(), 188744969,
				new ConstantValue<Integer>(188744076))));
		fields.addItem(new FieldInfo(6, 4, 188743710, StringDecoder.decode(new byte[]{}),
			new WorkDurationUpdater(Tsk.DURATION_VARIANCE.Clone(), 188744969)));
		fields.addItem(new FieldInfo(6, 4, 188743711, StringDecoder.decode(new byte[]{}),
			new WorkDurationUpdater(Tsk.REMAINING_DURATION.Clone())));
		fields.addItem(new FieldInfo(19, 2, 188743712, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.PERCENT_COMPLETE.getKey())));
		fields.addItem(new FieldInfo(19, 2, 188743713, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.PERCENT_WORK_COMPLETE.getKey())));
		fields.addItem(new FieldInfo(4, 2, 188743714, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743715, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.START.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743716, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.FINISH.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743717, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.EARLY_START.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743718, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.EARLY_FINISH.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743719, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.LATE_START.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743720, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.LATE_FINISH.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743721, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.ACTUAL_START.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743722, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.ACTUAL_FINISH.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743723, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743724, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(6, 4, 188743725, StringDecoder.decode(new byte[]{}),
			new WorkDurationUpdater(Tsk.START_VARIANCE.Clone())));
		fields.addItem(new FieldInfo(6, 4, 188743726, StringDecoder.decode(new byte[]{}),
			new WorkDurationUpdater(Tsk.FINISH_VARIANCE.Clone())));
		fields.addItem(new FieldInfo(1, 131068, 188743727, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 131068, 188743728, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 131068, 188743729, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 131068, 188743730, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743731, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743732, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743733, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743734, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743735, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743736, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743737, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743738, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743739, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743740, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743741, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743742, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743743, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743744, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743745, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743746, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743747, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743748, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743749, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743750, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743751, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Boolean.class, Tsk.IS_MARKED.getKey())));
		fields.addItem(new FieldInfo(4, 2, 188743752, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743753, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743754, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743755, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743756, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743757, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743758, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743759, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743760, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743761, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743762, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.IS_ROLLUP.getKey())));
		fields.addItem(new FieldInfo(39, 8, 188743763, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Double.class, Tsk.CV.getKey())));
		fields.addItem(new FieldInfo(1, 512, 188743764, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743765, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(5, 8, 188743767, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(5, 8, 188743768, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(5, 8, 188743769, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(5, 8, 188743770, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(5, 8, 188743771, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743772, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Boolean.class, Tsk.IS_SUMMARY.getKey())));
		fields.addItem(new FieldInfo(2, 4, 188743773, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.CREATED.Clone())));
		fields.addItem(new FieldInfo(1, 512, 188743774, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 131068, 188743775, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 131068, 188743776, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743777, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743778, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743779, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.RESUME.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743780, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.STOP.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743781, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743782, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.OUTLINE_NUMBER.getKey())));
		fields.addItem(new FieldInfo(6, 4, 188743783, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(6, 4, 188743784, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(6, 4, 188743785, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(39, 8, 188743786, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(39, 8, 188743787, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(39, 8, 188743788, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743789, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.HIDE_BAR.getKey())));
		fields.addItem(new FieldInfo(4, 2, 188743790, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743791, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743792, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.CONTACT.getKey())));
		fields.addItem(new FieldInfo(1, 131068, 188743793, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743794, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743795, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(6, 4, 188743796, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743797, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743798, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743799, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(39, 8, 188743800, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Double.class, Tsk.ACWP.getKey())));
		fields.addItem(new FieldInfo(1, 512, 188743801, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(6, 4, 188743802, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(6, 4, 188743803, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 12, 188743804, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743805, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743806, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743807, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743808, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.TYPE.getKey())));
		fields.addItem(new FieldInfo(4, 2, 188743809, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.IS_RECURRING.getKey())));
		fields.addItem(new FieldInfo(0, 0, 188743810, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743811, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Boolean.class, Tsk.IS_SUBPROJECT.getKey())));
		fields.addItem(new FieldInfo(4, 2, 188743812, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.IS_EFFORT_DRIVEN.getKey())));
		fields.addItem(new FieldInfo(4, 2, 188743813, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743814, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743815, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743816, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743817, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743818, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743819, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743820, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743821, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743822, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743823, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743824, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743825, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 131068, 188743826, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743827, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743828, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743829, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743830, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743831, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743832, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743833, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743834, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743835, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743836, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743837, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743838, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743839, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.IS_NULL.getKey())));
		fields.addItem(new FieldInfo(17, 4, 188743840, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743841, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743842, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(16, 8, 188743843, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Duration.class, Tsk.OVERTIME_WORK.getKey())));
		fields.addItem(new FieldInfo(16, 8, 188743844, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.getKey())));
		fields.addItem(new FieldInfo(16, 8, 188743845, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Duration.class, Tsk.REMAINING_OVERTIME_WORK.getKey())));
		fields.addItem(new FieldInfo(16, 8, 188743846, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Duration.class, Tsk.REGULAR_WORK.getKey())));
		fields.addItem(new FieldInfo(16, 8, 188743847, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(39, 8, 188743848, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(com.aspose.tasks.private_.budget.CurrencyValue.class,
				Tsk.OVERTIME_COST.getDecimalKey())));
		fields.addItem(new FieldInfo(39, 8, 188743849, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(com.aspose.tasks.private_.budget.CurrencyValue.class,
				Tsk.ACTUAL_OVERTIME_COST.getDecimalKey())));
		fields.addItem(new FieldInfo(39, 8, 188743850, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(com.aspose.tasks.private_.budget.CurrencyValue.class,
				Tsk.REMAINING_OVERTIME_COST.getDecimalKey())));
		fields.addItem(new FieldInfo(39, 8, 188743851, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(39, 8, 188743852, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743853, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743854, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743855, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(16, 8, 188743856, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(39, 8, 188743857, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743858, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743859, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743860, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743861, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743862, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743863, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743864, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743865, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743866, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743867, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743868, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743869, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743870, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743871, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743872, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743873, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743874, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743875, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743876, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743877, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743878, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743879, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(9, 2, 188743880, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.FIXED_COST_ACCRUAL.getKey())));
		fields.addItem(new FieldInfo(0, 0, 188743881, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743882, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743883, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743884, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 4, 188743885, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743886, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743887, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 16, 188743888, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743889, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743890, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743891, StringDecoder.decode(new byte[]{}),
			new ExpandedFlagHandler()));
		fields.addItem(new FieldInfo(4, 2, 188743892, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743893, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743894, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743895, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743896, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743897, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.HYPERLINK.getKey())));
		fields.addItem(new FieldInfo(1, 512, 188743898, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.HYPERLINK_ADDRESS.getKey())));
		fields.addItem(new FieldInfo(1, 512, 188743899, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.HYPERLINK_SUB_ADDRESS.getKey())));
		fields.addItem(new FieldInfo(1, 512, 188743900, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 0, 188743901, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743902, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743903, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743904, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743905, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.IS_OVERALLOCATED.getKey())));
		fields.addItem(new FieldInfo(0, 0, 188743906, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743907, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743908, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743909, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743910, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743911, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743912, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Boolean.class, Tsk.IS_EXTERNAL_TASK.getKey())));
		fields.addItem(new FieldInfo(1, 512, 188743913, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743914, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 16, 188743915, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743916, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743917, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743918, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743919, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743920, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743921, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743922, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743923, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743924, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743925, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743926, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.IS_SUBPROJECT_READ_ONLY.getKey())));
		fields.addItem(new FieldInfo(4, 2, 188743927, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743928, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743929, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.OUTLINE_LEVEL.getKey())));
		fields.addItem(new FieldInfo(4, 2, 188743930, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743931, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743932, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.LEVELING_CAN_SPLIT.getKey())));
		fields.addItem(new FieldInfo(4, 2, 188743933, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.LEVEL_ASSIGNMENTS.getKey())));
		fields.addItem(new FieldInfo(17, 4, 188743934, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743935, StringDecoder.decode(new byte[]{})));
	}
}

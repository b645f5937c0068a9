/*
 * Writes one Task as a series of XML child values on a given element. write picks gz6 for
 * milestones and tqo for ordinary tasks. Both extend t69, which holds the task, the target element
 * and the task's index, and supplies e() for the constraint fields. Each d() passes every field to
 * ProjectAttributeHelper in a fixed sequence, with element names from StringDecoder. The index is
 * used only to build a fallback activity id and name when the task has none.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;

/**
 * Keeps no state of its own: every call to write builds a new helper object for that one task, so
 * nothing carries over between tasks.
 */
class ecn implements ElementWriter<Task> {
	/**
	 * The IS_MILESTONE flag decides which writer runs, and so which set of fields is written; a
	 * task whose flag changes between writes gets a different field set.
	 */
	@Override
	public final void write(Task task, XmlElement output, int currentIndex) {
		// Milestones and ordinary tasks are written with different field sets
		if (task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
			(new gz6(task, output, currentIndex)).d();
		} else {
			(new tqo(task, output, currentIndex)).d();
		}
	}

	/**
	 * Milestone writer with a reduced field set: it writes no durations, costs, work percentages,
	 * remaining values, calendar, resume or stop dates.
	 */
	private static class gz6 extends t69 {
		public gz6(Task task, XmlElement output, int currentIndex) {
			super(task, output, currentIndex);
		}

		/**
		 * Returns one of two decoded labels, chosen only by whether the task's predecessor list is
		 * empty; nothing else about the predecessors is read.
		 */
		private String a(Task task) {
			return
					task.getPredecessors().size() == 0
							? StringDecoder.decode(new byte[] {  })
							: StringDecoder.decode(new byte[] {  });
		}

		@Override
		public void d() {
			// Dates are read with getDateValue and passed on via copy(); the same pattern holds
			// for every date field below.
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.ACTUAL_FINISH).copy());
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.ACTUAL_START).copy());
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.CREATED).copy());
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.EARLY_FINISH).copy());
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.EARLY_START).copy());
			// Free slack is written as a double taken from getTotalHours on the slack span, not in
			// project duration units.
			ProjectAttributeHelper.setDoubleChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.FREE_SLACK_TIME_SPAN).getTotalHours());
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), Messages.wrapText(super.c().get(Tsk.GUID.Clone())));
			// A task without an activity id gets one built from its index: 1000 + 10 * index, so
			// index 0 gives 1000 and index 3 gives 1030, before formatting.
			String activityId = super.c().get(Tsk.ACTIVITY_ID.Clone());
			if (activityId == null) {
				activityId = StringUtil.format(StringDecoder.decode(new byte[] {  }), new Object[] { Integer.valueOf(1000 + 10 * super.b()) });
			}

			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), activityId);
			// The boolean critical flag is written as text through Messages.yesNoLabel rather than
			// as a boolean value.
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), Messages.yesNoLabel(super.c().get(Tsk.IS_CRITICAL.Clone()).getValue()));
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.LATE_FINISH).copy());
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.LATE_START).copy());
			// The integer priority is turned into a text label by Messages.rangeLabel before it is
			// written.
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), Messages.rangeLabel(super.c().get(Tsk.PRIORITY.Clone()).intValue()));
			// A missing name falls back to a formatted string built from the index alone.
			String name = super.c().get(Tsk.NAME.Clone());
			if (name == null) {
				name = StringUtil.format(StringDecoder.decode(new byte[] {  }), new Object[] { Integer.valueOf(super.b()) });
			}

			String nameText = name;
			// Names longer than 120 characters are cut to their first 120; a name of exactly 120
			// is written unchanged.
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), nameText.length() > 120 ? StringUtil.substring(nameText, 0, 120) : nameText);
			ProjectAttributeHelper.setIntChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.UID.Clone()).intValue());
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.FINISH).copy());
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.START).copy());
			// Constraint fields from the shared base go here, after the finish and start dates and
			// before the project name and UID.
			super.e();
			// The parent project's name and UID are repeated on every task written through this
			// class.
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentProject().get(Prj.NAME.Clone()));
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentProject().get(Prj.UID.Clone()));
			// Early dates and free slack are written a second time, under these decoded names,
			// only when percent complete is 0 or less.
			if (super.c().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() <= 0) {
				ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.EARLY_FINISH).copy());
				ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.EARLY_START).copy());
				ProjectAttributeHelper.setDoubleChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.FREE_SLACK_TIME_SPAN).getTotalHours());
			}

			// Late dates are repeated only while the task is below 100 percent: at 99 they are
			// written, at 100 they are skipped.
			if (super.c().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() < 100) {
				ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.LATE_FINISH).copy());
				ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.LATE_START).copy());
			}

			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.START).copy());
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), Messages.percentLabel(super.c()));
			ProjectAttributeHelper.setDoubleChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.TOTAL_SLACK_TIME_SPAN).getTotalHours());
			// write only sends tasks with IS_MILESTONE set here, so the predecessor-based label
			// from a(Task) is the branch normally taken.
			String typeLabel = super.c().get(Tsk.IS_MILESTONE.Clone()).getValue() ? this.a(super.c()) : StringDecoder.decode(new byte[] {  });
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), typeLabel);
			// The WBS code is cut to its first 20 characters when it is longer.
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.WBS.Clone()).length() > 20 ? StringUtil.substring(super.c().get(Tsk.WBS.Clone()), 0, 20) : super.c().get(Tsk.WBS.Clone()));
			// The parent's name falls back to a decoded default when null, then is cut to 100
			// characters below.
			String parentName = super.c().getParentTask().get(Tsk.NAME.Clone());
			if (parentName == null) {
				parentName = StringDecoder.decode(new byte[] {  });
			}

			String parentNameText = parentName;
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), parentNameText.length() > 100 ? StringUtil.substring(parentNameText, 0, 100) : parentNameText);
			// The parent task's UID is written after its name as the last field.
			ProjectAttributeHelper.setIntChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentTask().get(Tsk.UID.Clone()).intValue());
		}
	}

	/**
	 * Writer for ordinary tasks: the full field set, including durations, costs, a non-default
	 * calendar, and resume and stop dates.
	 */
	private static class tqo extends t69 {
		public tqo(Task task, XmlElement output, int currentIndex) {
			super(task, output, currentIndex);
		}

		/**
		 * Same predecessor test as in gz6; since only non-milestones reach this class, typeLabel
		 * below normally takes the other, fixed label.
		 */
		private String a(Task task) {
			return
					task.getPredecessors().size() == 0
							? StringDecoder.decode(new byte[] {  })
							: StringDecoder.decode(new byte[] {  });
		}

		@Override
		public void d() {
			// Durations are converted through the parent project's toProjectDuration with the same
			// unit argument each time, then written as a double.
			ProjectAttributeHelper.setDoubleChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentProject().toProjectDuration(super.c().get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue().copy(), (byte)2).toDouble());
			// Costs go through setDecimalChild rather than as doubles, unlike durations and slack.
			ProjectAttributeHelper.setDecimalChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getCostValue(Tsk.ACTUAL_COST).copy());
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.ACTUAL_FINISH).copy());
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.ACTUAL_START).copy());
			// The planned duration is written here and again further down, under a second element
			// name.
			ProjectAttributeHelper.setDoubleChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentProject().toProjectDuration(super.c().get(Tsk.DURATION.Clone()).Clone(), (byte)2).toDouble());
			// The calendar fields must come right after the duration, so f() is called at this
			// point in the sequence.
			this.f();
			ProjectAttributeHelper.setDoubleChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.CV.Clone()).doubleValue());
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.CREATED).copy());
			// Integer percent complete becomes a fraction by floating division: 75 gives 0.75, 100
			// gives 1.0.
			ProjectAttributeHelper.setDoubleChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() / 100.0);
			// One label is built from both the task type and the effort-driven flag, so either
			// value changes the text.
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), Messages.stateLabel(super.c().get(Tsk.TYPE.Clone()).intValue(), super.c().get(Tsk.IS_EFFORT_DRIVEN.Clone()).getValue()));
			// Duration variance, like slack, is written in hours from getTotalHours and not in
			// project duration units.
			ProjectAttributeHelper.setDoubleChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.DURATION_VARIANCE.Clone()).getTimeSpanValue().getTotalHours());
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.EARLY_FINISH).copy());
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.EARLY_START).copy());
			ProjectAttributeHelper.setDoubleChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.FREE_SLACK_TIME_SPAN).getTotalHours());
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), Messages.wrapText(super.c().get(Tsk.GUID.Clone())));
			String activityId = super.c().get(Tsk.ACTIVITY_ID.Clone());
			if (activityId == null) {
				activityId = StringUtil.format(StringDecoder.decode(new byte[] {  }), new Object[] { Integer.valueOf(1000 + 10 * super.b()) });
			}

			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), activityId);
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), Messages.yesNoLabel(super.c().get(Tsk.IS_CRITICAL.Clone()).getValue()));
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.LATE_FINISH).copy());
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.LATE_START).copy());
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), Messages.rangeLabel(super.c().get(Tsk.PRIORITY.Clone()).intValue()));
			String name = super.c().get(Tsk.NAME.Clone());
			if (name == null) {
				name = StringUtil.format(StringDecoder.decode(new byte[] {  }), new Object[] { Integer.valueOf(super.b()) });
			}

			String nameText = name;
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), nameText.length() > 120 ? StringUtil.substring(nameText, 0, 120) : nameText);
			ProjectAttributeHelper.setIntChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.UID.Clone()).intValue());
			// Percent work complete as a fraction; the same value is written again later under
			// another name.
			ProjectAttributeHelper.setDoubleChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue() / 100.0);
			// The value here is a fixed decoded string and does not depend on the task.
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
			// Physical percent complete is scaled the same way: 40 gives 0.4.
			ProjectAttributeHelper.setDoubleChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue() / 100.0);
			ProjectAttributeHelper.setDoubleChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentProject().toProjectDuration(super.c().get(Tsk.DURATION.Clone()).getTimeSpanValue().copy(), (byte)2).toDouble());
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.FINISH).copy());
			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.START).copy());
			super.e();
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentProject().get(Prj.NAME.Clone()));
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentProject().get(Prj.UID.Clone()));
			// Remaining duration uses the same project conversion and unit argument as the other
			// durations.
			ProjectAttributeHelper.setDoubleChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentProject().toProjectDuration(super.c().get(Tsk.REMAINING_DURATION.Clone()).getTimeSpanValue().copy(), (byte)2).toDouble());
			// Same rule as for milestones: early dates and free slack repeat only at 0 percent or
			// below.
			if (super.c().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() <= 0) {
				ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.EARLY_FINISH).copy());
				ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.EARLY_START).copy());
				ProjectAttributeHelper.setDoubleChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.FREE_SLACK_TIME_SPAN).getTotalHours());
			}

			// Late dates repeat only while the task is under 100 percent complete.
			if (super.c().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() < 100) {
				ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.LATE_FINISH).copy());
				ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.LATE_START).copy());
			}

			ProjectAttributeHelper.setDecimalChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getCostValue(Tsk.REMAINING_COST).copy());
			// The resume date is written only while actual finish still equals
			// DateTimeValue.MIN_VALUE, so a finished task gets no resume entry.
			if (DateTimeValue.areEqual(super.c().getDateValue(Tsk.ACTUAL_FINISH), DateTimeValue.MIN_VALUE)) {
				ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.RESUME).copy());
			}

			ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.START).copy());
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), Messages.percentLabel(super.c()));
			// The stop date is written only when actual start and actual finish both equal
			// MIN_VALUE; one recorded actual date is enough to skip it.
			if (DateTimeValue.areEqual(super.c().getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE) && DateTimeValue.areEqual(super.c().getDateValue(Tsk.ACTUAL_FINISH), DateTimeValue.MIN_VALUE)) {
				ProjectAttributeHelper.setObjectChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.STOP).copy());
			}

			ProjectAttributeHelper.setDoubleChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.TOTAL_SLACK_TIME_SPAN).getTotalHours());
			String typeLabel = super.c().get(Tsk.IS_MILESTONE.Clone()).getValue() ? this.a(super.c()) : StringDecoder.decode(new byte[] {  });
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), typeLabel);
			ProjectAttributeHelper.setDoubleChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue() / 100.0);
			String wbs = super.c().get(Tsk.WBS.Clone());
			// The WBS code is read once into a local and cut to 20 characters when longer.
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), wbs.length() > 20 ? StringUtil.substring(wbs, 0, 20) : wbs);
			// As in the milestone writer, the parent name falls back to a decoded default and is
			// then limited to 100 characters.
			String parentName = super.c().getParentTask().get(Tsk.NAME.Clone());
			if (parentName == null) {
				parentName = StringDecoder.decode(new byte[] {  });
			}

			String parentNameText = parentName;
			ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), parentNameText.length() > 100 ? StringUtil.substring(parentNameText, 0, 100) : parentNameText);
			ProjectAttributeHelper.setIntChild(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentTask().get(Tsk.UID.Clone()).intValue());
		}

		// Only a calendar that differs from the project calendar is written
		private void f() {
			// When the task has no calendar of its own, nothing is written and the output has no
			// calendar fields.
			Calendar calendar = super.c().getCalendar();
			if (calendar != null && !calendar.equals(super.c().getParentProject().get(Prj.CALENDAR.Clone()))) {
				String name = calendar.getName();
				// An unnamed calendar still gets a decoded default name so that its UID can be
				// written next to a name.
				if (name == null) {
					name = StringDecoder.decode(new byte[] {  });
				}

				String text = name;
				// Calendar names are limited to 60 characters, shorter than the 120 allowed for
				// task names.
				ProjectAttributeHelper.setTextChild(super.a(), StringDecoder.decode(new byte[] {  }), text.length() > 60 ? StringUtil.substring(text, 0, 60) : text);
				ProjectAttributeHelper.setIntChild(super.a(), StringDecoder.decode(new byte[] {  }), calendar.getUid());
			}
		}
	}

	/**
	 * Shared base for both writers: three final fields set once in the constructor and read by
	 * subclasses only through a(), b() and c().
	 */
	private abstract static class t69 {
		/**
		 * Target element that receives every child written for this task.
		 */
		private final XmlElement a;
		/**
		 * Position of the task in the caller's sequence; used only for the fallback activity id
		 * and name.
		 */
		private final int b;
		private final Task c;

		protected t69(Task task, XmlElement output, int currentIndex) {
			this.c = task;
			this.a = output;
			this.b = currentIndex;
		}

		protected final XmlElement a() {
			return this.a;
		}

		protected final int b() {
			return this.b;
		}

		protected final Task c() {
			return this.c;
		}

		/**
		 * Writes every field for one task in the subclass's own fixed order; expected to be called
		 * once per instance.
		 */
		public abstract void d();

		// Without Primavera properties the task's own constraint date and type are written
		protected final void e() {
			PrimaveraTaskProperties primaveraProperties = this.c().getPrimaveraProperties();
			// Without Primavera properties, the constraint type is written only together with a
			// set constraint date; a type with a MIN_VALUE date is dropped.
			if (primaveraProperties == null) {
				if (DateTimeValue.notEqual(this.c().getTypedAttribute(DateTimeValue.class, Tsk.CONSTRAINT_DATE.Clone()).copy(), DateTimeValue.MIN_VALUE.copy())) {
					ProjectAttributeHelper.setObjectChild(this.a(), StringDecoder.decode(new byte[] {  }), this.c().getTypedAttribute(DateTimeValue.class, Tsk.CONSTRAINT_DATE.Clone()).copy());
					// The attribute is cast to Integer and converted to a text label with
					// Messages.codeLabel.
					ProjectAttributeHelper.setTextChild(this.a(), StringDecoder.decode(new byte[] {  }), Messages.codeLabel(((Integer) this.c().getTypedAttribute(Integer.class, Tsk.CONSTRAINT_TYPE.Clone())).intValue()));
				}
			} else {
				// With Primavera properties, primary and secondary constraints are handled on
				// their own, and each date and each type is checked separately.
				if (DateTimeValue.notEqual(primaveraProperties.getPrimaryConstraintDateRaw(), DateTimeValue.MIN_VALUE.copy())) {
					ProjectAttributeHelper.setObjectChild(this.a(), StringDecoder.decode(new byte[] {  }), primaveraProperties.getPrimaryConstraintDateRaw());
				}

				// A constraint type of 0 is skipped; any other code is written as the name
				// returned by CodeTables.lookupName.
				if (primaveraProperties.getPrimaryConstraintType() != 0) {
					ProjectAttributeHelper.setTextChild(this.a(), StringDecoder.decode(new byte[] {  }), CodeTables.lookupName(primaveraProperties.getPrimaryConstraintType()));
				}

				// The secondary constraint follows the same rules as the primary: the date is
				// skipped at MIN_VALUE, the type at 0.
				if (DateTimeValue.notEqual(primaveraProperties.getSecondaryConstraintDateRaw(), DateTimeValue.MIN_VALUE.copy())) {
					ProjectAttributeHelper.setObjectChild(this.a(), StringDecoder.decode(new byte[] {  }), primaveraProperties.getSecondaryConstraintDateRaw());
				}

				if (primaveraProperties.getSecondaryConstraintType() != 0) {
					ProjectAttributeHelper.setTextChild(this.a(), StringDecoder.decode(new byte[] {  }), CodeTables.lookupName(primaveraProperties.getSecondaryConstraintType()));
				}
			}

		}
	}
}

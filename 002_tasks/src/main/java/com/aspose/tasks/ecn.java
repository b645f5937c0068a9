package com.aspose.tasks;

import com.aspose.tasks.private_.o3e.ch;
import com.aspose.tasks.private_.ylb.lbv;

class ecn implements u07<Task> {
	@Override
	public final void a(Task task, ch output, int currentIndex) {
		// Milestones and ordinary tasks are written with different field sets
		if (task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
			(new gz6(task, output, currentIndex)).d();
		} else {
			(new tqo(task, output, currentIndex)).d();
		}
	}

	private static class gz6 extends t69 {
		public gz6(Task task, ch output, int currentIndex) {
			super(task, output, currentIndex);
		}

		private String a(Task task) {
			return
					task.ap()
							? StringDecoder.decode(new byte[] {  })
							: StringDecoder.decode(new byte[] {  });
		}

		@Override
		public void d() {
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.ACTUAL_FINISH).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.ACTUAL_START).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.CREATED).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.EARLY_FINISH).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.EARLY_START).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().d(Tsk.FREE_SLACK_TIME_SPAN).h());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), b7r.a(super.c().get(Tsk.GUID.Clone())));
			String activityId = super.c().get(Tsk.ACTIVITY_ID.Clone());
			if (activityId == null) {
				activityId = lbv.a(StringDecoder.decode(new byte[] {  }), new Object[] { Integer.valueOf(1000 + 10 * super.b()) });
			}

			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), activityId);
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), b7r.b(super.c().get(Tsk.IS_CRITICAL.Clone()).getValue()));
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.LATE_FINISH).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.LATE_START).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), b7r.a(super.c().get(Tsk.PRIORITY.Clone()).intValue()));
			String name = super.c().get(Tsk.NAME.Clone());
			if (name == null) {
				name = lbv.a(StringDecoder.decode(new byte[] {  }), new Object[] { Integer.valueOf(super.b()) });
			}

			String nameText = name;
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), nameText.length() > 120 ? lbv.b(nameText, 0, 120) : nameText);
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.UID.Clone()).intValue());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.FINISH).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.START).copy());
			super.e();
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentProject().get(Prj.NAME.Clone()));
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentProject().get(Prj.UID.Clone()));
			if (super.c().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() <= 0) {
				eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.EARLY_FINISH).copy());
				eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.EARLY_START).copy());
				eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().d(Tsk.FREE_SLACK_TIME_SPAN).h());
			}

			if (super.c().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() < 100) {
				eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.LATE_FINISH).copy());
				eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.LATE_START).copy());
			}

			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.START).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), b7r.a(super.c()));
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().d(Tsk.TOTAL_SLACK_TIME_SPAN).h());
			String typeLabel = super.c().get(Tsk.IS_MILESTONE.Clone()).getValue() ? this.a(super.c()) : StringDecoder.decode(new byte[] {  });
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), typeLabel);
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.WBS.Clone()).length() > 20 ? lbv.b(super.c().get(Tsk.WBS.Clone()), 0, 20) : super.c().get(Tsk.WBS.Clone()));
			String parentName = super.c().getParentTask().get(Tsk.NAME.Clone());
			if (parentName == null) {
				parentName = StringDecoder.decode(new byte[] {  });
			}

			String parentNameText = parentName;
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), parentNameText.length() > 100 ? lbv.b(parentNameText, 0, 100) : parentNameText);
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentTask().get(Tsk.UID.Clone()).intValue());
		}
	}

	private static class tqo extends t69 {
		public tqo(Task task, ch output, int currentIndex) {
			super(task, output, currentIndex);
		}

		private String a(Task task) {
			return
					task.ap()
							? StringDecoder.decode(new byte[] {  })
							: StringDecoder.decode(new byte[] {  });
		}

		@Override
		public void d() {
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentProject().a(super.c().get(Tsk.ACTUAL_DURATION.Clone()).a().m(), (byte)2).toDouble());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getCostValue(Tsk.ACTUAL_COST).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.ACTUAL_FINISH).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.ACTUAL_START).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentProject().a(super.c().get(Tsk.DURATION.Clone()).Clone(), (byte)2).toDouble());
			this.f();
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.CV.Clone()).doubleValue());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.CREATED).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() / 100.0);
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), b7r.a(super.c().get(Tsk.TYPE.Clone()).intValue(), super.c().get(Tsk.IS_EFFORT_DRIVEN.Clone()).getValue()));
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.DURATION_VARIANCE.Clone()).a().h());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.EARLY_FINISH).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.EARLY_START).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().d(Tsk.FREE_SLACK_TIME_SPAN).h());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), b7r.a(super.c().get(Tsk.GUID.Clone())));
			String activityId = super.c().get(Tsk.ACTIVITY_ID.Clone());
			if (activityId == null) {
				activityId = lbv.a(StringDecoder.decode(new byte[] {  }), new Object[] { Integer.valueOf(1000 + 10 * super.b()) });
			}

			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), activityId);
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), b7r.b(super.c().get(Tsk.IS_CRITICAL.Clone()).getValue()));
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.LATE_FINISH).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.LATE_START).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), b7r.a(super.c().get(Tsk.PRIORITY.Clone()).intValue()));
			String name = super.c().get(Tsk.NAME.Clone());
			if (name == null) {
				name = lbv.a(StringDecoder.decode(new byte[] {  }), new Object[] { Integer.valueOf(super.b()) });
			}

			String nameText = name;
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), nameText.length() > 120 ? lbv.b(nameText, 0, 120) : nameText);
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.UID.Clone()).intValue());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue() / 100.0);
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue() / 100.0);
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentProject().a(super.c().get(Tsk.DURATION.Clone()).a().m(), (byte)2).toDouble());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.FINISH).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.START).copy());
			super.e();
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentProject().get(Prj.NAME.Clone()));
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentProject().get(Prj.UID.Clone()));
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentProject().a(super.c().get(Tsk.REMAINING_DURATION.Clone()).a().m(), (byte)2).toDouble());
			if (super.c().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() <= 0) {
				eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.EARLY_FINISH).copy());
				eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.EARLY_START).copy());
				eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().d(Tsk.FREE_SLACK_TIME_SPAN).h());
			}

			if (super.c().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() < 100) {
				eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.LATE_FINISH).copy());
				eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.LATE_START).copy());
			}

			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getCostValue(Tsk.REMAINING_COST).copy());
			if (com.aspose.tasks.private_.ylb.s9r.a(super.c().getDateValue(Tsk.ACTUAL_FINISH), com.aspose.tasks.private_.ylb.s9r.b)) {
				eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.RESUME).copy());
			}

			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.START).copy());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), b7r.a(super.c()));
			if (com.aspose.tasks.private_.ylb.s9r.a(super.c().getDateValue(Tsk.ACTUAL_START), com.aspose.tasks.private_.ylb.s9r.b) && com.aspose.tasks.private_.ylb.s9r.a(super.c().getDateValue(Tsk.ACTUAL_FINISH), com.aspose.tasks.private_.ylb.s9r.b)) {
				eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getDateValue(Tsk.STOP).copy());
			}

			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().d(Tsk.TOTAL_SLACK_TIME_SPAN).h());
			String typeLabel = super.c().get(Tsk.IS_MILESTONE.Clone()).getValue() ? this.a(super.c()) : StringDecoder.decode(new byte[] {  });
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), typeLabel);
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue() / 100.0);
			String wbs = super.c().get(Tsk.WBS.Clone());
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), wbs.length() > 20 ? lbv.b(wbs, 0, 20) : wbs);
			String parentName = super.c().getParentTask().get(Tsk.NAME.Clone());
			if (parentName == null) {
				parentName = StringDecoder.decode(new byte[] {  });
			}

			String parentNameText = parentName;
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), parentNameText.length() > 100 ? lbv.b(parentNameText, 0, 100) : parentNameText);
			eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), super.c().getParentTask().get(Tsk.UID.Clone()).intValue());
		}

		// Only a calendar that differs from the project calendar is written
		private void f() {
			Calendar calendar = super.c().getCalendar();
			if (calendar != null && !calendar.equals(super.c().getParentProject().get(Prj.CALENDAR.Clone()))) {
				String name = calendar.getName();
				if (name == null) {
					name = StringDecoder.decode(new byte[] {  });
				}

				String text = name;
				eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), text.length() > 60 ? lbv.b(text, 0, 60) : text);
				eyu.a(super.a(), StringDecoder.decode(new byte[] {  }), calendar.getUid());
			}
		}
	}

	private abstract static class t69 {
		private final ch a;
		private final int b;
		private final Task c;

		protected t69(Task task, ch output, int currentIndex) {
			this.c = task;
			this.a = output;
			this.b = currentIndex;
		}

		protected final ch a() {
			return this.a;
		}

		protected final int b() {
			return this.b;
		}

		protected final Task c() {
			return this.c;
		}

		public abstract void d();

		// Without Primavera properties the task's own constraint date and type are written
		protected final void e() {
			PrimaveraTaskProperties primaveraProperties = this.c().getPrimaveraProperties();
			if (primaveraProperties == null) {
				if (com.aspose.tasks.private_.ylb.s9r.h(this.c().b(com.aspose.tasks.private_.ylb.s9r.class, Tsk.CONSTRAINT_DATE.Clone()).x(), com.aspose.tasks.private_.ylb.s9r.b.x())) {
					eyu.a(this.a(), StringDecoder.decode(new byte[] {  }), this.c().b(com.aspose.tasks.private_.ylb.s9r.class, Tsk.CONSTRAINT_DATE.Clone()).x());
					eyu.a(this.a(), StringDecoder.decode(new byte[] {  }), fvy.b(((Integer) this.c().getTypedAttribute(Integer.class, Tsk.CONSTRAINT_TYPE.Clone())).intValue()));
				}
			} else {
				if (com.aspose.tasks.private_.ylb.s9r.h(primaveraProperties.k(), com.aspose.tasks.private_.ylb.s9r.b.x())) {
					eyu.a(this.a(), StringDecoder.decode(new byte[] {  }), primaveraProperties.k());
				}

				if (primaveraProperties.getPrimaryConstraintType() != 0) {
					eyu.a(this.a(), StringDecoder.decode(new byte[] {  }), fvy.a(primaveraProperties.getPrimaryConstraintType()));
				}

				if (com.aspose.tasks.private_.ylb.s9r.h(primaveraProperties.q(), com.aspose.tasks.private_.ylb.s9r.b.x())) {
					eyu.a(this.a(), StringDecoder.decode(new byte[] {  }), primaveraProperties.q());
				}

				if (primaveraProperties.getSecondaryConstraintType() != 0) {
					eyu.a(this.a(), StringDecoder.decode(new byte[] {  }), fvy.a(primaveraProperties.getSecondaryConstraintType()));
				}
			}

		}
	}
}

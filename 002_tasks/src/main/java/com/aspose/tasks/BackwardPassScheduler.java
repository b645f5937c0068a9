package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Collections.Generic.IGenericList;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.NodeBase;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.ir.BitOps;

import java.util.Iterator;

class BackwardPassScheduler extends SchedulePassBase {
	
	private List<Integer> taskIds;
	private DateTicks zeroDate = DateTicks.MIN_VALUE.copy();
	
	private DependencyOrderer orderer;

	private DateTicks lagFinishToStart(Calendar calendar, TaskLink link,
			DateTicks feDate, TimeUnits delay) {
		if (link.getLinkLag() >= 0) {
			return calendar.subtractWorkingTime(feDate.copy(), delay.copy());
		} else {
			return calendar.subtractWorkingTime(feDate.copy(),
					TimeUnits.negate(delay).copy());
		}
	}

	private DateTicks lagFinishToFinish(Calendar calendar, TaskLink link, 
			DateTicks feDate, TimeUnits delay) {
		if (link.getLinkLag() >= 0) {
			return calendar.addWorkingTime(feDate.copy(),delay.copy());
		} else {
			return calendar.subtractWorkingTime(feDate.copy(),
					TimeUnits.negate(delay).copy());
		}
	}	
	
	private DateTicks lagStartToStart(Calendar calendar, TaskLink link, 
			DateTicks ssDate, TimeUnits delay) {
		if (link.getLinkLag() <= 0) {
			return calendar.addWorkingTime(ssDate.copy(), TimeUnits.negate(delay).copy());
		} else {
			return calendar.subtractWorkingTime(ssDate.copy(),delay.copy());
		}
	}

	private abstract static class TaskAction extends NodeBase {
		public abstract void apply(Task task);

	}	
	
	private void computeLateDates2(Task task) {
		// zero duration: late start and late finish coincide
		if (TimeUnits.areEqual(task.get(Tsk.DURATION.Clone()).toTimeSpan(),TimeUnits.ZERO)) {
			if (NullableBool.to_Boolean(task.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()))) {
				task.setDate(Tsk.LATE_FINISH.Clone(),
					task.getDate(Tsk.LATE_START).copy());
			} else {
				task.setDate(Tsk.LATE_START.Clone(),
					task.getDate(Tsk.LATE_FINISH).copy());
			}
		} else {
			if (task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
				DateTicks nonWorking = ((!TimeUnits.notEqual(task.get(Tsk.DURATION.Clone()).toTimeSpan(),
								TimeUnits.ZERO)) ? task
						.getDate(Tsk.LATE_FINISH) : ResourceCalendarUtil
						.getStartFromFinish(task, task.getDate(Tsk.LATE_FINISH)
								.copy())).copy();
				task.setDate(Tsk.LATE_START.Clone(), nonWorking.copy());

			}

			else
			{
				Calendar calendar = task.get(Tsk.CALENDAR.Clone());
				if (calendar == null) {
					calendar = task.getParentProject().get(Prj.CALENDAR.Clone());
				}
				DateTicks finishDate = task.getDate(Tsk.LATE_FINISH).copy();

				if(calendar.isWorkingDay(finishDate.copy()) 
						&& !calendar.isDayStart(finishDate.copy())) {
						task.setDate(Tsk.LATE_FINISH.Clone(),
								ResourceCalendarUtil.toPreviousWorkingFinish(task,
										finishDate.copy()).copy());

				}
					
				task.getDate(Tsk.LATE_FINISH).copyTo(finishDate);
				
				if (calendar.isDayStart(finishDate.copy())
						|| !calendar.isWorkingTime(finishDate.copy())) {
					task.setDate(
							Tsk.LATE_FINISH.Clone(),
							ResourceCalendarUtil.toWorkingFinish(task,
									finishDate.copy()).copy());
				}
				if (calendar.isDayEnd(task.getDate(Tsk.LATE_START).copy())) {
					task.setDate(
							Tsk.LATE_START.Clone(),
							ResourceCalendarUtil.toNextWorkingStart(
									task,
									ResourceCalendarUtil.toWorkingFinish(
											task,
											task.getDate(Tsk.LATE_START).copy()).copy()).copy());
				}
			}
		}
	}
	
	@Override
	void forwardPass() {
		// get dependency order, initialize order-list and root start date

		initOrder();
		if (DateTicks.areEqual(getProject().getRootTask().getDate(Tsk.START),new DateTicks())) {
			getProject().getRootTask().setDate(Tsk.START.Clone(),
					getProject().getDateValue(Prj.START_DATE).copy());
		}

		getProject().getRootTask().setDate(Tsk.EARLY_START.Clone(),
				getProject().getRootTask().getDate(Tsk.START).copy());

		// compute early dates for tasks based on predecessors' early finish
		drain(new List<Integer>(getTaskIds()),
				new TaskAction() {
					@Override
					public String getDelegateId() {
						return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
					}

					@Override
					public void apply(Task task) {
						computeEarlyDates2(task);
					}
				});

		// compute summaries last

		computeEarlyDates(getProject().getRootTask());

	}
	
	@Override
	void backwardPass() {
		// initialize order and root dates
		initOrder();

		getProject().getRootTask().setDate(Tsk.FINISH.Clone(),
				getProject().getRootTask().getDate(Tsk.EARLY_FINISH).copy());
		getProject().getRootTask().setDate(Tsk.LATE_FINISH.Clone(),
				getProject().getRootTask().getDate(Tsk.FINISH).copy());

		getProject().getRootTask().setDate(Tsk.LATE_START.Clone(),
				getProject().getRootTask().getDate(Tsk.EARLY_START).copy());

		// compute late dates for tasks based on successors' late start
		List<Integer> ordered = new List<Integer>(getTaskIds());

		ordered.reverse();
		drain(
				ordered,	
				new TaskAction() {
					@Override
					public String getDelegateId() {
						return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
					}

					@Override
					public void apply(Task task) {
						computeLateFinish(task);
					}
				
				});
		
		computeLateDates(getProject().getRootTask());
	}


	private void drain(IGenericList<Integer> list, TaskAction action) {
		while (list.size() > 0) {
			action.apply((Task)getProject().getTasksById().get_Item(list.getItem(0)));
			list.removeAt(0);
		}
	}	

    @Override
    void finishSchedule() {
        orderer.clear();
        super.finishSchedule();
    }
    
	// latest finish that a successor link allows for its predecessor
	private DateTicks computeLateLimit(TaskLink link) {
		Task sourceTask = link.getPredTask();
		Task targetTask = link.getSuccTask();

		DateTicks feDate = new DateTicks();
		DateTicks lateLimit = new DateTicks();
		TimeUnits delay = link.getLagTime().copy();

		Calendar calendar = targetTask.get(Tsk.CALENDAR.Clone());
		if (calendar == null) {
			calendar = targetTask.getParentProject().get(Prj.CALENDAR.Clone());
		}

		switch (link.getLinkType()) {
		case 0:
			lagFinishToStart(
					calendar,
					link,targetTask.getDate(Tsk.LATE_FINISH).copy(),
							delay.copy()).copyTo(lateLimit);
			break;

		case 2:
			lagFinishToFinish(calendar, link,
					targetTask.getDate(Tsk.LATE_FINISH).copy(),delay.copy()).copyTo(
					feDate);
			ResourceCalendarUtil.getFinishFromStart(sourceTask, feDate.copy())
					.copyTo(lateLimit);
			break;
		case 3:
			{
				lagStartToStart(calendar, link, targetTask.getDate(Tsk.LATE_START).copy(),
						delay.copy()).copyTo(feDate);
				ResourceCalendarUtil.getFinishFromStart(sourceTask, feDate.copy())
						.copyTo(lateLimit);
				DateTicks zeroLateLimit = lagStartToStart(calendar, link, zeroDate.copy(),
						delay.copy()).copy();
				if (DateTicks.isGreater(zeroLateLimit,lateLimit)) {
					zeroLateLimit.copyTo(lateLimit);
				}
				break;
			}
		default:
			{
				DateTicks fDate = (delay.getTotal() >= 0.0) ? calendar
						.subtractTaskWorkingTime(targetTask,

								targetTask.getDate(
												Tsk.LATE_START)
										.add(
												TimeUnits.negate(targetTask.get(
														Tsk.LEVELING_DELAY.Clone())
														.toTimeSpan()).copy())
										.copy(),
								delay.copy())
						: calendar
								.addTaskWorkingTime(
										targetTask,

										targetTask.getDate(
														Tsk.LATE_START)
												.add(
														TimeUnits.negate(targetTask.get(
																Tsk.LEVELING_DELAY.Clone())
																.toTimeSpan())
																.copy()).copy(),
										TimeUnits.negate(delay)
												.copy());
				fDate.copyTo(lateLimit);
			}
			break;
		}

		return DateTicks.isLess(lateLimit, getProject()
				.getRootTask().getDate(Tsk.LATE_FINISH))
				? lateLimit
				: getProject().getRootTask().getDate(Tsk.LATE_FINISH);
	}	
		
	
	final List<Integer> getTaskIds() {
		return taskIds;
	}

	final void setTaskIds(List<Integer> taskIds) {
		this.taskIds = taskIds;
	}

	private void initOrder() {
		if (getTaskIds() != null) {
			return;
		}		
		
		orderer = new DependencyOrderer();
		orderer.load(getProject().getRootTask());
		orderer.compute();
				
		setTaskIds(orderer.getOrder());

		List<Task> tlist = Task.collectTasks(getProject().getRootTask());

		tlist.sort(new FinishComparator());
		if (tlist.size() > 0)
		{
			tlist.getItem(0).getDate(Tsk.FINISH).copyTo(zeroDate);
		}
		
	}	
	
	private boolean hasNoSummarySuccessor(IGenericEnumerable<TaskLink> successors) {
		Iterator iterator = successors.iterator();
		try {
			while (iterator.hasNext()) {
				TaskLink link = (TaskLink) iterator.next();
				if (!link.getSuccTask().get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
					return false;
				}
			}

			return true;
		} finally {
			if (BitOps.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}	
	
	private void computeEarlyDates2(Task task) {
		if (TimeUnits.areEqual(task.get(Tsk.DURATION.Clone()).toTimeSpan(),TimeUnits.ZERO)
				&& !task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
			task.handleZeroDuration();
		}
		if (task.getPredecessorLinks().size() == 0) {
			computeEarlyStart(task, getProject()
					.getRootTask().getDate(Tsk.EARLY_START).copy());
		} else {
			TaskSchedule.DateRange dr = TaskSchedule.computeDates(
					task).copy();

			task.setDate(Tsk.EARLY_START.Clone(), dr
					.getStart().copy());
			task.setDate(Tsk.EARLY_FINISH.Clone(), dr
					.getFinish().copy());
			if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0) {
				setStartFromEarly(task);
			}
		}
	}	
	
	private void computeLateFinish(Task task) {
		if (task.getSuccessorLinks().size() == 0
				|| hasNoSummarySuccessor((IGenericEnumerable) task.getSuccessorLinks())) {
			computeLateStart(
					task,
					getProject().getRootTask().getDate(
							Tsk.LATE_FINISH).copy());
		} else {
			DateTicks minLateLimit = DateTicks.MAX_VALUE.copy();

			Iterator iterator = task.getSuccessorLinks().iterator();
			try {
				while (iterator.hasNext()) {
					TaskLink link = (TaskLink) iterator.next();
					if (link.getSuccTask().get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
						continue;
					}
					DateTicks lateLimit = computeLateLimit(link).copy();
					if (DateTicks.isLess(lateLimit, minLateLimit)) {
						lateLimit.copyTo(minLateLimit);
					}
				}
			} finally {
				if (BitOps.isInstance(iterator, Disposable.class)) {
					((Disposable) iterator).dispose();
				}
			}
			computeLateStart(task, minLateLimit.copy());
		}
	}

	private void setStartFromEarly(Task task) {
		task.setDate(Tsk.START.Clone(), task.getDate(
				Tsk.EARLY_START).copy());
		task.setDate(Tsk.FINISH.Clone(), task.getDate(
				Tsk.EARLY_FINISH).copy());

	}	
	
	private void computeEarlyStart(Task task, DateTicks date) {
		DateTicks feStart = date.add(
				task.get(Tsk.LEVELING_DELAY.Clone()).toTimeSpan().copy()).copy();

		task.setDate(Tsk.EARLY_START.Clone(), TaskSchedule
				.applyParentConstraint(task, feStart.copy()).copy());

		task.setDate(
				Tsk.EARLY_FINISH.Clone(),

				ResourceCalendarUtil.getFinishFromStart(task,
						task.getDate(Tsk.EARLY_START).copy()).copy());

		task.setDate(Tsk.EARLY_FINISH.Clone(), TaskSchedule
				.applyConstraint(task,
						task.getDate(Tsk.EARLY_FINISH).copy()).copy());
		if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 0) {
			setStartFromEarly(task);
		}
	}
	
	private void computeLateStart(Task task, DateTicks date) {
		if (task.isSummary()) {
			task.setDate(
					Tsk.LATE_FINISH.Clone(),
					task.getDate(Tsk.EARLY_FINISH).copy());
		} else {
			DateTicks lfDate = date.copy();

			task.setDate(
					Tsk.LATE_FINISH.Clone(),
					TaskSchedule.applyConstraint(
							task, lfDate.copy()).copy());
		}
		Calendar calendar = task.get(Tsk.CALENDAR.Clone());
		if (calendar == null) {
			calendar = task.getParentProject().get(Prj.CALENDAR.Clone());
		}
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
				task.setDate(
						Tsk.LATE_START.Clone(),
						(TimeUnits.areEqual(calendar.getWorkingPeriod(
								task.getDate(Tsk.STOP)
										.copy(),
								task.getDate(Tsk.RESUME)
										.copy()).getDuration(),
								TimeUnits.ZERO) ? task
								.getDate(Tsk.EARLY_START)
								: calendar.moveToWorkingTime(
										calendar.addWorkingTime(
												task.getDate(
														Tsk.EARLY_START)
														.copy(),
												calendar.getWorkingPeriod(
														task.getDate(Tsk.EARLY_FINISH)
																.copy(),
														task.getDate(Tsk.LATE_FINISH)
																.copy())
														.getDuration().copy())
														.copy()))
								.copy());
		}else {

			task.setDate(Tsk.LATE_START.Clone(), ResourceCalendarUtil
					.getStartFromFinish(task,
							task.getDate(Tsk.LATE_FINISH).copy())
					.copy());

		}

		task.setDate(Tsk.LATE_FINISH.Clone(), TaskSchedule
				.applyConstraint(task,
						task.getDate(Tsk.LATE_FINISH).copy()).copy());
		
		computeLateDates2(task);
	}	
}

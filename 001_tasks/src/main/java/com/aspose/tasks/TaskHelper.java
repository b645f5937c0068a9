/*
 * Builds a project's task hierarchy from XML link nodes and fills in task and project fields.
 * buildPredecessorMap passes each node through linkTasks and linkPredecessor, which gather a
 * parent-to-children map and a list of root candidates; attachChildren must then run on that map
 * to add the children to their parents. The parse and apply methods share keywordIndex to turn
 * keyword strings into integer codes. refreshDates and updateDuration walk a task tree to fill
 * unset dates and recompute durations. The find helpers scan a list in order, return the first
 * match or null, and dispose closable iterators in a finally block.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class TaskHelper {
	// Keyword table; the switch statements below map its indexes to values.
	private static final NameTable keywordIndex = new NameTable(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	/**
	 * Reads one link node: the first child text names the child task and the second names its
	 * parent, both looked up by integer key in map. A parent found this way gets the child
	 * appended to its list in predecessorMap, and the list is created on first use.
	 */
	private static void linkPredecessor(Dictionary<Integer, Task> map, ItemList<Task> list,
			Dictionary<Task, ItemList<Task>> predecessorMap, XmlNode predecessorNode) {

		Task task2 = null;

		Task pred = null;
		String ptmp = ProjectAttributeHelper.getChildText(predecessorNode,
				StringDecoder.decode(new byte[] {}));
		if (!StringUtil.isNullOrEmpty(ptmp))
			pred = DictionaryHelper.get(map, ProjectAttributeHelper.parseInt(ptmp));

		// A node whose child is missing or unknown adds nothing, not even a root candidate.
		if (pred == null)
			return;

		String tmp = ProjectAttributeHelper.getChildText(predecessorNode,
				StringDecoder.decode(new byte[] {}));
		if (!StringUtil.isNullOrEmpty(tmp))
			task2 = DictionaryHelper.get(map, ProjectAttributeHelper.parseInt(tmp));

		// Tasks without a parent task become root candidates.
		if (task2 == null)
			list.addItem(pred);

		// A node that names the same task as both parent and child is ignored, so no task becomes
		// its own child.
		if (task2 != null && !pred.equals(task2)) {
			// The one-element array is the out-parameter for tryGetValue; it holds the existing
			// list when the key is present.
			ItemList[] arrList = new ItemList[] { null };
			boolean flag = !predecessorMap.tryGetValue(task2, arrList);
			if (flag) {
				arrList[0] = new ItemList();
				predecessorMap.addItem(task2, arrList[0]);
			}
			arrList[0].addItem(pred);
		}
	}

	/**
	 * Recomputes the duration of each task from walkTree that has a non-zero duration, using the
	 * work time between its start and finish.
	 */
	static void updateDuration(Task t, Project project) {
		Calendar calendar = project.get(Prj.CALENDAR.Clone());
		// Uses a standard calendar when the project has none, so getWorkBetween always has a
		// calendar to call.
		if (calendar == null)
			calendar = Calendar.createStandardCalendar();

		Calendar cal = calendar;
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<Task> iterator__6 = ((Iterable) t.walkTree()).iterator();
		try {
			while (iterator__6.hasNext()) {
				Task child = (Task) iterator__6.next();
				// Tasks whose duration is zero keep it, so they are never given a length from
				// their dates.
				if (ValueAccumulator.areEqual(child.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
					continue;

				// The work time is measured on the project calendar, and the task's own calendar
				// is passed as a third argument.
				ValueAccumulator dur = cal.getWorkBetween(child.getDateValue(Tsk.START).copy(),
						child.getDateValue(Tsk.FINISH).copy(),
						child.get(Tsk.CALENDAR.Clone())).copy();

				// The new Duration replaces the old one in place and uses the same format code as
				// newTask.
				child.set(Tsk.DURATION.Clone(), new Duration(project, dur.copy(), (byte) 2));
			}
		} finally {
			if (TypeUtil.isInstance(iterator__6, ClosableIterator.class))
				((ClosableIterator) iterator__6).dispose();
		}
	}

	/**
	 * Sets the task's finish to the value that findEarliestDate folds from the finish dates of the
	 * tasks returned by createTreeWalker.
	 */
	private static void updateFinish(Task t) {
		AssignmentList aw = Task.createTreeWalker(t);
		t.setDateAttribute(Tsk.FINISH.Clone(), findEarliestDate(aw).copy());
	}

	/**
	 * Fills in only the dates that still equal DateTimeValue.MIN_VALUE, so dates that are already
	 * set are never overwritten.
	 */
	static void refreshDates(Task task) {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<Task> iterator__7 = ((Iterable) task.walkTree()).iterator();
		try {
			while (iterator__7.hasNext()) {
				Task t = (Task) iterator__7.next();
				// Start is filled before finish for each task in the walk.
				if (DateTimeValue.areEqual(t.getValueInternal(Tsk.START), DateTimeValue.MIN_VALUE))
					updateStart(t);

				if (DateTimeValue.areEqual(t.getValueInternal(Tsk.FINISH), DateTimeValue.MIN_VALUE))
					updateFinish(t);
			}
		} finally {
			if (TypeUtil.isInstance(iterator__7, ClosableIterator.class))
				((ClosableIterator) iterator__7).dispose();
		}
	}

	/**
	 * Sets the task's start to the value that findLatestDate folds from the start dates of the
	 * tasks returned by createTreeWalker.
	 */
	private static void updateStart(Task t) {
		AssignmentList aw = Task.createTreeWalker(t);
		t.setDateAttribute(Tsk.START.Clone(), findLatestDate(aw).copy());
	}

	/**
	 * Folds every child's finish date into an accumulator with DateShiftUtil.minSkipMin; an empty
	 * list returns MIN_VALUE.
	 */
	static DateTimeValue findEarliestDate(AssignmentList<Task> aw) {
		// Working on a copy keeps copyTo from writing into the shared MIN_VALUE constant.
		DateTimeValue v = DateTimeValue.MIN_VALUE.copy();
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<Task> iterator__8 = ((Iterable) aw).iterator();
		try {
			while (iterator__8.hasNext()) {
				Task child = (Task) iterator__8.next();
				DateTimeValue z = DateShiftUtil.minSkipMin(v.copy(), child.getFinishDate().copy());
				z.copyTo(v);
			}
		} finally {
			if (TypeUtil.isInstance(iterator__8, ClosableIterator.class))
				((ClosableIterator) iterator__8).dispose();
		}
		return v;
	}

	/**
	 * Folds every child's start date into an accumulator with DateShiftUtil.earliestNonMin; an
	 * empty list returns MIN_VALUE.
	 */
	static DateTimeValue findLatestDate(AssignmentList<Task> aw) {
		DateTimeValue v = DateTimeValue.MIN_VALUE.copy();
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<Task> iterator__9 = ((Iterable) aw).iterator();
		try {
			while (iterator__9.hasNext()) {
				Task child = (Task) iterator__9.next();
				DateTimeValue x = DateShiftUtil.earliestNonMin(v.copy(), child.getStartDate().copy());
				x.copyTo(v);
			}
		} finally {
			if (TypeUtil.isInstance(iterator__9, ClosableIterator.class))
				((ClosableIterator) iterator__9).dispose();
		}
		return v;
	}

	/**
	 * Creates a task that takes the project's calendar, has a zero duration and carries an empty
	 * PrimaveraTaskProperties object.
	 */
	static Task newTask(Project project) {
		Task task = new Task(project);
		task.set(Tsk.CALENDAR.Clone(), project.get(Prj.CALENDAR.Clone()));
		task.set(Tsk.DURATION.Clone(), new Duration(project, ValueAccumulator.ZERO.copy(), (byte) 2));
		task.setPrimaveraProperties(new PrimaveraTaskProperties());
		return task;
	}

	/**
	 * Feeds each node to linkPredecessor in iteration order, so rootTaskList and predecessorMap
	 * build up across calls.
	 */
	private static void linkTasks(Dictionary<Integer, Task> map, AssignmentList<? extends XmlNode> predecessorNodes,
			ItemList<Task> rootTaskList, Dictionary<Task, ItemList<Task>> predecessorMap) {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<XmlNode> iterator__10 = ((Iterable) predecessorNodes).iterator();
		try {
			while (iterator__10.hasNext()) {
				XmlNode predecessorNode = (XmlNode) iterator__10.next();
				linkPredecessor(map, rootTaskList, predecessorMap, predecessorNode);
			}
		} finally {
			// The finally block disposes the iterator even when the loop throws, and the same
			// pattern is used in every loop below.
			if (TypeUtil.isInstance(iterator__10, ClosableIterator.class))
				((ClosableIterator) iterator__10).dispose();
		}
	}

	/**
	 * Returns the first task whose name contains taskName as a substring, in the dictionary's
	 * iteration order; null when none matches.
	 */
	static Task findTaskByName(Dictionary<Integer, Task> tasksMap, String taskName) {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<KeyValuePair> iterator__11 = ((Iterable) tasksMap).iterator();
		try {
			while (iterator__11.hasNext()) {
				KeyValuePair curPair = (KeyValuePair) iterator__11.next();
				// The dispose in finally still runs after this early return.
				if (StringUtil.contains(((Task) curPair.getValue()).getName(), taskName))
					return (Task) curPair.getValue();
			}
			return null;
		} finally {
			if (TypeUtil.isInstance(iterator__11, ClosableIterator.class))
				((ClosableIterator) iterator__11).dispose();
		}
	}

	/**
	 * Linear search by UID; the first matching calendar wins and null means none matched.
	 */
	static Calendar findCalendarByUid(AssignmentList<Calendar> list, int uid) {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<Calendar> iterator__12 = ((Iterable) list).iterator();
		try {
			while (iterator__12.hasNext()) {
				Calendar item = (Calendar) iterator__12.next();
				if (item.getUid() == uid)
					return item;
			}
			return null;
		} finally {
			if (TypeUtil.isInstance(iterator__12, ClosableIterator.class))
				((ClosableIterator) iterator__12).dispose();
		}
	}

	/**
	 * Returns the second space-separated token, so "a b c" yields "b"; a string with no space
	 * comes back unchanged, and a null or empty string gives an empty string.
	 */
	static String afterSpace(String str) {
		if (StringUtil.isNullOrEmpty(str))
			return StringUtil.EMPTY;

		if (StringUtil.indexOf(str, (char) 32) == -1)
			return str;

		return StringUtil.split(str, (char) 32)[1];
	}

	/**
	 * Keyword indexes 16 to 19 map to codes 0, 2, 3 and 1; any other string, including one not in
	 * the table, gives 2.
	 */
	static int parseRelationType(String type) {
		switch (keywordIndex.indexOf(type)) {
		case 16:
			return 0;
		case 17:
			return 2;
		case 18:
			return 3;
		case 19:
			return 1;
		}
		return 2;
	}

	/**
	 * Keyword indexes 0 to 4 map to 0, 200, 400, 600 and 800; anything else gives 0.
	 */
	static int parseLag(String lag) {
		switch (keywordIndex.indexOf(lag)) {
		case 0:
			return 0;
		case 1:
			return 200;
		case 2:
			return 400;
		case 3:
			return 600;
		case 4:
			return 800;
		}
		return 0;
	}

	static XmlNode findLinkByUid(AssignmentList<? extends XmlNode> pdLinkPoints, int uid) {
		// A UID of -1 returns null at once, without scanning the list.
		if (uid == -1)
			return null;

		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<XmlNode> iterator__13 = ((Iterable) pdLinkPoints).iterator();
		try {
			while (iterator__13.hasNext()) {
				XmlNode point = (XmlNode) iterator__13.next();
				if (matchesId(point, uid))
					return point;
			}
			return null;
		} finally {
			if (TypeUtil.isInstance(iterator__13, ClosableIterator.class))
				((ClosableIterator) iterator__13).dispose();
		}
	}

	/**
	 * Keyword indexes 20 to 22 map to codes 1, 2 and 0; anything else gives 1.
	 */
	static int parseLinkType(String type) {
		switch (keywordIndex.indexOf(type)) {
		case 20:
			return 1;
		case 21:
			return 2;
		case 22:
			return 0;
		}
		return 1;
	}

	/**
	 * Compares each resource's UID field as an int; the first match is returned and null means
	 * none matched.
	 */
	static Resource findResourceByUid(AssignmentList<Resource> resources, int uid) {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<Resource> iterator__14 = ((Iterable) resources).iterator();
		try {
			while (iterator__14.hasNext()) {
				Resource res = (Resource) iterator__14.next();
				if (res.get(Rsc.UID.Clone()).intValue() == uid)
					return res;
			}
			return null;
		} finally {
			if (TypeUtil.isInstance(iterator__14, ClosableIterator.class))
				((ClosableIterator) iterator__14).dispose();
		}
	}

	// Returns the text between the opening and the last closing marker, or the whole text.
	static String extractNameText(XmlNode node) {
		if (node == null)
			return null;

		String name = ProjectAttributeHelper.getChildText(node,
				StringDecoder.decode(new byte[] {}));

		if (StringUtil.isNullOrEmpty(name))
			return name;

		String opTag = StringDecoder.decode(new byte[] {});
		String clTag = StringDecoder.decode(new byte[] {});

		// Example: an opening marker of length 3 found at index 2 gives ind2 5; if the last
		// closing marker is at 9, the result is the 4 characters from index 5.
		int ind = StringUtil.indexOf(name, opTag, (short) 4);
		if (ind == -1)
			return name;

		int ind2 = ind + opTag.length();
		int ind3 = StringUtil.lastIndexOf(name, clTag, (short) 4);
		// With no closing marker the whole name is returned, not just the text after the opening
		// marker.
		if (ind3 == -1)
			return name;

		return StringUtil.substring(name, ind2, ind3 - ind2);
	}

	/**
	 * Uses the integer in the link node's child text when that text is present, and otherwise
	 * falls back to the task's own ID.
	 */
	static int resolveTaskId(Task task, XmlNode linkNode) {
		String preId = ProjectAttributeHelper.getChildText(linkNode,
				StringDecoder.decode(new byte[] {}));

		if (!StringUtil.isNullOrEmpty(preId))
			return ProjectAttributeHelper.parseInt(preId);

		return task.get(Tsk.ID.Clone()).intValue();
	}

	/**
	 * Matches id against each entry's getCount() value and returns the first equal entry, or null.
	 */
	static ElapsedTimeCalculator findEntryById(int id, AssignmentList<ElapsedTimeCalculator> calendar_array) {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<ElapsedTimeCalculator> iterator__15 = ((Iterable) calendar_array).iterator();
		try {
			while (iterator__15.hasNext()) {
				ElapsedTimeCalculator entry = (ElapsedTimeCalculator) iterator__15.next();
				if (entry.getCount() == id)
					return entry;
			}
			return null;
		} finally {
			if (TypeUtil.isInstance(iterator__15, ClosableIterator.class))
				((ClosableIterator) iterator__15).dispose();
		}
	}

	/**
	 * Keyword indexes 9 to 15 map to codes 1, 6, 7, 2, 3, 4 and 5; an unknown string gives -1.
	 */
	static int parseConstraint(String constraintName) {
		switch (keywordIndex.indexOf(constraintName)) {
		case 9:
			return 1;
		case 10:
			return 6;
		case 11:
			return 7;
		case 12:
			return 2;
		case 13:
			return 3;
		case 14:
			return 4;
		case 15:
			return 5;
		}
		return -1;
	}

	static boolean containsMarker(String str) {
		// A null string gives false instead of reaching StringUtil.contains.
		return str != null
				&& StringUtil.contains(str, StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Parses the point's child text as an int and compares it with id.
	 */
	private static boolean matchesId(XmlNode point, int id) {
		String idText = ProjectAttributeHelper.getChildText(point,
				StringDecoder.decode(new byte[] {}));
		return ProjectAttributeHelper.parseInt(idText) == id;
	}

	// Groups tasks under their parents; outTask receives the single root task, if any.
	static Dictionary<Task, ItemList<Task>> buildPredecessorMap(Project project, Dictionary<Integer, Task> tasksMap,
			AssignmentList<? extends XmlNode> predecessorNodes, Task[] outTask) {

		Dictionary<Task, ItemList<Task>> predecessorMap = new Dictionary();
		ItemList<Task> rootTaskList = new ItemList();
		linkTasks(tasksMap, predecessorNodes, rootTaskList, predecessorMap);

		// Cleared first so that callers see null whenever no root candidate exists.
		outTask[0] = null;

		if (rootTaskList.size() == 0)
			return predecessorMap;

		// A single candidate becomes the root; if it has no children and the map holds more than
		// one task, the tasks could not all hang under it, so this throws.
		if (rootTaskList.size() == 1) {
			outTask[0] = (Task) rootTaskList.get(0);
			if (!predecessorMap.containsKey(outTask[0]) && tasksMap.size() > 1)
				throw new InvalidOperationException(
						StringDecoder.decode(new byte[] {}));

			return predecessorMap;
		}

		// With several candidates, all of them are placed under the project's existing root task,
		// which must already exist.
		if (project.getRootTask() == null)
			throw new InvalidOperationException(
					StringDecoder.decode(new byte[] {}));

		outTask[0] = project.getRootTask();
		// set_Item puts the candidate list in place of any list already stored for the root task.
		predecessorMap.set_Item(outTask[0], rootTaskList);

		return predecessorMap;
	}

	/**
	 * Indexes 5 and 6 both set type 1 and differ only in the effort-driven flag; 7 sets 2, 8 sets
	 * 0, and anything else sets -1.
	 */
	static void applyDefaultTaskType(String data, Project project) {
		switch (keywordIndex.indexOf(data)) {
		case 5:
			project.set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(1));
			NullableBool val = new NullableBool(true);
			project.set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), val.Clone());
			break;
		case 6:
			project.set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(1));
			val = new NullableBool(false);
			project.set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), val.Clone());
			break;
		case 7:
			project.set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(2));
			break;
		case 8:
			project.set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(0));
			break;
		default:
			project.set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(-1));
		}
	}

	/**
	 * Sets the effort-driven flag from the text, parsed by ProjectAttributeHelper.parseBoolean.
	 */
	static void applyEffortDriven(String value, Project project) {
		NullableBool val = new NullableBool(ProjectAttributeHelper.parseBoolean(value));
		project.set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), val.Clone());
	}

	/**
	 * Must run after buildPredecessorMap; it adds each list, sorted with TaskComparator2, as
	 * children of its key task.
	 */
	static void attachChildren(Dictionary<Task, ItemList<Task>> predecessorMap) {
		TaskComparator2 comparer = new TaskComparator2(true);

		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<KeyValuePair> iterator__16 = ((Iterable) predecessorMap).iterator();
		try {
			while (iterator__16.hasNext()) {
				KeyValuePair item = (KeyValuePair) iterator__16.next();
				// Null and empty lists are skipped, so keys without children are left unchanged.
				if (item.getValue() == null)
					continue;

				if (((ItemList) item.getValue()).size() == 0)
					continue;

				((ItemList) item.getValue()).sort(comparer);
				@SuppressWarnings({ "unchecked", "rawtypes" })
				Iterator<Task> iterator__17 = ((Iterable) ((ItemList) item.getValue())).iterator();
				try {
					while (iterator__17.hasNext()) {
						Task succ = (Task) iterator__17.next();
						((Task) item.getKey()).getChildren().add(succ);
					}
				} finally {
					if (TypeUtil.isInstance(iterator__17, ClosableIterator.class))
						((ClosableIterator) iterator__17).dispose();
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator__16, ClosableIterator.class))
				((ClosableIterator) iterator__16).dispose();
		}
	}

	/**
	 * Stores 1 only when data equals the decoded keyword exactly and 0 otherwise; a null data
	 * gives 0, because equals is called on the keyword.
	 */
	static void applyDefaultEvMethod(String data, Project project) {
		project.set(Prj.DEFAULT_TASK_EV_METHOD.Clone(),
				Integer.valueOf(
						StringDecoder.decode(new byte[] {}).equals(data)
								? 1
								: 0));
	}

	/**
	 * Uses the same index-to-code mapping as applyDefaultTaskType, but an unknown string sets type
	 * 0 instead of -1, and the effort flag changes only for indexes 5 and 6.
	 */
	static void applyTaskType(String data, Task task) {
		switch (keywordIndex.indexOf(data)) {
		case 5:
			task.set(Tsk.TYPE.Clone(), Integer.valueOf(1));
			task.set(Tsk.IS_EFFORT_DRIVEN.Clone(), new NullableBool(true));
			break;
		case 6:
			task.set(Tsk.TYPE.Clone(), Integer.valueOf(1));
			task.set(Tsk.IS_EFFORT_DRIVEN.Clone(), new NullableBool(false));
			break;
		case 7:
			task.set(Tsk.TYPE.Clone(), Integer.valueOf(2));
			break;
		case 8:
			task.set(Tsk.TYPE.Clone(), Integer.valueOf(0));
			break;
		default:
			task.set(Tsk.TYPE.Clone(), Integer.valueOf(0));
		}
	}

}

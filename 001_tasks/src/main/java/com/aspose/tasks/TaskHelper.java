package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.runtime.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.system.ClosableIterator;
import com.aspose.tasks.private_.system.DateTimeValue;
import com.aspose.tasks.private_.system.StringUtil;
import com.aspose.tasks.private_.system.ValueAccumulator;

import java.util.Iterator;

class TaskHelper {
	// Keyword table; the switch statements below map its indexes to values.
	private static final NameTable keywordIndex = new NameTable(ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}), ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}), ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}), ByteArrays.decode(new byte[] {}),
			ByteArrays.decode(new byte[] {}));

	private static void linkPredecessor(ItemMap<Integer, Task> map, ItemList<Task> list,
			ItemMap<Task, ItemList<Task>> predecessorMap, XmlNode predecessorNode) {

		Task task2 = null;

		Task pred = null;
		String ptmp = ProjectAttributeHelper.getChildText(predecessorNode,
				ByteArrays.decode(new byte[] {}));
		if (!StringUtil.isEmpty(ptmp))
			pred = MapUtil.get(map, ProjectAttributeHelper.parseInt(ptmp));

		if (pred == null)
			return;

		String tmp = ProjectAttributeHelper.getChildText(predecessorNode,
				ByteArrays.decode(new byte[] {}));
		if (!StringUtil.isEmpty(tmp))
			task2 = MapUtil.get(map, ProjectAttributeHelper.parseInt(tmp));

		// Tasks without a parent task become root candidates.
		if (task2 == null)
			list.addItem(pred);

		if (task2 != null && !pred.equals(task2)) {
			ItemList[] arrList = new ItemList[] { null };
			boolean flag = !predecessorMap.tryGetValue(task2, arrList);
			if (flag) {
				arrList[0] = new ItemList();
				predecessorMap.addItem(task2, arrList[0]);
			}
			arrList[0].addItem(pred);
		}
	}

	static void updateDuration(Task t, Project project) {
		Calendar calendar = project.get(Prj.CALENDAR.Clone());
		if (calendar == null)
			calendar = Calendar.createStandardCalendar();

		Calendar cal = calendar;
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<Task> iterator__6 = ((Iterable) t.walkTree()).iterator();
		try {
			while (iterator__6.hasNext()) {
				Task child = (Task) iterator__6.next();
				if (ValueAccumulator.isEqual(child.get(Tsk.DURATION.Clone()).toSpan(), ValueAccumulator.ZERO))
					continue;

				ValueAccumulator dur = cal.getWorkBetween(child.getValueInternal(Tsk.START).copy(),
						child.getValueInternal(Tsk.FINISH).copy(),
						child.get(Tsk.CALENDAR.Clone())).getValue();

				child.set(Tsk.DURATION.Clone(), new Duration(project, dur.getValue(), (byte) 2));
			}
		} finally {
			if (TypeUtil.isInstance(iterator__6, ClosableIterator.class))
				((ClosableIterator) iterator__6).close();
		}
	}

	private static void updateFinish(Task t) {
		AssignmentList aw = Task.createTreeWalker(t);
		t.putValue(Tsk.FINISH.Clone(), findEarliestDate(aw).copy());
	}

	static void refreshDates(Task task) {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<Task> iterator__7 = ((Iterable) task.walkTree()).iterator();
		try {
			while (iterator__7.hasNext()) {
				Task t = (Task) iterator__7.next();
				if (DateTimeValue.isEqual(t.getValueInternal(Tsk.START), DateTimeValue.NONE))
					updateStart(t);

				if (DateTimeValue.isEqual(t.getValueInternal(Tsk.FINISH), DateTimeValue.NONE))
					updateFinish(t);
			}
		} finally {
			if (TypeUtil.isInstance(iterator__7, ClosableIterator.class))
				((ClosableIterator) iterator__7).close();
		}
	}

	private static void updateStart(Task t) {
		AssignmentList aw = Task.createTreeWalker(t);
		t.putValue(Tsk.START.Clone(), findLatestDate(aw).copy());
	}

	static DateTimeValue findEarliestDate(AssignmentList<Task> aw) {
		DateTimeValue v = DateTimeValue.NONE.copy();
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<Task> iterator__8 = ((Iterable) aw).iterator();
		try {
			while (iterator__8.hasNext()) {
				Task child = (Task) iterator__8.next();
				DateTimeValue z = DateShiftUtil.minSkipMin(v.copy(), child.getFinishDate().copy());
				z.assignTo(v);
			}
		} finally {
			if (TypeUtil.isInstance(iterator__8, ClosableIterator.class))
				((ClosableIterator) iterator__8).close();
		}
		return v;
	}

	static DateTimeValue findLatestDate(AssignmentList<Task> aw) {
		DateTimeValue v = DateTimeValue.NONE.copy();
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<Task> iterator__9 = ((Iterable) aw).iterator();
		try {
			while (iterator__9.hasNext()) {
				Task child = (Task) iterator__9.next();
				DateTimeValue x = DateShiftUtil.earliestNonMin(v.copy(), child.getStartDate().copy());
				x.assignTo(v);
			}
		} finally {
			if (TypeUtil.isInstance(iterator__9, ClosableIterator.class))
				((ClosableIterator) iterator__9).close();
		}
		return v;
	}

	static Task newTask(Project project) {
		Task task = new Task(project);
		task.set(Tsk.CALENDAR.Clone(), project.get(Prj.CALENDAR.Clone()));
		task.set(Tsk.DURATION.Clone(), new Duration(project, ValueAccumulator.ZERO.getValue(), (byte) 2));
		task.setPrimaveraProperties(new PrimaveraTaskProperties());
		return task;
	}

	private static void linkTasks(ItemMap<Integer, Task> map, AssignmentList<XmlNode> predecessorNodes,
			ItemList<Task> rootTaskList, ItemMap<Task, ItemList<Task>> predecessorMap) {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<XmlNode> iterator__10 = ((Iterable) predecessorNodes).iterator();
		try {
			while (iterator__10.hasNext()) {
				XmlNode predecessorNode = (XmlNode) iterator__10.next();
				linkPredecessor(map, rootTaskList, predecessorMap, predecessorNode);
			}
		} finally {
			if (TypeUtil.isInstance(iterator__10, ClosableIterator.class))
				((ClosableIterator) iterator__10).close();
		}
	}

	static Task findTaskByName(ItemMap<Integer, Task> tasksMap, String taskName) {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<KeyValuePair> iterator__11 = ((Iterable) tasksMap).iterator();
		try {
			while (iterator__11.hasNext()) {
				KeyValuePair curPair = (KeyValuePair) iterator__11.next();
				if (StringUtil.contains(((Task) curPair.getValue()).getName(), taskName))
					return (Task) curPair.getValue();
			}
			return null;
		} finally {
			if (TypeUtil.isInstance(iterator__11, ClosableIterator.class))
				((ClosableIterator) iterator__11).close();
		}
	}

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
				((ClosableIterator) iterator__12).close();
		}
	}

	static String afterSpace(String str) {
		if (StringUtil.isEmpty(str))
			return StringUtil.EMPTY;

		if (StringUtil.indexOf(str, (char) 32) == -1)
			return str;

		return StringUtil.split(str, (char) 32)[1];
	}

	static int parseRelationType(String type) {
		switch (keywordIndex.a(type)) {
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

	static int parseLag(String lag) {
		switch (keywordIndex.a(lag)) {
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

	static XmlNode findLinkByUid(AssignmentList<XmlNode> pdLinkPoints, int uid) {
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
				((ClosableIterator) iterator__13).close();
		}
	}

	static int parseLinkType(String type) {
		switch (keywordIndex.a(type)) {
		case 20:
			return 1;
		case 21:
			return 2;
		case 22:
			return 0;
		}
		return 1;
	}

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
				((ClosableIterator) iterator__14).close();
		}
	}

	// Returns the text between the opening and the last closing marker, or the whole text.
	static String extractNameText(XmlNode node) {
		if (node == null)
			return null;

		String name = ProjectAttributeHelper.getChildText(node,
				ByteArrays.decode(new byte[] {}));

		if (StringUtil.isEmpty(name))
			return name;

		String opTag = ByteArrays.decode(new byte[] {});
		String clTag = ByteArrays.decode(new byte[] {});

		int ind = StringUtil.indexOf(name, opTag, (short) 4);
		if (ind == -1)
			return name;

		int ind2 = ind + opTag.length();
		int ind3 = StringUtil.lastIndexOf(name, clTag, (short) 4);
		if (ind3 == -1)
			return name;

		return StringUtil.substring(name, ind2, ind3 - ind2);
	}

	static int resolveTaskId(Task task, XmlNode linkNode) {
		String preId = ProjectAttributeHelper.getChildText(linkNode,
				ByteArrays.decode(new byte[] {}));

		if (!StringUtil.isEmpty(preId))
			return ProjectAttributeHelper.parseInt(preId);

		return task.get(Tsk.ID.Clone()).intValue();
	}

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
				((ClosableIterator) iterator__15).close();
		}
	}

	static int parseConstraint(String constraintName) {
		switch (keywordIndex.a(constraintName)) {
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
		return str != null
				&& StringUtil.contains(str, ByteArrays.decode(new byte[] {}));
	}

	private static boolean matchesId(XmlNode point, int id) {
		String idText = ProjectAttributeHelper.getChildText(point,
				ByteArrays.decode(new byte[] {}));
		return ProjectAttributeHelper.parseInt(idText) == id;
	}

	// Groups tasks under their parents; outTask receives the single root task, if any.
	static ItemMap<Task, ItemList<Task>> buildPredecessorMap(Project project, ItemMap<Integer, Task> tasksMap,
			AssignmentList<XmlNode> predecessorNodes, Task[] outTask) {

		ItemMap<Task, ItemList<Task>> predecessorMap = new ItemMap();
		ItemList<Task> rootTaskList = new ItemList();
		linkTasks(tasksMap, predecessorNodes, rootTaskList, predecessorMap);

		outTask[0] = null;

		if (rootTaskList.size() == 0)
			return predecessorMap;

		if (rootTaskList.size() == 1) {
			outTask[0] = (Task) rootTaskList.get(0);
			if (!predecessorMap.containsKey(outTask[0]) && tasksMap.size() > 1)
				throw new InvalidOperationException(
						ByteArrays.decode(new byte[] {}));

			return predecessorMap;
		}

		if (project.getRootTask() == null)
			throw new InvalidOperationException(
					ByteArrays.decode(new byte[] {}));

		outTask[0] = project.getRootTask();
		predecessorMap.set_Item(outTask[0], rootTaskList);

		return predecessorMap;
	}

	static void applyDefaultTaskType(String data, Project project) {
		switch (keywordIndex.a(data)) {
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

	static void applyEffortDriven(String value, Project project) {
		NullableBool val = new NullableBool(ProjectAttributeHelper.parseBoolean(value));
		project.set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), val.Clone());
	}

	static void attachChildren(ItemMap<Task, ItemList<Task>> predecessorMap) {
		TaskComparator2 comparer = new TaskComparator2(true);

		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<KeyValuePair> iterator__16 = ((Iterable) predecessorMap).iterator();
		try {
			while (iterator__16.hasNext()) {
				KeyValuePair item = (KeyValuePair) iterator__16.next();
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
						((ClosableIterator) iterator__17).close();
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator__16, ClosableIterator.class))
				((ClosableIterator) iterator__16).close();
		}
	}

	static void applyDefaultEvMethod(String data, Project project) {
		project.set(Prj.DEFAULT_TASK_EV_METHOD.Clone(),
				Integer.valueOf(
						ByteArrays.decode(new byte[] {}).equals(data)
								? 1
								: 0));
	}

	static void applyTaskType(String data, Task task) {
		switch (keywordIndex.a(data)) {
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

package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.ValueComparer;
import com.aspose.tasks.private_.encoding.TextEncoding;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.io.TextReader;

/**
 *  Reader of sectioned text project files
 */
class PrimaveraProjectLoader implements ProjectOptionsLoader {
	private List<String> names;

	private String fileText;

	private TextEncoding charset;

	private List<Task> tasks;

	private Owner inputStream;

	private Project project;

	private List<Calendar> calendars;

	private List<Resource> assignedResources;

	private List<Resource> resources;

	private List<ResourceAssignment> resourceAssignments;

	private List<IndexedName> lookupDefinitions;

	private List<FieldRecord> lookupEntries;

	private List<IntTriple> taskAttributeLinks;

	private Dictionary<Integer, List<Integer>> childUidsByParent;

	/**
	 * Compare two Tasks
	 *
	 * @param a
	 * @param b
	 * @return comparison result
	 */
	private int compareTasks(Task a, Task b) {
		int compareStarts = a.getValue(Tsk.START).getDate()
				.compareTo(b.getValue(Tsk.START).getDate().getValue());
		// primary is start date
		if (compareStarts == 0) {
			// secondary is UID
			return IntParser.compareWithObject(a.get(Tsk.UID.Clone()).intValue(),
					(Object) b.get(Tsk.UID.Clone()));
		} else {
			return compareStarts;
		}
	}

	/**
	 * Attach calendars to the project
	 */
	private void attachCalendars() {
		calendars.sort(new CalendarUidComparator());
		project.setCalendars(new CalendarCollection(calendars, project));
	}

	/**
	 * Attach resource assignments to the project
	 */
	private void attachAssignments() {
		project.setResourceAssignments(
				new ResourceAssignmentCollection(resourceAssignments, project));
	}

	/**
	 * Attach resources to collection
	 */
	private void attachResources() {
		project.setResources(new ResourceCollection(resources, project));
		for (Resource r : assignedResources) {
			project.getResources().addWithNewIds(r);
		}
	}

	private TextEncoding getCharset() {
		TextEncoding encoding = charset;
		if (encoding == null) {
			encoding = TextEncoding.defaultEncoding();
		}

		return encoding;
	}

	/**
	 * read file text
	 * @param input
	 * @return file text
	 */
	private String readText(Owner input) {
		byte[] bytes = new byte[(int)input.length()];
		int totalLength = (int)input.length();
		int currentReadLength = 0;
		int offset = 0;
		input.seek(0L, 0);

		while (totalLength > 0) {
			currentReadLength = input.read(bytes, offset, totalLength);
			if (currentReadLength == 0) {
				break;
			}
			offset += currentReadLength;
			totalLength -= currentReadLength;
		}
		return getCharset().decode(bytes);
	}

	@Override
	public final void loadWithOptions(Project project, Owner stream,
			TextEncoding encoding) {
		charset = encoding;
		load(project, stream);
	}

	@Override
	public final void load(Project project, Owner stream) {
		this.project = project;
		inputStream = stream;

		loadProject();
	}

	/**
	 * Load project
	 */
	private void loadProject() {
		fileText = readText(inputStream);

		// data
		calendars = new List<>();
		tasks = new List<>();
		resources = new List<>();
		assignedResources = new List<>();
		resourceAssignments = new List<>();
		childUidsByParent = new Dictionary<>();
		names = new List<>();
		this.lookupDefinitions = new List<>();
		this.lookupEntries = new List<>();
		this.taskAttributeLinks = new List<>();

		parseLines();

		attachCalendars();
		attachResources();
		attachAssignments();

		LookupAttributeWriter writer = new LookupAttributeWriter(project,
				this.lookupEntries, this.lookupDefinitions,
				this.taskAttributeLinks, tasks);
		writer.writeAttributes();

		ProjectFinalizer projectFinalizer = new ProjectFinalizer(project);
		projectFinalizer.normalizeProject();
	}

	/**
	 * Parse the sections of the file text.
	 */
	private void parseLines() {
		TextReader read = new TextReader(fileText);
		try {
			List resourceRecords = new List<>();

			String line = read.readLine();
			RowRecord currentLine = new RowRecord(line);
			// row kind 1 starts a section, 3 is a data row, 4 ends the text
			while (currentLine.getKind() != 4) {
				if (currentLine.getKind() == 1) {
					RowRecord header = currentLine;

					line = read.readLine();
					currentLine = new RowRecord(line);

					names = currentLine.getColumnNames();

					switch (header.getSection()) {
					case 0: {

						currentLine = new RowRecord(read.readLine());

						ProjectHeaderLoader projCurrReader = new ProjectHeaderLoader(
								project, names);

						while (currentLine.getKind() != 1
								&& currentLine.getKind() != 4) {
							projCurrReader.readRecord(currentLine);
							currentLine = new RowRecord(read.readLine());
						}

						break;
					}
					case 1:
					case 15:
					case 16:
						currentLine = new RowRecord(read.readLine());

						// ignoring this section
						while (currentLine.getKind() != 1
								&& currentLine.getKind() != 4) {
							currentLine = new RowRecord(read.readLine());
						}

						break;
					case 2: {
						currentLine = new RowRecord(read.readLine());

						ProjectDataLoader projDataReader = new ProjectDataLoader(
								project, names);

						while (currentLine.getKind() != 1
								&& currentLine.getKind() != 4) {
							projDataReader.loadRecord(currentLine);
							currentLine = new RowRecord(read.readLine());
						}

						break;
					}
					case 3:
						currentLine = new RowRecord(read.readLine());

						// reading calendars
						CalendarReader7 calReader = new CalendarReader7(project,
								names);
						while (currentLine.getKind() != 1
								&& currentLine.getKind() != 4) {
							calendars.addItem(
									calReader.readCalendar(currentLine));
							currentLine = new RowRecord(read.readLine());
						}

						break;
					case 4:
						currentLine = new RowRecord(read.readLine());

						// reading tasks
						TaskRowReader taskReader = new TaskRowReader(project,
								childUidsByParent, names);

						while (currentLine.getKind() != 1
								&& currentLine.getKind() != 4) {
							tasks.addItem(
									taskReader.createTask(currentLine));
							currentLine = new RowRecord(read.readLine());
						}

						tasks.sort(new TaskIdComparator());

						attachRootTask(project, tasks);

						linkChildren(tasks, childUidsByParent);
						break;
					case 5:
						currentLine = new RowRecord(read.readLine());

						// reading resources
						ResourceReader5 resourceReader = new ResourceReader5(
								calendars, names);
						while (currentLine.getKind() != 1
								&& currentLine.getKind() != 4) {
							resources.addItem(
									resourceReader.createResource(currentLine, project));
							currentLine = new RowRecord(read.readLine());
						}

						break;
					case 6: {
						currentLine = new RowRecord(read.readLine());

						ResourceRowApplier r = new ResourceRowApplier(project, resources, names);

						while (currentLine.getKind() != 1
								&& currentLine.getKind() != 4) {
							r.applyRow(currentLine);

							currentLine = new RowRecord(read.readLine());
						}
						break;
						}
					case 7:
						currentLine = new RowRecord(read.readLine());

						ResourceRecordReader resourceReaderRecord = new ResourceRecordReader(names);

						while (currentLine.getKind() != 1
								&& currentLine.getKind() != 4) {
							resourceRecords.addItem(
									resourceReaderRecord.readRecord(currentLine));

							currentLine = new RowRecord(read.readLine());
						}

						break;

					case 8:
						currentLine = new RowRecord(read.readLine());

						// reading rates
						ResourceRateApplier rateReader = new ResourceRateApplier(resourceRecords, names);
						while (currentLine.getKind() == 3) {
							rateReader.applyRecord(currentLine);
							currentLine = new RowRecord(read.readLine());
						}

						break;
					case 9:
						currentLine = new RowRecord(read.readLine());

						TaskBuilder builder = new TaskBuilder(project, tasks, calendars, names);

						while (currentLine.getKind() != 1
								&& currentLine.getKind() != 4) {
							tasks.addItem(builder.createTask(currentLine));
							currentLine = new RowRecord(read.readLine());
						}

						for (KeyValuePair<Task, List<Task>> t : builder.getTaskChildren()) {
							t.getValue().sortWith(new ValueComparer<Task>() {
								@Override
								public String getDelegateId() {
									return System.identityHashCode(this) + EncodedStrings.decode(new byte[]{});
								}

								@Override
								public int compare(final Task arg0, final Task arg1) {
									return compareTasks(arg0, arg1);
								}
							});
							for (Task child : t.getValue()) {
								t.getKey().getChildren().addWithNewIds(child);
							}
						}
						break;
					case 10:
						currentLine = new RowRecord(read.readLine());

						TaskLinkLoader linkReader = new TaskLinkLoader(project, tasks, names);
						while (currentLine.getKind() != 1
								&& currentLine.getKind() != 4) {
							linkReader.loadLink(currentLine);
							currentLine = new RowRecord(read.readLine());
						}
						break;
					case 11:
						currentLine = new RowRecord(read.readLine());

						AssignmentReader5 assReader = new AssignmentReader5(
								project, tasks, resources, resourceRecords, names);

						while (currentLine.getKind() != 1
								&& currentLine.getKind() != 4) {

							Resource[] r = new Resource[1];
							ResourceAssignment ra = assReader
									.readAssignment(currentLine, r);
							if (r[0] != null) {
								assignedResources.addItem(r[0]);
							}
							resourceAssignments.addItem(ra);
							currentLine = new RowRecord(read.readLine());
						}
						break;
					case 12: {
						FieldMapReader lookupReader = new FieldMapReader(names);
						currentLine = new RowRecord(read.readLine());
						while (currentLine.getKind() != 1
								&& currentLine.getKind() != 4) {
							IndexedName col = lookupReader.readDescriptor(currentLine);
							this.lookupDefinitions.addItem(col);
							currentLine = new RowRecord(read.readLine());
						}
						break;
					}
					case 13: {
						TaskFieldReader2 lookupFieldReader = new TaskFieldReader2(names);
						currentLine = new RowRecord(read.readLine());
						while (currentLine.getKind() != 1
								&& currentLine.getKind() != 4) {
							FieldRecord value = lookupFieldReader.readRecord(currentLine);
							this.lookupEntries.addItem(value);
							currentLine = new RowRecord(read.readLine());
						}
						break;
					}
					case 14: {
						ValueRecordReader valuesReader = new ValueRecordReader(names);
						currentLine = new RowRecord(read.readLine());
						while (currentLine.getKind() != 1
								&& currentLine.getKind() != 4) {
							IntTriple values = valuesReader.readValues(currentLine);
							taskAttributeLinks.addItem(values);
							currentLine = new RowRecord(read.readLine());
						}
						break;
					}

					default:
						break;
					}
				} else {
					// not a section start, ignoring
					line = read.readLine();

					currentLine = new RowRecord(line);
				}
			}
		} finally {
			if (read != null) {
				read.dispose();
			}
		}
	}

	/**
	 * link children tasks to their parent
	 * @param tasks
	 * @param parents
	 */
	private void linkChildren(List<Task> tasks, Dictionary<Integer, List<Integer>> parents) {
		for (KeyValuePair<Integer, List<Integer>> parentUid : parents) {
			Task parent = PrimaveraValueParser.findTaskByUid(parentUid.getKey().intValue(), tasks);
			if (parent == null) {
				continue;
			}
			if (parentUid.getValue() == null) {
				continue;
			}
			for (Integer childUid : parentUid.getValue()) {
				Task child = PrimaveraValueParser.findTaskByUid(childUid.intValue(), tasks);
				if (child != null) {
					parent.getChildren().addWithNewIds(child);
				}
			}
		}
	}

	/**
	 * Attach root task
	 *
	 * @param project
	 * @param tasks2
	 */
	private void attachRootTask(Project project, List<Task> tasks2) {
		project.setRootTask(tasks2.size() > 0 ? tasks2.get(0) : null);
	}

}

/*
 * Loads a project from a sectioned text file. The whole stream is decoded into one string, and the
 * string is read row by row. Each section's rows go to a reader chosen by the section number in
 * its header row. The readers fill lists held in fields (calendars, tasks, resources, assignments
 * and lookup data), and some sections read lists filled by earlier sections, so section order in
 * the file matters. After parsing, the lists are attached to the project, lookup attributes are
 * written onto tasks, and the project is normalized.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Comparison;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.TextReader;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 *  Reader of sectioned text project files
 */
class PrimaveraProjectLoader implements ProjectOptionsLoader {
	/**
	 * Column names taken from the row after the current section header; replaced at each new
	 * section and passed to that section's reader.
	 */
	private ItemList<String> names;

	/**
	 * The whole decoded input, read once before parsing starts.
	 */
	private String fileText;

	/**
	 * Encoding set by loadWithOptions; when null, the platform default is used. Calling load alone
	 * leaves any encoding from an earlier loadWithOptions call in place.
	 */
	private Encoding charset;

	private ItemList<Task> tasks;

	private InputStream2 inputStream;

	private Project project;

	private ItemList<Calendar> calendars;

	private ItemList<Resource> assignedResources;

	private ItemList<Resource> resources;

	private ItemList<ResourceAssignment> resourceAssignments;

	private ItemList<IndexedName> lookupDefinitions;

	private ItemList<FieldRecord> lookupEntries;

	private ItemList<IntTriple> taskAttributeLinks;

	/**
	 * Child task UIDs keyed by parent UID, filled by the task row reader in section 4 and read by
	 * linkChildren.
	 */
	private Dictionary<Integer, ItemList<Integer>> childUidsByParent;

	/**
	 * Compare two Tasks
	 *
	 * @param a
	 * @param b
	 * @return comparison result
	 */
	private int compareTasks(Task a, Task b) {
		// Orders tasks by start date first and breaks ties by UID; used to sort the children
		// collected in section 9. For example, two children with the same start and UIDs 7 and 3
		// end up in the order 3, 7.
		int compareStarts = a.getValue(Tsk.START).getDate()
				.compareTo(b.getValue(Tsk.START).getDate().getValue());
		// primary is start date
		if (compareStarts == 0) {
			// secondary is UID
			return IntParser.compare(a.get(Tsk.UID.Clone()).intValue(),
					(Object) b.get(Tsk.UID.Clone()));
		} else {
			return compareStarts;
		}
	}

	/**
	 * Attach calendars to the project
	 */
	private void attachCalendars() {
		// Calendars are sorted by UID before they become the project's calendar collection.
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
		// Resources returned with assignments in section 11 are appended after the section 5
		// resources and are given new ids through addWithNewIds.
		for (Resource r : assignedResources) {
			project.getResources().addWithNewIds(r);
		}
	}

	private Encoding getCharset() {
		Encoding encoding = charset;
		if (encoding == null) {
			encoding = Encoding.getDefault();
		}

		return encoding;
	}

	/**
	 * read file text
	 * @param input
	 * @return file text
	 */
	private String readText(InputStream2 input) {
		// The buffer is sized to the full stream length, and reading restarts from position zero
		// whatever the stream's current position.
		byte[] bytes = new byte[(int)input.length()];
		int totalLength = (int)input.length();
		int currentReadLength = 0;
		int offset = 0;
		input.seek(0L, 0);

		// A read may return fewer bytes than asked, so the loop moves the offset forward and
		// shrinks the remainder. It stops when every byte is read or a read returns zero; in that
		// case the unread tail of the buffer stays zero-filled.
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
	public final void loadWithOptions(Project project, InputStream2 stream,
			Encoding encoding) {
		// The encoding is stored before loading so that readText decodes with it.
		charset = encoding;
		load(project, stream);
	}

	@Override
	public final void load(Project project, InputStream2 stream) {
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
		calendars = new ItemList<>();
		tasks = new ItemList<>();
		resources = new ItemList<>();
		assignedResources = new ItemList<>();
		resourceAssignments = new ItemList<>();
		childUidsByParent = new Dictionary<>();
		names = new ItemList<>();
		this.lookupDefinitions = new ItemList<>();
		this.lookupEntries = new ItemList<>();
		this.taskAttributeLinks = new ItemList<>();

		// Parsing must finish before the attach steps, because the section readers fill the lists
		// those steps hand to the project.
		parseLines();

		attachCalendars();
		attachResources();
		attachAssignments();

		// Lookup attributes are written after resources and assignments are attached and before
		// normalization; the writer gets the loader's own lists.
		LookupAttributeWriter writer = new LookupAttributeWriter(project,
				this.lookupEntries, this.lookupDefinitions,
				this.taskAttributeLinks, tasks);
		writer.writeAttributes();

		// Normalization runs last and relies on the root task set while reading section 4.
		ProjectFinalizer projectFinalizer = new ProjectFinalizer(project);
		projectFinalizer.normalizeProject();
	}

	/**
	 * Parse the sections of the file text.
	 */
	private void parseLines() {
		TextReader read = new TextReader(fileText);
		try {
			ItemList resourceRecords = new ItemList<>();

			String line = read.readLine();
			// Each row is wrapped in a RowRecord whose kind drives every loop below.
			RowRecord currentLine = new RowRecord(line);
			// row kind 1 starts a section, 3 is a data row, 4 ends the text
			while (currentLine.getKind() != 4) {
				if (currentLine.getKind() == 1) {
					RowRecord header = currentLine;

					// The row right after a section header supplies the column names for that
					// section.
					line = read.readLine();
					currentLine = new RowRecord(line);

					names = currentLine.getColumnNames();

					// Each case reads its own first data row, then takes rows until the next
					// section header or the end. The header row left in currentLine is handled by
					// the next outer iteration. Unknown section numbers read nothing here, so
					// their rows are skipped by the else branch until the next header.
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
					// Sections 1, 15 and 16 are read through without producing any data.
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

						// Tasks are sorted before the first one becomes the root task, so the root
						// is whichever task sorts first under TaskIdComparator. An empty section
						// gives a null root task.
						tasks.sort(new TaskIdComparator());

						attachRootTask(project, tasks);

						// Children are linked only after all rows of the section are read, so a
						// child row may come before its parent row.
						linkChildren(tasks, childUidsByParent);
						break;
					case 5:
						currentLine = new RowRecord(read.readLine());

						// reading resources
						ResourceReader5 resourceReader = new ResourceReader5(
								calendars, names);
						// The resource reader gets the calendars collected so far, so only
						// calendars from a section 3 placed earlier in the file are available to
						// it.
						while (currentLine.getKind() != 1
								&& currentLine.getKind() != 4) {
							resources.addItem(
									resourceReader.createResource(currentLine, project));
							currentLine = new RowRecord(read.readLine());
						}

						break;
					case 6: {
						currentLine = new RowRecord(read.readLine());

						// The applier gets the resource list from section 5; nothing is added to
						// the loader's lists in this section.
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
							// These records go into a local list shared with sections 8 and 11, so
							// those sections see only records from a section 7 placed earlier in
							// the file.
							resourceRecords.addItem(
									resourceReaderRecord.readRecord(currentLine));

							currentLine = new RowRecord(read.readLine());
						}

						break;

					case 8:
						currentLine = new RowRecord(read.readLine());

						// reading rates
						ResourceRateApplier rateReader = new ResourceRateApplier(resourceRecords, names);
						// Unlike the other sections, this loop stops at any row that is not a data
						// row (kind 3), not only at a section header or the end.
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

						// Children gathered by the builder are sorted with compareTasks before
						// they are added, so their order under each parent follows start date and
						// UID rather than file order.
						for (KeyValuePair<Task, ItemList<Task>> t : builder.getTaskChildren()) {
							t.getValue().sortWith(new Comparison<Task>() {
								@Override
								public String getDelegateId() {
									return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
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

							// The one-element array serves as an out parameter. The reader may
							// place a resource in it, which is collected here and added to the
							// project in attachResources.
							Resource[] r = new Resource[1];
							ResourceAssignment ra = assReader
									.readAssignment(currentLine, r);
							if (r[0] != null) {
								assignedResources.addItem(r[0]);
							}
							// The assignment is kept even when no resource was returned.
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
							// Lookup definitions here, their values in section 13 and the
							// value-to-task links in section 14 are only collected;
							// LookupAttributeWriter joins them after parsing.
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
	private void linkChildren(ItemList<Task> tasks, Dictionary<Integer, ItemList<Integer>> parents) {
		// Parents whose UID matches no loaded task are skipped, as are parents with a null child
		// list and child UIDs that match no task.
		for (KeyValuePair<Integer, ItemList<Integer>> parentUid : parents) {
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
	private void attachRootTask(Project project, ItemList<Task> tasks2) {
		project.setRootTask(tasks2.size() > 0 ? tasks2.get(0) : null);
	}

}

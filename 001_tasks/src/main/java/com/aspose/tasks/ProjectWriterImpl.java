/*
 * Serializes a project as an indented XML document on a caller-supplied stream, optionally inside
 * a ProjectScope. writeProject opens the document, the root element and a version comment.
 * writeContent then emits sections in a fixed order: properties, outline codes, WBS definition,
 * extended attributes, calendars, tasks, resources and assignments. Writing changes the project,
 * because one matching calendar is removed from it. After the document is flushed, the project's
 * timephased settings object is handed the same stream through updateStream.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlWriterSettings;
import com.aspose.tasks.private_.xml.XmlWriter;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectWriterImpl implements ProjectAction {
	/**
	 * When true, apply writes inside a ProjectScope opened on the project, which
	 * try-with-resources closes even if writing throws.
	 */
	private final boolean wrapInSession;

	ProjectWriterImpl() {
		this(false);
	}

	ProjectWriterImpl(boolean wrapInSession) {
		this.wrapInSession = wrapInSession;
	}

	/**
	 * Used as a removal predicate, so definitions with a lookup are left out of the
	 * extended-attribute section.
	 */
	private boolean shouldSkipDefinition(ExtendedAttributeDefinition n) {
		return n.hasLookup();
	}

	/**
	 * Also a removal predicate for that section; definitions whose element type is 4 are left out.
	 */
	private boolean hasElementTypeFour(ExtendedAttributeDefinition n) {
		return n.getElementType() == 4;
	}

	/**
	 * A calendar is removable in two cases. The first is a non-base calendar whose resource is
	 * present with UID 0. The second is a calendar with no name that is either not a base calendar
	 * or has UID 0. For example, an unnamed base calendar with UID 5 is kept, while the same
	 * calendar with UID 0 is removed.
	 */
	private boolean shouldRemoveCalendar(Calendar n) {
		boolean belongsToNullResource = n.getResource() != null && n
				.getResource().get(Rsc.UID.Clone()).intValue() == 0
				&& !n.isBaseCalendar();
		boolean isUnnamed = n.getName() == null
				&& (!n.isBaseCalendar() || n.getUid() == 0);
		return belongsToNullResource || isUnnamed;
	}

	@Override
	public final void apply(Project project, InputStream2 output) {
		if (wrapInSession) {
			try (ProjectScope ps = new ProjectScope(project)) {
				writeProject(project, output);
			}
		} else {
			writeProject(project, output);
		}
	}

	/**
	 * Writes every existing assignment, then a synthesized assignment for each non-summary task
	 * that has none. Synthesized assignments are numbered by an IdCounter that starts one past the
	 * highest existing UID: UIDs 3 and 7 give 8, and no assignments give 1.
	 */
	private static void writeAssignments(Project project, XmlElementWriter fieldWriterOutput) {
		ResourceAssignmentWriter4 resAssignmentWriterImpl2 = new ResourceAssignmentWriter4();

		fieldWriterOutput.startElement(StringDecoder.decode(new byte[] {}));
		fieldWriterOutput.writeEach(
				project.getResourceAssignments(),
				resAssignmentWriterImpl2,
				StringDecoder.decode(new byte[] {}));

		int maxUid = 0;
		Iterator<ResourceAssignment> it = project.getResourceAssignments()
				.iterator();
		try {
			while (it.hasNext()) {
				ResourceAssignment assn = it.next();
				maxUid = MathHelper.max(assn.getUid(), maxUid);
			}
		} finally {
			// Closable iterators are disposed whether or not the loop completes; every loop in
			// this class follows this pattern.
			if (TypeUtil.isInstance(it, ClosableIterator.class))
				((ClosableIterator) it).dispose();
		}
		IdCounter idCounter = new IdCounter(maxUid + 1);

		Iterator<Task> it1 = project.enumerateAllChildTasks().iterator();
		try {
			while (it1.hasNext()) {
				Task task = it1.next();
				// Summary tasks are skipped even when they have no assignments.
				if (!task.isSummary() && task.getAssignments().size() <= 0) {
					resAssignmentWriterImpl2.writeAssignment(idCounter,
							task, fieldWriterOutput);
				}
			}
		} finally {
			if (TypeUtil.isInstance(it1, ClosableIterator.class))
				((ClosableIterator) it1).dispose();
		}
		fieldWriterOutput.endElement();
	}

	private void writeCalendars(Project project, XmlElementWriter fieldWriterOutput) {
		XmlCalendarWriter calendarWriter = new XmlCalendarWriter();

		fieldWriterOutput.startElement(StringDecoder.decode(new byte[] {}));
		Iterator<Calendar> it = project.getCalendars().iterator();
		try {
			while (it.hasNext()) {
				Calendar n = it.next();
				// only the first matching calendar is removed
				if (shouldRemoveCalendar(n)) {
					// Breaking right after the removal means the iterator is never advanced over
					// the changed collection.
					project.getCalendars().remove(n);
					break;
				}
			}
		} finally {
			if (TypeUtil.isInstance(it, ClosableIterator.class))
				((ClosableIterator) it).dispose();
		}
		fieldWriterOutput.writeEach(
				project.getCalendars(),
				calendarWriter,
				StringDecoder.decode(new byte[] {}));
		fieldWriterOutput.endElement();
	}

	/**
	 * Builds a list from the project's definitions and drops those with a lookup or of element
	 * type 4. It sorts the rest with ExtendedAttributeDefinitionComparator before writing.
	 */
	private void writeExtendedAttributes(Project project, XmlElementWriter fieldWriterOutput) {
		fieldWriterOutput.startElement(StringDecoder.decode(new byte[] {}));

		ItemList<ExtendedAttributeDefinition> extendedAttributeDefinitions = new ItemList<>(project
				.getExtendedAttributes().toList());
		extendedAttributeDefinitions
				.removeAll(new Predicate<ExtendedAttributeDefinition>() {
					@Override
					public String getDelegateId() {
						return System.identityHashCode(this)
								+ StringDecoder.decode(new byte[] {});
					}

					@Override
					public boolean test(ExtendedAttributeDefinition def) {
						return ProjectWriterImpl.this.shouldSkipDefinition(def);
					}
				});
		extendedAttributeDefinitions
				.removeAll(new Predicate<ExtendedAttributeDefinition>() {
					@Override
					public String getDelegateId() {
						return System.identityHashCode(this)
								+ StringDecoder.decode(new byte[] {});
					}

					@Override
					public boolean test(ExtendedAttributeDefinition def) {
						return ProjectWriterImpl.this.hasElementTypeFour(def);
					}
				});
		extendedAttributeDefinitions.sort(new ExtendedAttributeDefinitionComparator());

		fieldWriterOutput.writeEach(extendedAttributeDefinitions,
				new ExtendedAttributeDefinitionWriter(),
				StringDecoder.decode(new byte[] {}));
		fieldWriterOutput.endElement();
	}

	/**
	 * The writer is set to indent, emit the XML declaration, use the default encoding and not
	 * close the output. As a result, closing it in finally leaves the caller's stream open.
	 */
	private void writeProject(Project project, InputStream2 output) {
		XmlWriter dataPersister = null;
		XmlElementWriter fieldWriterOutput;

		XmlWriterSettings options = new XmlWriterSettings();
		options.setIndent(true);
		options.setOmitXmlDeclaration(false);
		options.setEncoding(Encoding.getDefault());
		options.setCloseOutput(false);

		dataPersister = XmlWriter.create(output, options);
		try {
			fieldWriterOutput = new XmlElementWriter(dataPersister);

			dataPersister.writeStartDocument(true);
			dataPersister
					.writeStartElement(StringDecoder.decode(new byte[] {}),
							ProjectAttributeHelper.DEFAULT_TEXT);
			dataPersister.writeComment(StringUtil.format(
					StringDecoder.decode(new byte[] {}),
					new Object[] { BuildVersionInfo.ASSEMBLY_INFORMATIONAL_VERSION }));
			writeContent(project, fieldWriterOutput);
			dataPersister.writeEndElement();
			dataPersister.writeEndDocument();
			// Flushing first means the whole document has reached the stream before updateStream
			// receives it.
			dataPersister.flush();

			ChecksumCounter viewData = project.getTimephasedSettings();
			viewData.updateStream(output);
		} finally {
			if (null != dataPersister) {
				dataPersister.close();
			}
		}
	}

	/**
	 * Gathers field definitions from outline codes and from qualifying extended attributes,
	 * filters them with NotSetCondition, and writes the result in its own section.
	 */
	private void writeOutlineCodes(Project project, XmlElementWriter fieldWriter) {
		TaskXmlWriter taskSerializer;
		ItemList expressions;

		taskSerializer = new TaskXmlWriter();

		expressions = new ItemList();

		Iterator<OutlineCodeDefinition> it = project.getOutlineCodes()
				.iterator();
		try {
			while (it.hasNext()) {
				OutlineCodeDefinition def = it.next();
				// An outline code is skipped only when it allows table values only and has no
				// values.
				if (!def.getOnlyTableValuesAllowed()
						|| def.getValues().size() != 0) {
					ExtendedFieldDefinition expression = ExtendedFieldDefinition
							.fromOutlineCode(def);
					expressions.addItem(expression);
				}
			}
		} finally {
			if (TypeUtil.isInstance(it, ClosableIterator.class))
				((ClosableIterator) it).dispose();
		}

		Iterator<ExtendedAttributeDefinition> it1 = project
				.getExtendedAttributes().iterator();
		try {
			while (it1.hasNext()) {
				ExtendedAttributeDefinition def = it1.next();

				// An extended attribute qualifies when it has calculation type 1, a non-empty
				// lookup UID that no collected definition already matches via GuidCondition, and
				// either some values or unrestricted values. This keeps the loop from adding a
				// lookup UID twice.
				if (def.getCalculationType() == 1
						&& !StringUtil.isNullOrEmpty(def.getLookupUid())
						&& ListUtils.find((ItemList<ExtendedFieldDefinition>) expressions,
								new GuidCondition(
										def.getLookupUid()), ExtendedFieldDefinition.class) == null) {
					if (def.getValues().size() > 0 || !def.getRestrictValues()) {
						ExtendedFieldDefinition outlineExpression = ExtendedFieldDefinition
								.fromExtendedAttribute(def);
						expressions.addItem(outlineExpression);
					}
				}
			}
		} finally {
			if (TypeUtil.isInstance(it1, ClosableIterator.class))
				((ClosableIterator) it1).dispose();
		}

		expressions = (ItemList) CollectionUtil.filterByCondition(expressions,
				new NotSetCondition());

		fieldWriter.startElement(StringDecoder.decode(new byte[] {}));

		fieldWriter.writeEach(
				(ItemList<ExtendedFieldDefinition>) expressions,
				taskSerializer,
				StringDecoder.decode(new byte[] {}));
		fieldWriter.endElement();
	}

	private void writeContent(Project project, XmlElementWriter fieldWriter) {
		new ProjectPropertiesXmlWriter().accept(project, fieldWriter);

		writeOutlineCodes(project, fieldWriter);

		WbsCodeDefinitionWriter wbsCodeDefinitionWriter = new WbsCodeDefinitionWriter();
		wbsCodeDefinitionWriter.accept(project.getWBSCodeDefinition(),
				fieldWriter);

		writeExtendedAttributes(project, fieldWriter);

		writeCalendars(project, fieldWriter);

		// Walks the task tree from the root, keeping tasks for which ExternalTaskCondition is
		// false. It then sorts them with TaskIdComparator, so output order comes from that
		// comparator rather than from tree order.
		TaskList taskWalker = new TaskList();

		TaskUtils.apply(project.getRootTask(), taskWalker, 0);
		taskWalker.getTasks().sort(new TaskIdComparator());

		// Each task is passed to both the task writer and the predecessor-link writer combined
		// here.
		CompositeWriter taskWriter = new CompositeWriter<>(
				new XmlTaskWriter(project), new PredecessorLinkWriter(
						project));

		fieldWriter.startElement(StringDecoder.decode(new byte[] {}));
		fieldWriter.writeEach(taskWalker.getTasks(), taskWriter,
				StringDecoder.decode(new byte[] {}));
		fieldWriter.endElement();

		writeResources(project, fieldWriter);

		writeAssignments(project, fieldWriter);
	}

	private static class TaskList extends ConditionalTaskCollector {
		public TaskList() {
			super(new Not<>(new ExternalTaskCondition()));
		}
	}

	/**
	 * The resource section element is always written and stays empty when the collection is null
	 * or has no resources. When resources exist but none has UID 0, a placeholder resource with an
	 * empty name is written ahead of them.
	 */
	private static void writeResources(Project project, XmlElementWriter fieldWriter) {
		XmlResourceWriter resourceWriter = new XmlResourceWriter();

		fieldWriter.startElement(StringDecoder.decode(new byte[] {}));

		if (project.getResources() != null
				&& project.getResources().size() > 0) {
			if (project.getResources().getByUid(0) == null) {
				Resource r = new Resource(StringUtil.EMPTY, project);
				ItemList<Resource> nullResourcesList = new ItemList<Resource>();
				nullResourcesList.addItem(r);
				fieldWriter.writeEach(
						nullResourcesList,
						resourceWriter,
						StringDecoder.decode(new byte[] {}));
			}
			fieldWriter.writeEach(
					project.getResources(),
					resourceWriter,
					StringDecoder.decode(new byte[] {}));
		}
		fieldWriter.endElement();
	}
}

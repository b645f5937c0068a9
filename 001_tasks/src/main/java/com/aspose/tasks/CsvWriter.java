/*
 * Exports a project's tasks, resources or resource assignments as delimited text lines, one per
 * item, with one cell per column of the configured view. apply fills a memory buffer with an
 * optional header line, then the rows of the chosen category, then the project's view data, and
 * finally copies the buffer to the destination. Every cell and header is normalized and passed
 * through the escaper built from the delimiter and a double quote. Each line is encoded with the
 * options' encoding holder before it is written.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

class CsvWriter implements ProjectAction {
  /**
   * Maps the options' text delimiter number to its character: 0 comma, 1 semicolon, 2 space, 3
   * tab.
   */
  private static final Dictionary<Integer, Character> delimiterChars = createDelimiterMap();
  private char delimiter;
  /**
   * Built once in the constructor from the delimiter at that time, so it escapes against that
   * character.
   */
  private DelimiterEscaper quoter;
  private final CsvOptions options;
  private Project project;

  public CsvWriter(CsvOptions options) {
    if (options == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
    this.options = options;
    this.delimiter = delimiterChars.get_Item(this.options.getTextDelimiter()).charValue();

    quoter = new DelimiterEscaper(delimiter, '"');
  }

  private byte[] encode(String s) {
    return options.getEncodingHolder().getBytes(s);
  }

  private String headerText(ViewColumn column) {
    // A header uses the column's own name when one is set, otherwise the formatted name of the
    // column's field.
    return quoter.escape(StringUtil.normalize(column.getName() != null ? column.getName() : FieldNameFormatter.getFieldName(column.getField())));
  }

  // replaces the trailing delimiter with a line break
  private String terminateLine(TextBuilder line) {
    // Every cell is followed by a delimiter, so removing the last character drops the final one;
    // for example "a,b," becomes "a,b" plus the new line, while an empty line gets only the new
    // line.
    if (line.getLength() > 0)
      line.remove(line.getLength() - 1, 1);
    line.append(Environment.getNewLine());
    return line.toString();
  }

  private String taskRow(Task task) {
    TextBuilder line = new TextBuilder();
    Iterator enumerator = options.getView().getColumns().iterator();
    try {
      while (enumerator.hasNext()) {
        GanttChartColumn column = (GanttChartColumn) enumerator.next();
        line.append(cellText(column, task)); line.append(delimiter);
      }
    }
    finally {
      // An iterator that is a ClosableIterator is released even when formatting a cell throws.
      if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
        ((ClosableIterator)enumerator).dispose();
    }
    return terminateLine(line);
  }

  private String resourceRow(Resource resource) {
    TextBuilder line = new TextBuilder();
    // Columns are read by index and cast, so every column of the view must be a ResourceViewColumn
    // when resources are exported.
    for (int i = 0; i < options.getView().getColumns().size(); i++) {
      ResourceViewColumn column = (ResourceViewColumn) options.getView().getColumns().get(i);
      line.append(cellText(column, resource)); line.append(delimiter);
    }
    return terminateLine(line);
  }

  private String assignmentRow(ResourceAssignment assignment) {
    TextBuilder line = new TextBuilder();
    Iterator enumerator = options.getView().getColumns().iterator();
    try {
      while (enumerator.hasNext()) {
        AssignmentViewColumn column = (AssignmentViewColumn) enumerator.next();
        line.append(cellText(column, assignment)); line.append(delimiter);
      }
    }
    finally {
      if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
        ((ClosableIterator)enumerator).dispose();
    }
    return terminateLine(line);
  }

  private String cellText(ViewColumn column, Object o) {
    // The column formats the item's value, and normalizing and escaping happen here, before the
    // caller appends the delimiter.
    String s = StringUtil.normalize(column.formatValue(o));
    return quoter.escape(s);
  }

  private static Dictionary<Integer, Character> createDelimiterMap() {
    Dictionary<Integer, Character> result = new Dictionary<Integer, Character>();
    result.addItem(Integer.valueOf(0), Character.valueOf(','));
    result.addItem(Integer.valueOf(1), Character.valueOf(';'));
    result.addItem(Integer.valueOf(2), Character.valueOf(' '));
    result.addItem(Integer.valueOf(3), Character.valueOf('\t'));

    return result;
  }

  private void validateView() {
    // Rejected before any line is written, whether the column list is missing or empty.
    if (options.getView().getColumns() == null || options.getView().getColumns().size() == 0)
      throw new TasksException(StringDecoder.decode(new byte[]{}));
  }

  @Override
  public final void apply(Project proj, InputStream2 stream) {
    // A null project writes nothing to the stream.
    if (proj == null) return;

    project = proj; MemoryStream stream2 = new MemoryStream();
    try {
      CsvOptions ops = options;
      // A missing view is replaced by the default view before validation, so validateView checks
      // the default view's columns.
      if (ops.getView() == null) ops.createDefaultView();
      validateView();
      // The project's currency format is applied to the options before any cell is formatted.
      ops.applyCurrencyFormat(proj.getCurrencyFormat());
      // The delimiter is read again from the options here, so the rows use the current setting.
      delimiter = delimiterChars.get_Item(options.getTextDelimiter()).charValue();
      writeRows(stream2);
      // The view data follows the rows in the same buffer, after the last line.
      project.getViewData().saveTo(stream2);
      // Only now is the buffer rewound and copied into the caller's stream; the finally block
      // disposes the buffer whether or not the copy succeeds.
      StreamUtil.writeTo(stream2, stream);
    }
    finally {
      if (stream2 != null) stream2.dispose();
    }
  }

  private void writeRows(MemoryStream stream) {
    if (options.getIncludeHeaders())
      writeHeader(stream);

    // Category 1 writes resources, 2 writes assignments, and any other value writes tasks.
    switch (options.getDataCategory()) {
      case 1:
        writeResources(stream);
        break;
      case 2:
        writeAssignments(stream);
        break;
      default:
        writeTasks(stream);
        break;
    }
  }

  private void writeAssignments(InputStream2 stream) {
    Iterator enumerator = project.getResourceAssignments().iterator();
    try {
      while (enumerator.hasNext()) {
        ResourceAssignment ra = (ResourceAssignment) enumerator.next();
        // An assignment without a resource produces no line.
        if (ra.getResource() == null) continue;

        byte[] line = encode(assignmentRow(ra));

        stream.write(line, 0, line.length);
      }
    }
    finally {
      if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
        ((ClosableIterator)enumerator).dispose();
    }
  }

  private void writeHeader(InputStream2 stream) {
    TextBuilder line = new TextBuilder();
    Iterator enumerator = options.getView().getColumns().iterator();
    try {
      while (enumerator.hasNext()) {
        ViewColumn column = (ViewColumn) enumerator.next();
        line.append(headerText(column)); line.append(delimiter);
      }
    }
    finally {
      if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
        ((ClosableIterator)enumerator).dispose();
    }

    byte[] text = encode(terminateLine(line));

    stream.write(text, 0, text.length);
  }

  private void writeResources(InputStream2 stream) {
    Iterator enumerator = project.getResources().iterator();
    try {
      while (enumerator.hasNext()) {
        Resource resource = (Resource) enumerator.next();

        // check for empty resource
        int uid = ((Integer)(resource.getFieldValue(Integer.class, Rsc.UID.Clone()))).intValue();
        // Only both identifiers being zero skips the entry; for example uid 0 and id 0 is skipped,
        // while uid 0 and id 1 is written.
        int id = ((Integer)(resource.getFieldValue(Integer.class, Rsc.ID.Clone()))).intValue();

        if (uid == 0 && id == 0) continue;

        // skip resources flagged as null
        if (((NullableBool)(resource.getFieldValue(NullableBool.class, Rsc.IS_NULL.Clone()))).getValue()) continue;

        byte[] line = encode(resourceRow(resource));

        stream.write(line, 0, line.length);
      }
    }
    finally {
      if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
        ((ClosableIterator)enumerator).dispose();
    }
  }

  private void writeTasks(InputStream2 stream) {
    // Which tasks are written, and in what order, comes from TaskListHelper according to the
    // options.
    Iterator enumerator = TaskListHelper.collectTasks(project, options).iterator();
    try {
      while (enumerator.hasNext()) {
        Task task = (Task) enumerator.next();

        byte[] line = encode(taskRow(task));
        stream.write(line, 0, line.length);
      }
    }
    finally {
      if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
        ((ClosableIterator)enumerator).dispose();
    }
  }
}

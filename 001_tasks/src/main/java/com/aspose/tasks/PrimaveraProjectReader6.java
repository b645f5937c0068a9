/*
 * Reads one project's header record from a Primavera database into an existing Project.
 * openConnection builds a statement from the project id in the settings and hands it to loadRecord
 * with the target project. fillRow passes each row to mapProject, which copies its columns into
 * project attributes and sets the loaded flag. If that flag is still false afterwards,
 * openConnection throws TasksReadingException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.sql.ResultSet;

class PrimaveraProjectReader6 extends AbstractDbReader {
  /**
   * Filled in place; the same instance is passed to loadRecord as the item.
   */
  private final Project project;
  /**
   * Set only by mapProject, so it stays false when no row was mapped.
   */
  private boolean loaded;
  private static final String query = StringDecoder.decode(new byte[]{});
  PrimaveraProjectReader6(PrimaveraDbSettings settings, Project project) {
    super(settings);
    this.project = project;
  }

  @Override protected String getTableName() {
    return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{query});
  }

  protected Project readAll(ResultSet rs) {
    throw new NotImplementedException();
  }

  /**
   * Each column goes through the data source's converters with a target type and a numeric code.
   * Dates are copied before they are stored.
   */
  protected void mapProject(ResultSet rs, Project project) throws java.sql.SQLException {
    ValueConverterBase _converters = getDataSource();
    project.set(Prj.UID.Clone(), _converters.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
    project.set(Prj.FY_START_DATE.Clone(), _converters.convertTo(Integer.class, 32, rs.getObject(StringDecoder.decode(new byte[]{}))));
    project.set(Prj.NAME.Clone(), _converters.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
    project.set(Prj.CRITICAL_SLACK_LIMIT.Clone(), _converters.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
    project.set(Prj.DEFAULT_STANDARD_RATE.Clone(), _converters.convertTo(Double.class, 5, rs.getObject(StringDecoder.decode(new byte[]{}))));
    project.setDateAttribute(Prj.START_DATE.Clone(), _converters.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))).copy());
    project.setDateAttribute(Prj.FINISH_DATE.Clone(), _converters.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))).copy());
    project.set(Prj.DEFAULT_TASK_TYPE.Clone(), _converters.convertTo(Integer.class, 13, rs.getObject(StringDecoder.decode(new byte[]{}))));
    // setUidCounter takes a primitive, so the converted Integer is unboxed here.
    project.setUidCounter(_converters.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))).intValue());
    // Set only after every attribute is assigned, so an exception in any conversion leaves it
    // false.
    this.loaded = true;
  }

  public final void openConnection() throws java.sql.SQLException {
    // The id comes from settings cast to PrimaveraDbSettings, and the error message below uses the
    // same id.
    loadRecord(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(((PrimaveraDbSettings)settings).getProjectId())}), this.project);
    if (!this.loaded) {
      throw new TasksReadingException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(((PrimaveraDbSettings)settings).getProjectId())}));
    }}

  /**
   * The item is the Project given to loadRecord, so the cast matches how openConnection calls it.
   */
  @Override protected void fillRow(ResultSet rs, Object item) throws java.sql.SQLException {
    mapProject(rs, (Project)item);
  }

  @Override protected Object readRow(ResultSet rs) throws java.sql.SQLException {
    return readAll(rs);
  }

}

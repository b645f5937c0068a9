/*
 * Reads baseline rows from the database into the project's resources. getProject selects rows
 * using the query held in the MpdSettings, and readRow hands each row to readAll, which looks up
 * the resource by uid, builds a Baseline from the row's number, work and cost columns and adds it
 * to that resource's baselines.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;

import java.sql.ResultSet;
import java.sql.SQLException;

class BaselineReader extends AbstractDbReader {
  public BaselineReader(MpdSettings settings) {
    super(settings);
  }

  @Override
  protected String getTableName() {
    return StringDecoder.decode(new byte[] {});
  }

  protected Baseline readAll(ResultSet row) throws SQLException {
    ValueConverterBase converter = getDataSource();
    Resource resource = ((MpdSettings) settings).getProject().getResources()
        .getByUid(converter.<Integer>convertTo(Integer.class, 17, row.getObject(StringDecoder.decode(new byte[] {}))));

    // A row whose resource uid matches no resource yields null and adds no baseline.
    if (resource == null) {
      return null;
    }

    Baseline baseline = new Baseline();

    baseline.setBaselineNumber(converter.<Integer>convertTo(Integer.class, 17, row
        .getObject(StringDecoder.decode(new byte[] {}))));

    baseline.setWork(converter.<Duration>convertTo(Duration.class, 44,
        row.getObject(StringDecoder.decode(new byte[] {}))));

    baseline.setCostValue(converter.<CostValue>convertTo(CostValue.class, 39,
        row.getObject(StringDecoder.decode(new byte[] {}))));

    resource.getBaselines().addBaseline(baseline);

    return baseline;
  }

  void getProject() throws SQLException {
    selectWhere(((MpdSettings) settings).getQuery());
  }

  @Override
  protected Object readRow(ResultSet row) throws SQLException {
    return readAll(row);
  }
}

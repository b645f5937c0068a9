/*
 * Reads rows from a database table through the MspDbReaderBase hooks. getTableName formats a
 * decoded pattern with the query template and the schema name, and readRow hands each row to
 * readAll. readAll reads three columns and converts each through the data source's converter to
 * CalendarUid with code 25. It then formats the result with a decoded format string, normalizes
 * it, and stores it in an IntegerAttributeType under keyTypeOne, keyTypeTwo and keyTypeZero.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.sql.ResultSet;
import java.sql.SQLException;

class TaskDbReader extends MspDbReaderBase {
   private static final String queryTemplate = StringDecoder.decode(new byte[]{});

   public TaskDbReader(MspDbSettings settings) {
      super(settings);
   }

   @Override
   protected String getTableName() {
      return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{queryTemplate, this.getSchemaName()});
   }

   protected IntegerAttributeType readAll(ResultSet resultSet) throws SQLException {
      ValueConverterBase converter = this.getDataSource();
      IntegerAttributeType attributes = new IntegerAttributeType();
      attributes.setValue(ExtraKeys.keyTypeOne, StringUtil.normalize(converter.convertTo(CalendarUid.class, 25, resultSet.getObject(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}))));
      attributes.setValue(ExtraKeys.keyTypeTwo, StringUtil.normalize(converter.convertTo(CalendarUid.class, 25, resultSet.getObject(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}))));
      attributes.setValue(ExtraKeys.keyTypeZero, StringUtil.normalize(converter.convertTo(CalendarUid.class, 25, resultSet.getObject(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}))));
      return attributes;
   }

   @Override
   protected Object readRow(ResultSet resultSet) throws SQLException {
      return this.readAll(resultSet);
   }
}

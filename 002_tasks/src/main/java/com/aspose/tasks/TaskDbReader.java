package com.aspose.tasks;

import com.aspose.tasks.private_.system.OutRef;
import com.aspose.tasks.private_.system.StringUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

class TaskDbReader extends SchemaQueryBase {
   private static final String queryTemplate = StringDecoder.decode(new byte[]{});

   public TaskDbReader(MspDbSettings settings) {
      super(settings);
   }

   @Override
   protected String isTwentyFourHour() {
      return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{queryTemplate, this.getQualifiedTableName()});
   }

   protected IntegerAttributeType readAll(ResultSet resultSet) throws SQLException {
      ValueConverter2 converter = this.getConverter();
      IntegerAttributeType attributes = new IntegerAttributeType();
      attributes.put(ExtraKeys.keyTypeOne, StringUtils.toText(converter.convert(OutRef.class, 25, resultSet.getObject(StringDecoder.decode(new byte[]{}))).getValue(StringDecoder.decode(new byte[]{}))));
      attributes.put(ExtraKeys.keyTypeTwo, StringUtils.toText(converter.convert(OutRef.class, 25, resultSet.getObject(StringDecoder.decode(new byte[]{}))).getValue(StringDecoder.decode(new byte[]{}))));
      attributes.put(ExtraKeys.keyTypeZero, StringUtils.toText(converter.convert(OutRef.class, 25, resultSet.getObject(StringDecoder.decode(new byte[]{}))).getValue(StringDecoder.decode(new byte[]{}))));
      return attributes;
   }

   @Override
   protected Object mapRow(ResultSet resultSet) throws SQLException {
      return this.readAll(resultSet);
   }
}

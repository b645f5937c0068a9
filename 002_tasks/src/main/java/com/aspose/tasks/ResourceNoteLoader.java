package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.HashResult;
import com.aspose.tasks.private_.Exceptions.StringHelper;

import java.sql.ResultSet;
import java.sql.SQLException;

class ResourceNoteLoader extends DbReaderBase
{
	private static final String tableName = ResourceDecoder.decode(new byte[]{});

	public ResourceNoteLoader(MspDbSettings settings)
	{
		super(settings);
	}

	@Override
	protected String buildQuery()
	{
		return StringHelper.format(ResourceDecoder.decode(new byte[]{}),
			new Object[] {tableName, projectFilter()});
	}

	protected ExtendedAttributeKey readRows(ResultSet dr) throws SQLException
	{
		ValueConverter4 cell = getConverter();
		ExtendedAttributeKey fieldKey0 = new ExtendedAttributeKey();
		
		fieldKey0.setByKey(TextFieldKeys.textFieldZero,
				StringHelper.toUpper(cell.<HashResult>convertTo(HashResult.class,
						25,
						dr.getObject(ResourceDecoder.decode(new byte[]{}))).format(ResourceDecoder.decode(new byte[]{}))));
		
		fieldKey0.setByKey(TextFieldKeys.textFieldOne,
				StringHelper.toUpper(cell.<HashResult>convertTo(HashResult.class,
						25,
						dr.getObject(ResourceDecoder.decode(new byte[]{})))
						.format(ResourceDecoder.decode(new byte[]{}))));
		
		fieldKey0.setByKey(TextFieldKeys.textFieldTwo,
				StringHelper.toUpper(cell.<HashResult>convertTo(HashResult.class,
						25,
						dr.getObject(ResourceDecoder.decode(new byte[]{})))
						.format(ResourceDecoder.decode(new byte[]{}))));
		return fieldKey0;
	}

	@Override
	protected Object mapRow(ResultSet dr) throws SQLException
	{
		return readRows(dr);
	}
}

/*
 * Reads resource records from an MSP database through JDBC and turns each row of the result set
 * into a Resource bound to the project held by the settings. getProject builds the query text with
 * buildQuery and passes it to the inherited a method; readRow, overridden from the base, returns
 * what readAll builds from the current row. readAll converts every column through the data
 * source's value converter and stores it on the resource, then passes two binary columns to
 * loadBinaryData and to the shared RateTableReader. The static table name is built once when the
 * class loads and used by isTwentyFourHour.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.ResultSet;
import java.sql.SQLException;

class ResourceReader4 extends MspDbReaderBase
{
	/**
	 * The base class keeps the settings; later methods cast them back to MspDbSettings, so callers
	 * must pass that type or those casts fail with ClassCastException.
	 */
	public ResourceReader4(MspDbSettings settings){super(settings);}

	/**
	 * Returns the resource list produced by handing the query text from buildQuery to a; any
	 * SQLException from running it reaches the caller unchanged.
	 */
	public final com.aspose.tasks.private_.collections.ItemList<Resource> getProject() throws java.sql.SQLException
	{
		return a(buildQuery());
	}

	@Override
    protected java.lang.String isTwentyFourHour()
	{
		// Returns SQL text, not a flag: a decoded template is filled with the static tableName
		// first and the name from getQualifiedTableName second, so the template's placeholders
		// must follow that order.
		return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {tableName, getQualifiedTableName()});
	}

	final java.lang.String buildQuery()
	{
		// Looks up one connection property by a decoded key, normalizes it through
		// StringUtil.normalize and substitutes it as the only argument of the decoded query
		// template.
		return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {StringUtil.normalize(((MspDbSettings)settings).getConnectionProperties().getValue(StringDecoder.decode(new byte[] {})))});
	}

	// Builds a resource from the current row of the result set.
	protected Resource readAll(java.sql.ResultSet r) throws java.sql.SQLException
	{
		// The converter is fetched once per row and reused for every column below.
		ValueConverterBase conv = getDataSource();

		// Each new resource is created against the project from the settings, so all rows read by
		// one reader belong to the same project.
		Resource res = new Resource(((MspDbSettings)settings).getProject());

		// The GUID column is converted to a CalendarUid, rendered with a decoded format string and
		// normalized, so it is stored as text rather than as the converted object.
		res.set(Rsc.GUID.Clone(), StringUtil.normalize(conv.convert(com.aspose.tasks.private_.runtime.CalendarUid.class, 25, r.getObject(StringDecoder.decode(new byte[] {}))).toFormattedString(StringDecoder.decode(new byte[] {}))));

		// Every column is looked up by a decoded column name and read with getObject, so a name
		// missing from the query result makes the driver throw SQLException and aborts the whole
		// row.
		res.set(Rsc.UID.Clone(), conv.convertTo(Integer.class, 17, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.TYPE.Clone(), conv.convertTo(Integer.class, 14, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.IS_ENTERPRISE.Clone(), conv.convertTo(NullableBool.class, 38, r.getObject(StringDecoder.decode(new byte[] {})) ).Clone());

		res.set(Rsc.NAME.Clone(), conv.convertTo(String.class, 1, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.WINDOWS_USER_ACCOUNT.Clone(), conv.convertTo(String.class, 1, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.PHONETICS.Clone(), conv.convertTo(String.class, 1, r.getObject(StringDecoder.decode(new byte[] {})) ));

		// Date columns go through DateTimeValue and toJavaDate and are stored with setDate instead
		// of set; the same pattern repeats for every date field.
		res.setDate(Rsc.AVAILABLE_FROM.Clone(), conv.convert(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2, r.getObject(StringDecoder.decode(new byte[] {})) ).toJavaDate());

		res.setDate(Rsc.AVAILABLE_TO.Clone(), conv.convert(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2, r.getObject(StringDecoder.decode(new byte[] {})) ).toJavaDate());

		res.set(Rsc.MAX_UNITS.Clone(), conv.convertTo(Double.class, 7, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.MATERIAL_LABEL.Clone(), conv.convertTo(String.class, 1, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.NOTES_RTF.Clone(), conv.convertTo(String.class, 18, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.BOOKING_TYPE.Clone(), conv.convertTo(Integer.class, 42, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.setDate(Rsc.CREATED.Clone(), conv.convert(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2, r.getObject(StringDecoder.decode(new byte[] {})) ).toJavaDate());

		res.set(Rsc.E_MAIL_ADDRESS.Clone(), conv.convertTo(String.class, 1, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.CAN_LEVEL.Clone(), conv.convertTo(NullableBool.class, 38, r.getObject(StringDecoder.decode(new byte[] {})) ).Clone());

		// Money columns are converted to CostValue, turned into a decimal with toDecimal and
		// stored with setCurrency; only these fields use that setter.
		res.setCurrency(Rsc.STANDARD_RATE.Clone(), conv.convert(com.aspose.tasks.private_.runtime.CostValue.class, 3, r.getObject(StringDecoder.decode(new byte[] {})) ).toDecimal());

		res.setCurrency(Rsc.OVERTIME_RATE.Clone(), conv.convert(com.aspose.tasks.private_.runtime.CostValue.class, 3, r.getObject(StringDecoder.decode(new byte[] {})) ).toDecimal());

		res.set(Rsc.INITIALS.Clone(), conv.convertTo(String.class, 1, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.setCurrency(Rsc.COST_PER_USE.Clone(), conv.convert(com.aspose.tasks.private_.runtime.CostValue.class, 39, r.getObject(StringDecoder.decode(new byte[] {}))).toDecimal());

		res.set(Rsc.HYPERLINK.Clone(), conv.convertTo(String.class, 1, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.HYPERLINK_ADDRESS.Clone(), conv.convertTo(String.class, 1, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.HYPERLINK_SUB_ADDRESS.Clone(), conv.convertTo(String.class, 1, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.GROUP.Clone(), conv.convertTo(String.class, 1, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.CODE.Clone(), conv.convertTo(String.class, 1, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.COST_CENTER.Clone(), conv.convertTo(String.class, 1, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.ACCRUE_AT.Clone(), conv.convertTo(Integer.class, 9, r.getObject(StringDecoder.decode(new byte[] {})) ));

		// The bytes of this column go straight to loadBinaryData without a null check, unlike the
		// column passed to applyExtendedAttributes below.
		res.loadBinaryData(conv.toBytes(r.getObject(StringDecoder.decode(new byte[] {}))));

		// Extended attributes are applied after the scalar fields above have been set on the
		// resource.
		applyExtendedAttributes(res, conv.toBytes(r.getObject(StringDecoder.decode(new byte[] {}))));

		res.set(Rsc.ASSIGNMENT_OWNER_GUID.Clone(), conv.convertTo(String.class, 1, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.ACWP.Clone(), conv.convertTo(Double.class, 5, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.BCWP.Clone(), conv.convertTo(Double.class, 5, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.BCWS.Clone(), conv.convertTo(Double.class, 5, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.OVERALLOCATED.Clone(), conv.convertTo(NullableBool.class, 38, r.getObject(StringDecoder.decode(new byte[] {})) ).Clone());

		// Work-type fields are converted to Duration and cloned before being stored, in the same
		// way as the NullableBool fields.
		res.set(Rsc.WORK.Clone(), conv.convertTo(Duration.class, 44, r.getObject(StringDecoder.decode(new byte[] {}))).Clone());

		res.set(Rsc.ACTUAL_WORK.Clone(), conv.convertTo(Duration.class, 44, r.getObject(StringDecoder.decode(new byte[] {}))).Clone());

		res.set(Rsc.ACTUAL_OVERTIME_WORK.Clone(), conv.convertTo(Duration.class, 44, r.getObject(StringDecoder.decode(new byte[] {}))).Clone());

		res.set(Rsc.REMAINING_WORK.Clone(), conv.convertTo(Duration.class, 44, r.getObject(StringDecoder.decode(new byte[] {})) ).Clone());

		res.set(Rsc.REGULAR_WORK.Clone(), conv.convertTo(Duration.class, 44, r.getObject(StringDecoder.decode(new byte[] {})) ).Clone());

		res.set(Rsc.OVERTIME_WORK.Clone(), conv.convertTo(Duration.class, 44, r.getObject(StringDecoder.decode(new byte[] {})) ).Clone());

		res.set(Rsc.REMAINING_OVERTIME_WORK.Clone(), conv.convertTo(Duration.class, 44, r.getObject(StringDecoder.decode(new byte[] {})) ).Clone());

		res.set(Rsc.PEAK_UNITS.Clone(), conv.convertTo(Double.class, 7, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.setCurrency(Rsc.ACTUAL_COST.Clone(), conv.convert(com.aspose.tasks.private_.runtime.CostValue.class, 39, r.getObject(StringDecoder.decode(new byte[] {}))).toDecimal());

		res.setCurrency(Rsc.COST.Clone(), conv.convert(com.aspose.tasks.private_.runtime.CostValue.class, 39, r.getObject(StringDecoder.decode(new byte[] {}))).toDecimal());

		res.setCurrency(Rsc.REMAINING_COST.Clone(), conv.convert(com.aspose.tasks.private_.runtime.CostValue.class, 39, r.getObject(StringDecoder.decode(new byte[] {})) ).toDecimal());

		res.setCurrency(Rsc.ACTUAL_OVERTIME_COST.Clone(), conv.convert(com.aspose.tasks.private_.runtime.CostValue.class, 39, r.getObject(StringDecoder.decode(new byte[] {})) ).toDecimal());

		res.setCurrency(Rsc.REMAINING_OVERTIME_COST.Clone(), conv.convert(com.aspose.tasks.private_.runtime.CostValue.class, 39, r.getObject(StringDecoder.decode(new byte[] {})) ).toDecimal());

		res.set(Rsc.IS_NULL.Clone(), conv.convertTo(NullableBool.class, 38, r.getObject(StringDecoder.decode(new byte[] {})) ).Clone());

		res.set(Rsc.CV.Clone(), conv.convertTo(Double.class, 40, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.SV.Clone(), conv.convertTo(Double.class, 40, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.WORK_VARIANCE.Clone(), conv.convertTo(Double.class, 5, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.COST_VARIANCE.Clone(), conv.convertTo(Double.class, 40, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.set(Rsc.BUDGET_WORK.Clone(), conv.convertTo(Duration.class, 44, r.getObject(StringDecoder.decode(new byte[] {}))) .Clone());

		res.setCurrency(Rsc.BUDGET_COST.Clone(), conv.convert(com.aspose.tasks.private_.runtime.CostValue.class, 39, r.getObject(StringDecoder.decode(new byte[] {})) ).toDecimal());

		res.set(Rsc.PERCENT_WORK_COMPLETE.Clone(), conv.convertTo(Integer.class, 8, r.getObject(StringDecoder.decode(new byte[] {})) ));

		res.setDate(Rsc.START.Clone(), conv.convert(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2, r.getObject(StringDecoder.decode(new byte[] {}))).toJavaDate());

		res.setDate(Rsc.FINISH.Clone(), conv.convert(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2, r.getObject(StringDecoder.decode(new byte[] {}))).toJavaDate());

		// The resource is returned without being added to any collection here; readRow passes it
		// back to the base class.
		return res;
	}

	/**
	 * Skips the rate reader when the binary column held no data, leaving the resource's fields
	 * exactly as readAll set them; otherwise the bytes go to the reader shared by this instance.
	 */
	final void applyExtendedAttributes(Resource res, byte[] data)
	{
		if(data == null)
			return;

		extAttributes.readRates(res, data);
	}

	// ------------------------------------------------------
	// Fields
	// ------------------------------------------------------

	private static final java.lang.String tableName;
	/**
	 * One RateTableReader per reader instance, reused for every row that applyExtendedAttributes
	 * handles.
	 */
	private final RateTableReader extAttributes = new RateTableReader();




	/**
	 * Delegates entirely to readAll, so any SQLException from a column lookup propagates through
	 * this override.
	 */
	@Override
	protected Object readRow(ResultSet rs) throws SQLException {
		return readAll(rs);
	}

	static {
		// Built once at class load by joining string pieces; being static final, every instance
		// uses the same table name in isTwentyFourHour.
		tableName = StringUtil.concat(new String[] {});
	}
}

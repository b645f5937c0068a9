/*
 * Turns rows of a database table into baselines attached to resources of the project being loaded.
 * openConnection runs selectWhere with the query held in the MPD settings. readRow hands each row
 * to readRows, which finds the resource, fills a new baseline from converted column values and
 * appends it to that resource's baselines.
 */
package com.aspose.tasks;

class BaselineReader3 extends AbstractDbReader {

	public BaselineReader3(MpdSettings parameters) {
		super(parameters);
	}

	@Override
	protected String getTableName() {
		return StringDecoder.decode(new byte[] {});
	}

	protected Baseline readRows(java.sql.ResultSet rset) throws java.sql.SQLException {
		ValueConverterBase model = getDataSource();
		// The resource is looked up by a UID read from the row; a row whose UID matches no
		// resource returns null and adds nothing.
		Resource targetResource = ((MpdSettings) settings).getProject().getResources().getByUid(
				(int) model.<Integer> convertTo(Integer.class, 17, rset.getObject(StringDecoder.decode(new byte[] {}))));
		if (targetResource == null) {
			return null;
		}
		Baseline targetBaseline = new Baseline();
		targetBaseline.setBaselineNumber((int) model.<Integer> convertTo(Integer.class, 17,
				rset.getObject(StringDecoder.decode(new byte[] {}))));
		targetBaseline.setWork(
				(Duration) model.convertTo(Duration.class, 44, rset.getObject(StringDecoder.decode(new byte[] {}))));
		targetBaseline.setCostValue(
				(com.aspose.tasks.private_.runtime.CostValue) model.convertTo(com.aspose.tasks.private_.runtime.CostValue.class, 39,
						rset.getObject(StringDecoder.decode(new byte[] {}))));
		// The baseline is added only after every field is converted, so a failed conversion leaves
		// the resource's baseline list unchanged.
		targetResource.getBaselines().add(targetBaseline);
		return targetBaseline;
	}

	void openConnection() throws java.sql.SQLException {
		selectWhere(((MpdSettings) settings).getQuery());
	}

	@Override
	protected Object readRow(java.sql.ResultSet rset) throws java.sql.SQLException {
		return readRows(rset);
	}

}

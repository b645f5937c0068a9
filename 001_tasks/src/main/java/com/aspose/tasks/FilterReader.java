/*
 * Reads a Filter from record bytes. The uid and name come from varData, and the menu flag comes
 * from fixedData. The summary-row flag and the criteria come from the entry that varMeta2 holds
 * under the subclass's filter id, parsed by the subclass's criteria parser.
 */
package com.aspose.tasks;

abstract class FilterReader {

	protected abstract FilterCriteriaParser getCriteriaParser();
	protected abstract int getFilterId();
	
	public final Filter readFilter(ByteSlice fixedData, ByteSlice varData,
			MaskedIdMap<ByteSlice> varMeta2) {
		Filter filter = new Filter();
		
		filter.setUid(ByteWriter.readInt32(varData.getArray(), 0));
		filter.setName(ByteWriter.readString(varData.getArray(), 4));
		
		// An invalid fixed slice leaves the menu flag false.
		filter.setShowInMenu(fixedData.isValid() && (fixedData.getByte(8) & 8) != 0);
		filter.setFilterType(((int)varData.getByte(108) & 0xFF) == 1 ? 1 : 0);
		
		boolean notFound;
		
		ByteSlice[] _varData2 = {new ByteSlice() };
		notFound = varMeta2 == null || !varMeta2.tryGetValue(getFilterId(), _varData2);
		
		ByteSlice varData2 = _varData2[0];
		

		// Without a valid filter entry, the filter keeps only its uid, name, menu flag and type.
		if (notFound || !varData2.isValid())
			return filter;
		
		filter.setShowRelatedSummaryRows(( ((int)varData2.getByte(4) & 0xFF) & 1) == 1);
		filter.setCriteria(getCriteriaParser().findCriteria(varData2.getArray(), 0, -1));
		
		return filter;
	}
}

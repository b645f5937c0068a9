/*
 * Table reader with fixed keys, header 1, title 2 and data -1. Its readTableData body is empty.
 */
package com.aspose.tasks;

/**
 \class SimpleTableLayout
 \ingroup compound
 */
class SimpleTableLayout extends BaseTableReader
{
	@Override
	protected int getDataKey () {
		return -1;
	}


	@Override
	protected int getTitleKey () {
		return 2;
	}


	@Override
	protected int getHeaderKey () {
		return 1;
	}


	@Override
	protected void readTableData (byte[] data) {}
}

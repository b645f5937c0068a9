/*
 * Reads outline-code rows from a database table and adds each one as an OutlineCode to a task or
 * resource of the project in the MpdSettings. The converter is fetched from getDataSource once in
 * the constructor and reused for every row. openConnection runs the settings' query through
 * selectWhere and resolves each binding's owner. Afterwards it disposes the iterator when it is a
 * ClosableIterator, even if a row fails.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class OutlineCodeBindingLoader extends AbstractDbReader {
	public OutlineCodeBindingLoader(MpdSettings settings) {
		super(settings);
		converter = getDataSource();
	}

	private final ValueConverterBase converter;

	@Override
	protected String getTableName() {
		return StringDecoder.decode(new byte[] {});
	}

	/**
	 * The object type goes into type and the uid into index, which are the two fields resolveOwner
	 * reads back.
	 */
	protected OutlineCodeBinding readRows(ResultSet rs) throws SQLException {
		int objectType = converter.convertTo(Integer.class, 17,
				rs.getObject(StringDecoder.decode(new byte[] {}))).intValue();
		int fieldId = converter.convertTo(Integer.class, 17,
				rs.getObject(StringDecoder.decode(new byte[] {}))).intValue();
		int uid = converter.convertTo(Integer.class, 17,
				rs.getObject(StringDecoder.decode(new byte[] {}))).intValue();
		String value = converter.convertTo(String.class, 1,
				rs.getObject(StringDecoder.decode(new byte[] {})));
		OutlineCodeBinding outlineCodeBinding = new OutlineCodeBinding();
		outlineCodeBinding.setType(objectType);
		outlineCodeBinding.setFieldId(fieldId);
		outlineCodeBinding.setIndex(uid);
		outlineCodeBinding.setValue(value);
		return outlineCodeBinding;
	}

	/**
	 * Type 0 looks the uid up among the root task's children, and type 1 among the resources.
	 * Other types add nothing, and a null lookup result is ignored by addToTask and addToResource.
	 */
	private void resolveOwner(OutlineCodeBinding outlineCodeBinding) {
		switch (outlineCodeBinding.getType()) {
		case 0:
			outlineCodeBinding.addToTask(((MpdSettings) this.settings).getProject().getRootTask().getChildren().getByUid(outlineCodeBinding.getIndex()));
			break;
		case 1:
			outlineCodeBinding
					.addToResource(((MpdSettings) this.settings).getProject().getResources().getByUid(outlineCodeBinding.getIndex()));
			break;
		default:
			break;
		}
	}

	final void openConnection() throws SQLException {
		Iterator iterator_ = selectWhere(((MpdSettings) this.settings).getQuery()).iterator();
		try {
			while (iterator_.hasNext()) {
				OutlineCodeBinding binding = (OutlineCodeBinding) iterator_.next();
				resolveOwner(binding);
			}
		} finally {
			// Release the iterator if it holds resources.
			if (TypeUtil.isInstance(iterator_, ClosableIterator.class)) {
				((ClosableIterator) iterator_).dispose();
			}
		}
	}

	@Override
	protected Object readRow(ResultSet row) throws SQLException {
		return readRows(row);
	}

}

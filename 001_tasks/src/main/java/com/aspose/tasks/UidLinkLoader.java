/*
 * Loads outline code links from a database table and attaches each one to a task or resource of
 * the project held by the settings. openConnection runs the settings query through selectWhere,
 * and readRow turns each row into an OutlineCodeAdder. resolveItem then dispatches the link by its
 * type.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class UidLinkLoader extends AbstractDbReader {
	private final ValueConverterBase valueReader;

	public UidLinkLoader(MpdSettings settings) {
		super(settings);
		// The value converter is taken once here and reused for every row.
		this.valueReader = this.getDataSource();
	}

	@Override
	protected String getTableName() {
		return StringDecoder.decode(new byte[]{});
	}

	protected OutlineCodeAdder readAll(ResultSet reader) throws SQLException {
		// Three integer columns and one string column are converted; the integers become the link
		// type, the field id and the uid used for lookup.
		int type = this.valueReader.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))).intValue();
		int code = this.valueReader.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))).intValue();
		int uid = this.valueReader.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))).intValue();
		String value = this.valueReader.convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[]{})));
		OutlineCodeAdder link = new OutlineCodeAdder();
		link.setType(type);
		link.setFieldId(code);
		link.setIndex(uid);
		link.setValue(value);
		return link;
	}

	private void resolveItem(OutlineCodeAdder link) {
		// Type 0 looks up the uid among the root task's children and type 1 among the project's
		// resources; any other type is ignored.
		switch (link.getType()) {
			case 0: {
				Task task = ((MpdSettings) this.settings).getProject().getRootTask().getChildren().getByUid(link.getIndex());
				link.addOutlineCodeToTask(task);
				break;
			}
			case 1: {
				link.addOutlineCodeToResource(((MpdSettings) this.settings).getProject().getResources().getByUid(link.getIndex()));
				break;
			}
		}
	}

	@Override
	protected Object readRow(ResultSet reader) throws SQLException {
		return this.readAll(reader);
	}

	final void openConnection() throws SQLException {
		Iterator iterator = this.selectWhere(((MpdSettings) this.settings).getQuery()).iterator();
		try {
			while (iterator.hasNext()) {
				this.resolveItem((OutlineCodeAdder) iterator.next());
			}
		} finally {
			// The iterator is disposed even if resolving a row throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}

/*
 * Builds a table of the project's resources: one string row per resource holding its UID as text
 * and its name, followed by whatever appendExtendedAttributes adds from that resource's extended
 * attributes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ResourceTableBuilder extends AbstractTableBuilder
{
	public ResourceTableBuilder(com.aspose.tasks.Project p) {
		super(p);
		setName(StringDecoder.decode(new byte[] {  }));
		setTitle(StringDecoder.decode(new byte[] {  }));
		getHeaders().setItem(0, StringDecoder.decode(new byte[] {  }));
		getHeaders().setItem(1, StringDecoder.decode(new byte[] {  }));
		// Runs last, so the name, title and headers 0 and 1 are set before rows are filled; it
		// relies on the project handed to super.
		loadResources();
	}

	private void loadResources() {
		com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.Resource> resources = new com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.Resource>(getProject().getResources());
		// Rows are replaced, not appended to, so each call rebuilds the table from scratch.
		setRows(new com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.private_.collections.ItemList<String>>());
		Iterator iterator = resources.iterator();
		try {
			while (iterator.hasNext()) {
				com.aspose.tasks.Resource res = (com.aspose.tasks.Resource) iterator.next();
				setCurrentRow(new com.aspose.tasks.private_.collections.ItemList<String>());
				getCurrentRow().addItem(NumericParser.toText(res.getValue(Integer.class, Rsc.UID.Clone())));
				getCurrentRow().addItem(res.getValue(String.class, Rsc.NAME.Clone()));
				getRows().addItem(appendExtendedAttributes(getCurrentRow(), res.getExtendedAttributes()));
			}
		}
		finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}

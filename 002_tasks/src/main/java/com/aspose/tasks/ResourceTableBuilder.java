/*
 * Builds a table of the project's resources. Two leading columns are inserted in the header. Each
 * row holds a resource's UID text and name, followed by whatever appendExtendedAttributes adds
 * from its extended attributes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceTableBuilder extends ExtendedAttributeFieldList {
	public ResourceTableBuilder(com.aspose.tasks.Project project) {
		super(project);
		this.setTitle(StringDecoder.decode(new byte[] {}));
		this.setSubtitle(StringDecoder.decode(new byte[] {}));
		getHeader().insertItem(0, StringDecoder.decode(new byte[] {}));
		getHeader().insertItem(1, StringDecoder.decode(new byte[] {}));
		loadResources();
	}

	private void loadResources() {
		// Iterates a new ItemList built from getResources() and sets a fresh rows list, so each
		// call rebuilds the table from scratch.
		ItemList resources = new ItemList<>(getProject().getResources());
		this.setRows(new ItemList<ItemList<String>>());
		Iterator iterator = resources.iterator();
		try {
			while (iterator.hasNext()) {
				com.aspose.tasks.Resource resource = (com.aspose.tasks.Resource) iterator.next();
				// A new values list is set for each resource, because getValues() is the row being
				// built.
				this.setValues(new ItemList<String>());
				this.getValues().addItem(
						NumericParser.toText((Integer) resource.getTypedAttribute(Integer.class, Rsc.UID.Clone())));

				this.getValues().addItem(resource.getTypedAttribute(String.class, Rsc.NAME.Clone()));
				this.getRows().addItem(
						this.appendExtendedAttributes(this.getValues(), resource.getExtendedAttributes()));

			}

		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}

/*
 * Writes extended attribute values from grouped rows of strings onto matching project resources,
 * looking up field ids by name in a code table.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ResourceExtendedAttributeAssigner extends ExtendedAttributeWriter5 {

	ResourceExtendedAttributeAssigner(Project project, LocalizedStringTable table) {
		super(project, table);
	}

	@Override
	protected int getFieldId(String name) {
		return ErrorCodeTable.getInstance().lookupCode(name);
	}

	@Override
	void initialize() {
		Iterator<com.aspose.tasks.private_.collections.ItemList<String>> rowIterator = getContext().getGroups().iterator();
		try {
			while (true) {
				if (rowIterator.hasNext()) {
					com.aspose.tasks.private_.collections.ItemList<String> row = rowIterator.next();
					// Skips empty rows, every row when the id column is missing, and rows whose
					// parsed id matches no resource.
					if (row.size() <= 0) {
						continue;
					}

					// The column index is looked up again for every row.
					int uidColumn = getContext().indexOf(StringDecoder.decode(new byte[] {}));
					if (uidColumn <= -1) {
						continue;
					}

					Resource resource = getProject().getResources().getByUid(ExtendedAttributeParser.parseInt(row.get(uidColumn)));
					if (resource == null) {
						continue;
					}

					writeExtendedAttributes(resource.getExtendedAttributes(), row);
					continue;
				}

				// The loop ends only when the iterator is exhausted.
				break;
			}

		} finally {
			if (TypeUtil.isInstance(rowIterator, ClosableIterator.class))
				((ClosableIterator) rowIterator).dispose();
		}
	}
}

/*
 * Adds a Baseline to each resource that is named by UID in the rows of the context's groups.
 * initialize finds the UID column, parses each non-empty row's cell as an integer, fills a new
 * Baseline through applyBaselineFields and appends it to the matching resource.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class BaselineLoader3 extends BaselineFieldReader {
	BaselineLoader3(Project project, LocalizedStringTable tableDef) {
		super(project, tableDef);
	}

	@Override
	void initialize() {
		final int pid = getContext().indexOf(StringDecoder.decode(new byte[] {}));
		// When the column is absent, indexOf returns -1 and no baselines are loaded at all.
		if (pid == -1) {
			return;
		}
		Iterator iterator = getContext().getGroups().iterator();
		try {
			while (iterator.hasNext()) {
				ItemList<String> row = (ItemList<String>)iterator.next();
				if (row.size() <= 0) continue;
				Resource res = getProject().getResources().getByUid(MppExtendedAttributeParser.parseIntValue((String)row.get(pid)));
				// Rows whose UID matches no resource are skipped silently.
				if (res == null) continue;
				Baseline b = new Baseline();
				applyBaselineFields(b, row);
				res.getBaselines().addBaseline(b);
			}
		} finally {
			// Disposal sits in finally, so a ClosableIterator is released even when parsing a row
			// throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator)iterator).dispose();
			}
		}
	}
}

/*
 * Builds view data from the project's blocks. buildView parses block 1 into sparse entries, copies
 * each slice into a byte array keyed by its entry id, and stores the result as the dictionary that
 * createViewFactory hands to GanttChartViewReader. It then installs ResourceUsageViewLoader and
 * sets block 3 as extended data only when that block exists.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class ProjectDataLoader extends ProjectViewBuilder {
	public ProjectDataLoader(Project project) {
		super(project);
	}

	@Override
	protected ViewDataReader createViewFactory() {
		return new GanttChartViewReader(getDictionary());
	}

	@Override
	protected void buildView() {
		MemoryStream input = null;

		try {
			input = new MemoryStream(getBlockData().get_Item(1));
			GenericDictionary<Integer, byte[]> values = new Dictionary<Integer, byte[]>();
			for (KeyValuePair<Integer, ByteSlice> entry : new SparseEntryReader(input.toArray()).getEntries()) {
				values.set_Item(entry.getKey(), entry.getValue().toArray());
			}
			setDictionary(values);
		} finally {
			if (input != null) {
				input.dispose();
			}
		}

		setUsageHelper(new ResourceUsageViewLoader());
		if (getBlockData().containsKey(3)) {
			setExtendedData(getBlockData().get_Item(3));
		}
	}
}

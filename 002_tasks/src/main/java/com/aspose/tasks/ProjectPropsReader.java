/*
 * Copies document properties into a Project. From the first loaded property set it takes ids 2, 14
 * and 15 as category, manager and company. From the second set it rebuilds the custom properties
 * from every named property and reads the hyperlink base from one named entry's bytes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import java.util.Map;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ProjectPropsReader {
	public final void readProperties(com.aspose.tasks.Project context, byte[] value) {
		ItemListLoader reader = new ItemListLoader();
		reader.load(value);
		// Each part runs only if enough property sets were loaded; with none, the project is left
		// unchanged.
		if (reader.getItems().size() >= 1) {
			Map summaryProperties = ((PropertySetParser) reader.getItems().get(0)).getProperties();
			if (summaryProperties.containsKey(2)) {
				context.set(Prj.CATEGORY.Clone(), (String) summaryProperties.get(Integer.valueOf(2)));

			}

			if (summaryProperties.containsKey(14)) {
				context.set(Prj.MANAGER.Clone(), (String) summaryProperties.get(Integer.valueOf(14)));

			}

			if (summaryProperties.containsKey(15)) {
				context.set(Prj.COMPANY.Clone(), (String) summaryProperties.get(Integer.valueOf(15)));

			}

		}

		if (reader.getItems().size() >= 2) {
			PropertySetParser docSummaryProperties = (PropertySetParser) reader.getItems().get(1);

			CustomProjectPropertyCollection customProps = context.getCustomProps();
			// Custom properties are cleared before refilling, so existing ones are dropped even if
			// the second set has no named properties.
			customProps.clear();
			Iterator iterator = docSummaryProperties.getNamedProperties().entrySet().iterator();
			try {
				while (iterator.hasNext()) {
					Map.Entry prop = (Map.Entry) iterator.next();

					customProps.add((String) prop.getKey(), prop.getValue());
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}
			if (docSummaryProperties.getNamedProperties().containsKey(hyperlinkBaseKey)) {
				context.set(Prj.HYPERLINK_BASE.Clone(),
						ByteWriter.bytesToString(TypeUtil.cast(
								docSummaryProperties.getNamedProperties().get(hyperlinkBaseKey), byte[].class)));

			}

		}

	}

	private static final String hyperlinkBaseKey = StringDecoder.decode(new byte[] {});
}

/*
 * Holds one block of project settings text: a title key/value pair, header lines, a list of
 * sections (each a list of lines), footer lines and the owning project. toString renders the
 * title, the header and the sections as text. The constructor sets headerText from the project's
 * currency symbol, and the other parts are filled through the setters afterwards. Sections must be
 * set before toString runs, because it calls size() on them. Footer and headerText are stored
 * here, but toString does not write them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

abstract class BaseSettingsBlock {
	private ItemList<String> header;
	private String headerText;
	private ItemList<String> footer;
	private Project project;
	private ItemList<ItemList<String>> sections;
	private String titleKey;
	private String titleValue;

	protected BaseSettingsBlock(Project projData) {
		this.setProject(projData);
		this.setHeaderText(projData.get(Prj.CURRENCY_SYMBOL.Clone()));
	}

	final ItemList<String> getHeader() {
		return header;
	}

	final void setHeader(ItemList<String> value) {
		header = value;
	}

	final String getHeaderText() {
		return headerText;
	}

	final void setHeaderText(String value) {
		headerText = value;
	}

	final ItemList<String> getFooter() {
		return footer;
	}

	final void setFooter(ItemList<String> value) {
		footer = value;
	}

	final Project getProject() {
		return project;
	}

	private void setProject(Project value) {
		project = value;
	}

	final ItemList<ItemList<String>> getSections() {
		return sections;
	}

	final void setSections(ItemList<ItemList<String>> value) {
		sections = value;
	}

	final String getTitleKey() {
		return titleKey;
	}

	final void setTitleKey(String value) {
		titleKey = value;
	}

	final String getTitleValue() {
		return titleValue;
	}

	final void setTitleValue(String value) {
		titleValue = value;
	}

	@Override
	public String toString() {
		TextBuilder builder = new TextBuilder(4096);
		ProjectFieldFormatter.writeElement(builder, getTitleKey(), getTitleValue());
		builder.append(StringDecoder.decode(new byte[] {}));
		ProjectFieldFormatter.writeElements(builder, getHeader());
		builder.append(StringDecoder.decode(new byte[] {}));
		// Each section is written as a string list with fixed text before and after it. When there
		// are no sections, two pieces of fixed text are written instead.
		if (getSections().size() > 0) {
			Iterator<ItemList<String>> iterator = getSections().iterator();
			try {
				while (iterator.hasNext()) {
					ItemList<String> element = iterator.next();
					builder.append(StringDecoder.decode(new byte[] {}));
					ProjectFieldFormatter.writeStringList(builder, element);
					builder.append(StringDecoder.decode(new byte[] {}));
				}
			} finally {
				// This runs even when writing a section throws, so an iterator that is a
				// ClosableIterator is always disposed.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}
		} else {
			builder.append(StringDecoder.decode(new byte[] {}));
			builder.append(StringDecoder.decode(new byte[] {}));
		}

		// The end marker is written after the sections in both branches.
		ProjectFieldFormatter.writeEnd(builder);

		return builder.toString();
	}
}

/*
 * Holds a project's format settings (symbol list, separator, names, string groups, header and
 * footer) in plain mutable fields and renders them as text in toString through
 * ProjectFieldFormatter. The constructor stores the project first and then seeds the separator
 * from the project's CURRENCY_SYMBOL value, so the project must be non-null. toString writes the
 * header/footer element and then the symbols. Next it writes either each group between literal
 * pieces or, when there are no groups, two literal pieces, and it closes with writeEnd.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

abstract class AbstractFormatSettings {

	private ItemList<String> symbols;
	private String separator;
	private ItemList<String> names;
	private Project project;
	private ItemList<ItemList<String>> groups;
	private String header;
	private String footer;

	protected AbstractFormatSettings(final Project project) {
		setProject(project);
		setSeparator(project.get(Prj.CURRENCY_SYMBOL.Clone()));
	}

	final ItemList<String> getSymbols() {
		return symbols;
	}

	final void setSymbols(final ItemList<String> value) {
		symbols = value;
	}

	final String getSeparator() {
		return separator;
	}

	final void setSeparator(final String value) {
		separator = value;
	}

	final ItemList<String> getNames() {
		return names;
	}

	final void setNames(final ItemList<String> value) {
		names = value;
	}

	final Project getProject() {
		return project;
	}

	private void setProject(final Project value) {
		project = value;
	}

	final ItemList<ItemList<String>> getGroups() {
		return groups;
	}

	final void setGroups(final ItemList<ItemList<String>> value) {
		groups = value;
	}

	final String getHeader() {
		return header;
	}

	final void setHeader(final String value) {
		header = value;
	}

	final String getFooter() {
		return footer;
	}

	final void setFooter(final String value) {
		footer = value;
	}

	@Override
	public String toString() {
		TextBuilder writer = new TextBuilder(4096);
		ProjectFieldFormatter.writeElement(writer, getHeader(), getFooter());
		writer.append(StringDecoder.decode(new byte[] {}));
		ProjectFieldFormatter.writeElements(writer, getSymbols());
		writer.append(StringDecoder.decode(new byte[] {}));
		if (getGroups().size() > 0) {
			Iterator<ItemList<String>> iterator = getGroups().iterator();
			try {
				while (iterator.hasNext()) {
					ItemList<String> group = iterator.next();
					writer.append(StringDecoder.decode(new byte[] {}));
					ProjectFieldFormatter.writeStringList(writer, group);
					writer.append(StringDecoder.decode(new byte[] {}));
				}
			}
			finally {
				// Runs in finally so a closable iterator is disposed even when writing a group
				// throws.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}
		}
		else {
			writer.append(StringDecoder.decode(new byte[] {}));
			writer.append(StringDecoder.decode(new byte[] {}));
		}

		ProjectFieldFormatter.writeEnd(writer);
		return writer.toString();
	}

}

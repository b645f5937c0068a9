package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class TextSource {
	private final ExtendedAttributeValue source;

	public TextSource(ExtendedAttributeValue source) {
		this.source = source;
	}

	private String collectText(AssignmentList<FieldValue> tokens) {
		TextBuilder result = new TextBuilder();

		Iterator iterator = tokens.iterator();

		while (iterator.hasNext()) {
			Object loopVar = iterator.next();
			FieldValue token = (FieldValue) loopVar;
			IndexedFormatter enumeration = TypeUtil.as(token, IndexedFormatter.class);
			if (enumeration != null) {
				result.append(enumeration.toLabel());
			} else {
				FormulaFunction function = TypeUtil.as(token, FormulaFunction.class);
				if (function != null) {
					result.append(function.formatCall());
				} else {
					result.append(token);
				}
			}
		}

		return result.toString();
	}

	public final String getText() {
		if (this.source.getRawValue() != null) {
			return this.source.getRawValue();
		} else {
			try {
				TokenParser tree = new ExtendedAttributeFieldResolver();
				tree.parse(this.source);
				if (tree.getTokens() != null) {
					return this.collectText(tree.getTokens());
				}
			} catch (FormatException e) {
				;
			}

			return StringUtil.EMPTY;
		}
	}

	public final byte[] getBytes() {
		return ByteWriter.stringToUtf16Bytes(this.getText());
	}
}

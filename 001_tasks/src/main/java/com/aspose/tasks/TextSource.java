/*
 * Produces the display text of an extended attribute value: its stored text when present,
 * otherwise a formula string rebuilt from the parsed token list. getBytes encodes whichever text
 * getText returns.
 */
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

	/**
	 * Field references are written in reference form and function tokens as formula strings, while
	 * any other token is appended to the builder as is, in list order.
	 */
	private String collectText(AssignmentList<TypedValue> tokens) {
		TextBuilder result = new TextBuilder();

		Iterator iterator = tokens.iterator();

		while (iterator.hasNext()) {
			Object loopVar = iterator.next();
			TypedValue token = (TypedValue) loopVar;
			FieldReference enumeration = TypeUtil.as(token, FieldReference.class);
			if (enumeration != null) {
				result.append(enumeration.formatReference());
			} else {
				FunctionToken function = TypeUtil.as(token, FunctionToken.class);
				if (function != null) {
					result.append(function.toFormulaString());
				} else {
					result.append(token);
				}
			}
		}

		return result.toString();
	}

	public final String getText() {
		if (this.source.getText() != null) {
			return this.source.getText();
		} else {
			try {
				FilterParser tree = new ExtendedAttributeFieldResolver();
				tree.parse(this.source);
				if (tree.getOutput() != null) {
					return this.collectText(tree.getOutput());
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

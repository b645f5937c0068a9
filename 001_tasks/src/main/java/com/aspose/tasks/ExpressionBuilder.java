/*
 * Builds a formula from a stack of tokens (plain strings, TextHolder groups and LabelEntry labels)
 * and renders them as one backslash-separated string. It also holds an arbitrary value and the
 * parse-error callback given at construction.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.Collections.Generic.Stack;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

final class ExpressionBuilder {
	public ExpressionBuilder(ParseErrorCallback callback) {
		setErrorCallback(callback);
	}

	public final LabelEntry addText(String text) {
		LabelEntry txt = new LabelEntry(text);
		tokens.push(txt);
		return txt;
	}

	public final TextHolder addGroup() {
		TextHolder txt = new TextHolder();
		tokens.push(txt);
		return txt;
	}

	public final void appendLiteral(String str) {
		tokens.push(str);
	}

	/**
	 * Strings are written as is and TextHolder tokens by their value. Any other token is cast to
	 * LabelEntry and writes itself.
	 */
	private static void writeToken(TextBuilder sb, Object s) {
		String ls = TypeUtil.as(s, String.class);
		if (ls != null) {
			sb.append(ls);
		} else {
			TextHolder ts = TypeUtil.as(s, TextHolder.class);
			if (ts != null) {
				sb.append(ts.getValue());
			} else {
				((LabelEntry) s).writeTo(sb);
			}
		}
	}

	/**
	 * Reverses a list built from the stack, then puts a backslash only between tokens, so three
	 * tokens yield two separators.
	 */
	public final String toFormula() {
		ItemList<Object> packedTokens = new ItemList<Object>(tokens);
		packedTokens.reverse();
		final TextBuilder sb = new TextBuilder();
		for (int i = 0; i < packedTokens.size(); i++) {
			writeToken(sb, packedTokens.get(i));
			if (i != packedTokens.size() - 1) {
				sb.append('\\');
			}
		}
		return sb.toString();
	}

	public final Object getValue() {
		return value;
	}

	public final void assignValue(Object OLDvalue) {
		setValue(OLDvalue);
	}

	public final ParseErrorCallback getErrorCallback() {
		return errorCallback;
	}

	private void setErrorCallback(ParseErrorCallback value) {
		errorCallback = value;
	}

	public final boolean hasTokens() {
		return tokens.size() > 0;
	}

	/**
	 * Removes only the top token, not the whole stack.
	 */
	public final void clear() {
		tokens.pop();
	}

	/**
	 * A popped TextHolder takes the text as its value and is pushed back. Any other popped token
	 * is replaced by the text string itself.
	 */
	public final void appendText(String text) {
		TextHolder ts = TypeUtil.as(tokens.pop(),
				TextHolder.class);

		if (ts != null) {
			ts.setValue(text);
			tokens.push(ts);
		} else {
			tokens.push(text);
		}
	}

	private Object value;

	public final void setValue(Object value) {
		this.value = value;
	}

	/**
	 * Discards all tokens first, so afterwards the stack holds just these strings, with dash on
	 * top.
	 */
	public final void replaceWithPair(String base, String dash) {
		tokens.clear();
		tokens.push(base);
		tokens.push(dash);
	}

	private final Stack<Object> tokens = new Stack<Object>();
	private ParseErrorCallback errorCallback;

	public final void replaceWithTriple(String a, String b, String c) {
		tokens.clear();
		tokens.push(a);
		tokens.push(b);
		tokens.push(c);
	}
}

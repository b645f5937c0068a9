/*
 * Holds a stack of path tokens built while parsing. Tokens are plain strings, NameHolder2 objects
 * or NamedCounter objects. The class also keeps a separate value slot and the ParseErrorCallback
 * given at construction. toPathString renders the tokens bottom to top, joined by backslashes, so
 * pushing "a" and then "b" yields a\b. setPair and setTriple replace the whole stack.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Collections.Generic.Stack;
import com.aspose.tasks.private_.collections.ItemList;

final class TokenStack {
	private Object value;
	private ParseErrorCallback callback;
	private final Stack<Object> tokens = new Stack<>();

	public TokenStack(ParseErrorCallback callback) {
		setCallback(callback);
	}

	public final NamedCounter addName(String name) {
		NamedCounter namedCounter = new NamedCounter(name);
		tokens.push(namedCounter);
		return namedCounter;
	}

	public final NameHolder2 addNumber() {
		NameHolder2 nameHolder2 = new NameHolder2();
		tokens.push(nameHolder2);
		return nameHolder2;
	}

	public final void appendText(String text) {
		tokens.push(text);
	}

	/**
	 * Strings are appended as they are and NameHolder2 by its name. Any other token is cast to
	 * NamedCounter and writes itself, so only these three token types may be on the stack.
	 */
	private static void appendToken(TextBuilder stringBuilder, Object token) {
		String str = TypeUtil.as(token, String.class);
		if (str != null)
			stringBuilder.append(str);
		else {
			NameHolder2 nameHolder2 = TypeUtil.as(token, NameHolder2.class);
			if (nameHolder2 != null)
				stringBuilder.append(nameHolder2.getName());
			else
				((NamedCounter) token).writeTo(stringBuilder);
		}
	}

	// Joins the tokens from the bottom of the stack upwards, separated by backslashes.
	public final String toPathString() {
		ItemList<Object> objectList = new ItemList<Object>(tokens);
		objectList.reverse();
		TextBuilder stringBuilder = new TextBuilder();
		for (int i = 0; i < objectList.size(); i++) {
			appendToken(stringBuilder, objectList.get(i));
			// No separator follows the last token, and an empty stack renders as an empty string.
			if (i != objectList.size() - 1)
				stringBuilder.append('\\');
		}
		return stringBuilder.toString();
	}

	public final Object getValue() {
		return this.value;
	}

	/**
	 * Same effect as setValueObject.
	 */
	public final void setValueFrom(Object value) {
		setValueObject(value);
	}

	public final ParseErrorCallback getCallback() {
		return this.callback;
	}

	private void setCallback(ParseErrorCallback value) {
		this.callback = value;
	}

	public final boolean hasTokens() {
		return (tokens.size() > 0);
	}

	public final void clear() {
		// Removes only the top token, not the whole stack.
		tokens.pop();
	}

	public final void appendToLast(String value) {
		// If the popped top token is a NameHolder2, it is renamed and pushed back. Otherwise it is
		// dropped and the string takes its place.
		NameHolder2 nameHolder2 = TypeUtil.as(tokens.pop(), NameHolder2.class);
		if (nameHolder2 != null) {
			nameHolder2.setName(value);
			tokens.push(nameHolder2);
			return;
		}
		tokens.push(value);
	}

	public final void setValueObject(Object value) {
		this.value = value;
	}

	public final void setPair(String str1, String str2) {
		tokens.clear();
		tokens.push(str1);
		tokens.push(str2);
	}

	public final void setTriple(String str1, String str2, String str3) {
		tokens.clear();
		tokens.push(str1);
		tokens.push(str2);
		tokens.push(str3);
	}
}

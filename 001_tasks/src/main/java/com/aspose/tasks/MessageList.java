/*
 * Collects messages, each formatted from a pattern and its arguments when added; callers can read
 * them back as a String array or ask whether any were added.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

final class MessageList {
	
	MessageList() {
	}
	
	final void addMessage(String aText, Object... args) {
		messages.addItem(StringUtil.format(aText, (Object[])args));
	}
	
	final String[] getMessages() {
		return messages.toArray(new String[0]);
	}
	
	final boolean hasMessages() {
		return messages.size() > 0;
	}
	
	private final ItemList<String> messages = new ItemList<String>();
}

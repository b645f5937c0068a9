/*
 * Accumulates formatted text messages. add formats each message with its arguments through
 * StringUtil.format and appends it. getMessages returns them in insertion order as a new array,
 * and hasMessages reports whether any were added.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

final class MessageCollector {
    private final ItemList<String> messages = new ItemList<>();

    final void add(String message, Object... args) {
        this.messages.addItem(StringUtil.format(message, args));
    }

    final String[] getMessages() {
        return this.messages.toArray(new String[0]);
    }

    final boolean hasMessages() {
        return this.messages.size() > 0;
    }
}

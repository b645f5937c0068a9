package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

/**
 Records formatted messages.
 
 <seealso cref="MessageLog"/>
*/
final class MessageLog
{
    /**
     Add a message using the <c>string.format</c> syntax.
     
     <param name="message">The message format string.</param>
     <param name="args">Optional <c>string.format(...)</c> args.</param>
     
     <seealso cref="MessageLog"/>
    */
    final void addMessage(String message, Object... args)
    {
        // The text is formatted when added, so a bad format string fails here, not when messages
        // are read.
        messages.addItem(StringUtil.format(message, args));
    }

    /**
     Gets the log of messages.
     
     <returns>A <c>String[]</c> of messages.</returns>
     
     <seealso cref="MessageLog"/>
    */
    final String[] getMessages()
    {
        // Returns a new array, empty rather than null when nothing was added.
        return messages.toArray(new String[0]);
    }

    /**
     Returns a value indicating this instance records any messages.
     
     <returns><c>true</c> if this instance has messages, otherwise <c>false</c>.</returns>
     
     <seealso cref="MessageLog"/>
    */
    final boolean hasMessages()
    {
        return messages.size() > 0;
    }

    /**
     * Messages are kept in the order they were added.
     */
    private final com.aspose.tasks.private_.collections.ItemList<String> messages = new com.aspose.tasks.private_.collections.ItemList<String>();
}

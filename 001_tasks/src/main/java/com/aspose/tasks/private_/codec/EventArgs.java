/*
 * Empty is one shared instance, used whenever an event carries no data.
 */
package com.aspose.tasks.private_.codec;

/**
 * Base of the data an event hands to its handlers; Empty carries none.
 */
public class EventArgs {
    public static final EventArgs Empty = new EventArgs();
}

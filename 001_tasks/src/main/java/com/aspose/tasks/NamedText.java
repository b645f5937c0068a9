package com.aspose.tasks;

/**
 Exposes a name only.
 */
abstract class NamedText {
    /**
     Gets name.

     @return The name.
     */
    public abstract String getText();

}

/*
 * Converts a text string and can be applied to a page section.
 */
package com.aspose.tasks;

interface TextConverter {
   String convert(String text);

   void apply(PageSection section);
}

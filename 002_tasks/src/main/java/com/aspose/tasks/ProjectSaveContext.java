/*
 * Supplies save options, a text style, a pen and a text converter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Pen;

interface ProjectSaveContext extends RenderableText {
   SaveOptions getSaveOptions();

   TextStyle getTextStyle();

   Pen getConfig();

   TextConverter getCallback();
}

package com.aspose.tasks;

import com.aspose.tasks.private_.config.ConfigSettings;

interface ProjectSaveContext extends RenderableText {
   SaveOptions getSaveOptions();

   TextStyle getTextStyle();

   ConfigSettings getConfig();

   TextConverter getCallback();
}

package com.aspose.tasks;

import com.aspose.tasks.private_.config.ConfigSettings;

interface ProjectSaveContext extends RenderContext {
   SaveOptions getSaveOptions();

   TextStyle getTextStyle();

   ConfigSettings getConfig();

   TextConverter getCallback();
}

/*
 * A named contract that turns text styles and font descriptors into FontInfo.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.FontInfo;

interface StyleResolver {
    String getName();

    FontInfo resolveStyle(TextStyle textStyle);

    FontInfo resolveFont(FontDescriptor fontDescriptor);
}

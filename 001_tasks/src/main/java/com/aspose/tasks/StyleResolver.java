package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.ResolvedStyle;

interface StyleResolver {
    String getName();

    ResolvedStyle resolveStyle(TextStyle textStyle);

    ResolvedStyle resolveFont(FontDescriptor fontDescriptor);
}

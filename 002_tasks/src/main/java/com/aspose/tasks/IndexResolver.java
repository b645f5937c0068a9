package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;


class IndexResolver {
    // Zero selects the culture's default; other values are one-based.
    static int resolveIndex(int i) {
        if (i != 0) {
            return 0 + i - 1;
        }
        return CultureInfo.getCurrentCulture().getFormat().getDefaultIndex();
    }
}

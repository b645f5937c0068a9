package com.aspose.tasks;

import com.aspose.tasks.private_.budget.StringUtils;

class Labels {
    public static final String defaultLabel = StringUtils
            .fromChars(new char[]{});
}

/*
 * Holds one shared package-wide label constant, `defaultLabel`.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class Labels {
    public static final String defaultLabel = StringUtil
            .fromChars(new char[]{});
}

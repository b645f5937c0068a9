/*
 * isFlagSet returns false for any project and flag.
 */
package com.aspose.tasks;

class ProjectFlagChecker {

    final boolean isFlagSet(Project project, long flag) {
        return false;
    }

}

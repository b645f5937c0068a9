/*
 * Empty package-private class with no fields or methods.
 */
package com.aspose.tasks;

class DirConstants {
}

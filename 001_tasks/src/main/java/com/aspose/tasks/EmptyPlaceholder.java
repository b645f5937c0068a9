/*
 * Declares a package-private class with no members of its own.
 */
package com.aspose.tasks;

class EmptyPlaceholder {

}

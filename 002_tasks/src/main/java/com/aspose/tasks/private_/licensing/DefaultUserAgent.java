/*
 * Adds no members; it is a public subclass of the package-private UserAgent.
 */
package com.aspose.tasks.private_.licensing;

public class DefaultUserAgent extends UserAgent {
}

/*
 * A concrete UriParser that adds no members; its constructor takes no arguments.
 */
package com.aspose.tasks.private_.Exceptions;

/**
 * The parser of the URI schemes that follow the generic syntax only; UriParser's table holds one
 * for each registered scheme.
 */
public class GenericUri extends UriParser {
	public GenericUri() {
	}
}

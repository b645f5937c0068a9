/*
 * An abstract UriParser subclass with only a protected constructor, so only subclasses are
 * created.
 */
package com.aspose.tasks.private_.Exceptions;

/**
 * A parser that UriParser's table holds as it is registered, rather than a GenericUri for its
 * scheme and port.
 */
public abstract class SpecialUri extends UriParser {
	protected SpecialUri() {
	}
}

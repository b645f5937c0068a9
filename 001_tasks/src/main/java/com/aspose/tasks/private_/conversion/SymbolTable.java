package com.aspose.tasks.private_.conversion;

/**
 * The positions of a content model, each a symbol with the particle it stands for.
 */
public interface SymbolTable {
	/**
	 * Adds a position and returns its index.
	 */
	int add(int symbol, Object particle);
}

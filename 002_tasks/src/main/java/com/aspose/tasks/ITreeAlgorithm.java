/*
 * Three callbacks, each given an element and an int level, that an implementation fills in with
 * its work for elements of type T.
 */
package com.aspose.tasks;

interface ITreeAlgorithm<T>
{
	void preAlg(T el, int level);

	void alg(T el, int level);

	void postAlg(T el, int level);
}

/*
 * Five static String-typed Key instances with indexes 0 through 4, one per index, created once
 * when the class loads and shared by every user.
 */
package com.aspose.tasks;

class IndexKeys
{
	public static final Key<String, Integer> firstKey = new Key<String, Integer>(1, String.class);
	public static final Key<String, Integer> zeroKey = new Key<String, Integer>(0, String.class);
	public static final Key<String, Integer> secondKey = new Key<String, Integer>(2, String.class);
	public static final Key<String, Integer> fourthKey = new Key<String, Integer>(4, String.class);
	public static final Key<String, Integer> thirdKey = new Key<String, Integer>(3, String.class);
}

package com.aspose.tasks;

/** 
 The interface for consumer that has no output.
 <br>
 <p>
   <strong>Parameters</strong>
 </p>
 <br>
 <p><i><strong>T</strong></i>: 
The value type.
 <br>
 <p><br>
 </p>
*/
interface ItemConsumer<T> {
	/** 
	 Invokes operation on a given item.
	 <br>
	 <p>
	   <strong>Parameters</strong>
	 </p>
	 <br>
	 <p><i><strong>item</strong></i>: 
A given item.
	 <br>
	 <p><br>
	 </p>
	 <p><i><strong>writer</strong></i>: 
A given writer.
	 <br>
	 <p><br>
	 </p>
	 <p><br>
	 </p>
	*/
	void accept(T item, XmlElementWriter writer);
}

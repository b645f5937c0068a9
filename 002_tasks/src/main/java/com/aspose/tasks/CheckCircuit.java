/*
 * Tree-walk visitor that records each task it visits and throws TasksException on reaching the
 * same task a second time, so a hierarchy in which a task appears twice is rejected.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


public class CheckCircuit implements ITreeAlgorithm<Task> {
	private final GenericDictionary<Task, String> visited = new Dictionary<>();

	public CheckCircuit() {
	}

	@Override
	public void preAlg(Task el, int level) {
	}

	@Override
	public void alg(Task el, int level) {
		if (!visited.containsKey(el)) {
			visited.set_Item(el, StringDecoder.decode(new byte[]{}));
		} else {
			throw new TasksException(StringDecoder.decode(new byte[]{}));
		}
	}

	@Override
	public void postAlg(Task el, int level) {
	}
}

package com.aspose.tasks;

import com.aspose.tasks.private_.collections.HashDictionary;
import com.aspose.tasks.private_.collections.KeyValueStore;

public class CheckCircuit implements ITreeAlgorithm<Task> {
	private final KeyValueStore<Task, String> visited = new HashDictionary<>();

	public CheckCircuit() {
	}

	@Override
	public void preAlg(Task el, int level) {
	}

	@Override
	public void alg(Task el, int level) {
		if (!visited.containsKey(el)) {
			visited.put(el, StringDecoder.decodeString(new byte[]{}));
		} else {
			throw new TasksException(StringDecoder
					.decodeString(new byte[]{}));
		}
	}

	@Override
	public void postAlg(Task el, int level) {
	}
}

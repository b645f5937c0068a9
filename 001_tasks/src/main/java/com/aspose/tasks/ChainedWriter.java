/*
 * Combines two entry processors into one: each entity is passed, with the same field writer, to
 * the first processor and then to the second.
 */
package com.aspose.tasks;

class ChainedWriter<T> implements EntryProcessor<T> {
  private final EntryProcessor<T> firstWriter;
  private final EntryProcessor<T> secondWriter;

  public ChainedWriter(EntryProcessor<T> w1, EntryProcessor<T> w2) {
    this.firstWriter = w1;
    this.secondWriter = w2;
  }

  @Override
  public final void process(T entity, FieldWriter fieldWriter) {
    firstWriter.process(entity, fieldWriter);
    secondWriter.process(entity, fieldWriter);
  }
}

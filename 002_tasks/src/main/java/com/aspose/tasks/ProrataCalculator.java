/*
 * Work calculator that adds nothing to the inherited AssignmentWorkCalculator2 behaviour.
 */
package com.aspose.tasks;

class ProrataCalculator extends AssignmentWorkCalculator2 {

    public ProrataCalculator(Task task) {
        super(task);
    }
}

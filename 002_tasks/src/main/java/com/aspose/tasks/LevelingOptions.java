/*
 * Holds the inputs of one resource levelling run and checks them against a project before use: an
 * optional start and terminal date, the resources to level, a cancellation callback, an order, and
 * a message handler with its level. The class exposes getters only, and both dates start as empty
 * Optional holders, so readers test hasValue before reading them.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.collections.Collection2;

/**
 * Options of one resource levelling run.
 */
class LevelingOptions {
    private Optional<DateTimeValue> startDate = new Optional<DateTimeValue>();
    private Optional<DateTimeValue> terminalDate = new Optional<DateTimeValue>();
    private ErrorCallback cancellationToken;
    private Collection2<Resource> resources;
    private int levelingOrder;
    private MessageLogger messageHandler;
    private int messageLevel;

    final Optional<DateTimeValue> getStartDate() {
        return startDate;
    }

    final Optional<DateTimeValue> getTerminalDate() {
        return terminalDate;
    }

    final ErrorCallback getCancellationToken() {
        return cancellationToken;
    }

    final Collection2<Resource> getResources() {
        return resources;
    }

    final int getLevelingOrder() {
        return levelingOrder;
    }

    final MessageLogger getMessageHandler() {
        return messageHandler;
    }

    final int getMessageLevel() {
        return messageLevel;
    }

    /**
     * Checks that the resources to level belong to the project and that the start is not after the
     * terminal date.
     */
    final void validate(Project project) {
        // A null resource list places no restriction and skips the ownership check. Otherwise any
        // resource whose parent project is not this exact instance, compared by reference, throws.
        if (resources != null) {
            for (Resource resource : resources) {
                if (resource.getParentProject() != project) {
                    throw new ArgumentException(StringDecoder.decode(new byte[] {}));
                }
            }
        }

        // The order is checked only when both dates are set, and equal dates pass because only a
        // start strictly after the terminal date throws.
        if (startDate.hasValue() && terminalDate.hasValue()
                && DateTimeValue.greaterThan(startDate.getValue(), terminalDate.getValue())) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
    }
}

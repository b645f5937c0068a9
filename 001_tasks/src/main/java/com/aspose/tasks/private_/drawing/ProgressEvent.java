/*
 * Carries one progress report, fixing its kind code, percent and state code at construction; none
 * of them changes afterwards.
 */
package com.aspose.tasks.private_.drawing;

/**
 * One progress report of an export: what kind of step, how far in percent, and its state.
 */
public class ProgressEvent {
    private final int kind;
    private final int percent;
    private final int state;
    
    public ProgressEvent(int kind, int percent, int state) {
        this.kind = kind;
        this.percent = percent;
        this.state = state;
    }
}

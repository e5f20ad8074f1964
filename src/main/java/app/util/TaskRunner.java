package app.util;

/**
 * A lock object tagged with its kind.
 */
public final class TaskRunner {
    /**
     * Fixed at construction.
     */
    public final int kind;

    public TaskRunner(int kind) {
        this.kind = kind;
    }
}

package app.util;

/**
 * Base of MainThreadRunner; it adds nothing of its own.
 */
public abstract class TaskExecutor {
}

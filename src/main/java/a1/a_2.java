package a1;

/**
 * Base of MainThreadRunner; it adds nothing of its own.
 */
public abstract class a_2 {
}

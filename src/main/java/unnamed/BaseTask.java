package unnamed;

/** Base of SimpleBase; it has no members. */
public abstract class BaseTask {
}

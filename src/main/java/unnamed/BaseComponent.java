/*
 * Abstract base type that implements Component and adds no members of its own.
 */
package unnamed;

public abstract class BaseComponent implements Component {}

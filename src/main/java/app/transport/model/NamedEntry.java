package app.transport.model;

/**
 * A named value with its category and description.
 */
public abstract class NamedEntry {
    public abstract String getName();

    public abstract String getValue();

    public abstract String getCategory();

    public abstract String getDescription();
}

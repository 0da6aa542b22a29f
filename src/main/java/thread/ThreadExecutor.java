package thread;

/**
 * Executes tasks in the background.
 *
 */
public interface ThreadExecutor {

	/**
     * Execute a runnable on a pool thread that is renamed to the given name.
     * 
     * @param runnable
     *            A runnable.
     * @param name
     *            The name set on the executing thread.
     * @param priority
     *            The requested thread priority.
     */
    public boolean executeNamed(Runnable runnable, String name, int priority);
    
    /**
     * Runs the runnable on the pool without renaming its thread and without taking a priority.
     */
    public void execute2(Runnable runnable);
}

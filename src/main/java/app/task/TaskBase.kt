package app.task

/**
 * Marker for the stage interfaces of this package; they call no member of it.
 */
interface TaskBase

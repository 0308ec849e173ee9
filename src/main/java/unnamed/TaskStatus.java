/*
 * Stages a task moves through, from DECLARED to FINISHED.
 */
package unnamed;

public enum TaskStatus {

    DECLARED,
    INITIALIZING,
    WORKING,
    CLEANING,
    FINISHED;

}

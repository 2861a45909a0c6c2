/*
 * One-way cancel flag; volatile so other threads see cancel() promptly.
 */
package LanvoLor;

public class CancellationToken {

    private volatile boolean cancelled = false;

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }

}

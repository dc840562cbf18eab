package com.lansalio.alarm.audio;

/**
 * We increment a number and, if we've reached our total, run the onAllComplete listener
 */
class ParallelCompletionRunnable implements Runnable {
    final Parallel parallel;
    final Runnable onAllComplete;

    ParallelCompletionRunnable(Parallel parallel, Runnable onAllComplete) {
        this.parallel = parallel;
        this.onAllComplete = onAllComplete;
    }

    @Override
    public void run() {
        // Counts one per finished child. Because the test is ==, onAllComplete runs only once per
        // count, and it must be non-null.
        parallel.mCompleted++;
        if (parallel.mCompleted == parallel.mPlayables.length) {
            onAllComplete.run();
        }
    }
}

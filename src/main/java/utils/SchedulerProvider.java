package utils;

import io.reactivex.Scheduler;

/**
 * Where view models run their calls (io) and receive their results (ui).
 */
public interface SchedulerProvider {

    Scheduler io();

    Scheduler ui();
}

// Stand-in for the New Relic agent's ApplicationStateMonitor: counts the started activities so the
// agent's foreground state can be read; nothing is reported anywhere.
package com.newrelic.agent.android.background;

public class ApplicationStateMonitor {

    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();

    private int activitiesStarted;

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted() {
        activitiesStarted++;
    }

    public synchronized void activityStopped() {
        if (activitiesStarted > 0) {
            activitiesStarted--;
        }
    }

    public synchronized boolean isForegrounded() {
        return activitiesStarted > 0;
    }
}

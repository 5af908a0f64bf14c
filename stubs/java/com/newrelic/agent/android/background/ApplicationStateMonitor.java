// Stand-in for the New Relic agent's ApplicationStateMonitor: the app tells it when an activity
// starts and stops; with no agent to hand the foreground state to, it records nothing.
package com.newrelic.agent.android.background;

public class ApplicationStateMonitor {

    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted() {
    }

    public void activityStopped() {
    }
}

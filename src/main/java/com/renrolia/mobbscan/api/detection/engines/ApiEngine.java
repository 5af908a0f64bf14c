/*
 * Contract for a detection engine that is initialized, started, paused, stopped and finished,
 * receives host lifecycle events as LifeCycleEvent values, and takes a scan id, orientation flag
 * and listeners.
 */
package com.renrolia.mobbscan.api.detection.engines;

public interface ApiEngine {

    enum LifeCycleEvent{ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY}

    void setLandscapeMode(boolean activityInLandscapeMode);

    void onLifecycleEvent(LifeCycleEvent event);

    void setEngineListener(EngineListener listener);

    void initialize();

    void finishEngine();

    boolean isRunning();

    void pauseEngine();

    void startEngine();

    void stopEngine();

    void setScanId(String scanId);

    void setStatusListener(StatusListener statusListener);

    interface EngineListener {
        void onEngineStartedListener();
    }
}

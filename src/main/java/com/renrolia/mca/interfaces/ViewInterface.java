package com.renrolia.mca.interfaces;

/**
 * Paired with PresenterInterface through P, so each View holds its own Presenter type.
 */
public interface ViewInterface<P extends PresenterInterface> {

    /**
     * Sets the presenter for this View
     *
     * @param presenter PresenterInterface
     */
    void setPresenter(P presenter);

    /**
     * Returns the Presenter linked to this View
     *
     * @return P PresenterInterface
     */
    P getPresenter();

    /**
     * Show Progress
     */
    void showProgress();

    /**
     * Hide Progress
     */
    void hideProgress();

    /**
     * Destroy
     */
    void destroy();

}

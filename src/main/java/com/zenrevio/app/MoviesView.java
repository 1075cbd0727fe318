/*
 * MovieViewModel calls showProgress first, then hideProgress followed by exactly one of
 * showContent or showError.
 */
package com.zenrevio.app;

/** Load-state callbacks of a movie list screen, called by MovieViewModel on the main thread. */
public interface MoviesView {
    void showProgress();

    void hideProgress();

    void showContent();

    void showError(Throwable error);
}

package com.ralbelix.view.fz;

import com.ralbelix.view.BaseView;

/**
 * Contract for a titled screen whose buttons can be hidden or shown.
 */
public interface ActionView extends BaseView {

    void hideButtons();

    void showButtons();

    void setTitle(String featureName);

    /**
     * Separate from hideButtons; it shows the empty state.
     */
    void showEmpty();
}

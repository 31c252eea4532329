package com.ralbelix.view.qcwx;

import com.ralbelix.view.BaseView;

/**
 * Contract for a titled screen whose buttons can be hidden or shown.
 */
public interface ActionQcwxView extends BaseView {

    void hideButtons();

    void showButtons();

    void setTitle(String featureName);

    /**
     * Shows the empty state. It does not hide the buttons by itself.
     */
    void showEmpty();
}

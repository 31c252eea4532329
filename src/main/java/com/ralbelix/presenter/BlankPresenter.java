/*
 * Presenter for PlaceholderView whose init does nothing, so it keeps no state.
 */
package com.ralbelix.presenter;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.view.PlaceholderView;

public class BlankPresenter extends ViewPresenter<PlaceholderView> {
    @Override
    public void init() {

    }
}

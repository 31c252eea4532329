/*
 * Presenter for a plain Object view; its init step does nothing.
 */
package com.ralbelix.presenter;

import com.ralbelix.BaseClass.ViewPresenter;

public class PrinterSettingPresenter extends ViewPresenter<Object> {

    @Override
    public void init() {

    }
}

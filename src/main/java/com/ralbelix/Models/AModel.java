/*
 * Stores a numeric mode and tests it against the ordinals of SoftModel.Normal and SoftModel.Query.
 */
package com.ralbelix.Models;

public class AModel {
    /**
     * Defaults to 0, which matches whichever SoftModel constant is declared first.
     */
    private int mode;

    public int getMode() {
        return this.mode;
    }

    public boolean isNormalMode() {
        return this.mode == SoftModel.Normal.ordinal();
    }

    public boolean isQueryMode() {
        return this.mode == SoftModel.Query.ordinal();
    }

    public void setMode(int value) {
        this.mode = value;
    }
}

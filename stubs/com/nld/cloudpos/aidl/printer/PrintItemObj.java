// Stand-in for the Newland POS printer SDK (not served): one line to print and how to print it.
// The stand-in printer keeps the text.
package com.nld.cloudpos.aidl.printer;

public class PrintItemObj {
    public enum ALIGN {LEFT, CENTER}

    private final String text;

    public PrintItemObj(String text) {
        this(text, 0, 0, ALIGN.LEFT, false, 0);
    }

    /**
     * Only text is kept; every style argument is dropped.
     */
    public PrintItemObj(String text, int fontSize, int style, ALIGN align, boolean bold, int lineSpace) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

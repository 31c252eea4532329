// Stand-in for the Lakala POS printer SDK (not served): one line to print and how to print it.
// The stand-in printer keeps the text.
package com.lkl.cloudpos.aidl.printer;

public class PrintItemObj {
    public enum ALIGN {LEFT, CENTER}

    private final String text;

    public PrintItemObj(String text) {
        this(text, 0, false, ALIGN.LEFT, false, true, 0);
    }

    /**
     * Every argument but text is dropped, so no style reaches the printer.
     */
    public PrintItemObj(String text, int fontSize, boolean bold, ALIGN align, boolean underline, boolean wrap, int lineHeight) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

// Stand-in for the Lakala POS printer SDK (not served): one line to print and how to print it.
// The stand-in printer keeps the text, the size (0: the printer's own) and the alignment.
package com.lkl.cloudpos.aidl.printer;

public class PrintItemObj {
    public enum ALIGN {LEFT, CENTER, RIGHT}

    private final String text;
    private final int fontSize;
    private final ALIGN align;

    public PrintItemObj(String text) {
        this(text, 0, false, ALIGN.LEFT, false, true, 0);
    }

    public PrintItemObj(String text, int fontSize, boolean bold, ALIGN align, boolean underline, boolean wrap, int lineHeight) {
        this.text = text;
        this.fontSize = fontSize;
        this.align = align;
    }

    public String getText() {
        return text;
    }

    public int getFontSize() {
        return fontSize;
    }

    public ALIGN getAlign() {
        return align;
    }
}

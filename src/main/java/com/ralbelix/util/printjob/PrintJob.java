/*
 * Builds the raw bytes for one receipt: appended text collects in a builder, and toBytes encodes
 * it as GBK between INIT and CUT.
 */
package com.ralbelix.util.printjob;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * One receipt for an ESC/POS printer: the appended text, encoded as GBK, between the printer's
 * initialize command and its feed-and-cut command.
 */
public class PrintJob {
    /** ESC @ (initialize), then FS & (Chinese character mode, so GBK text prints as Chinese). */
    public static final byte[] INIT = {0x1B, 0x40, 0x1C, 0x26};
    /** GS V 66 0: feed the paper to the cutter and cut. */
    public static final byte[] CUT = {0x1D, 0x56, 0x42, 0x00};

    private final StringBuilder text = new StringBuilder();

    public void append(String s) {
        text.append(s);
    }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Text is not cleared, so every call encodes everything appended so far. Characters GBK
        // cannot map become the charset's replacement bytes.
        byte[] body = text.toString().getBytes(Charset.forName("GBK"));
        out.write(INIT, 0, INIT.length);
        out.write(body, 0, body.length);
        out.write(CUT, 0, CUT.length);
        return out.toByteArray();
    }
}

/*
 * Single-method listener that receives a MessageSblink payload from whichever code calls it.
 */
package com.ralbelix.Interfaces;

import com.ralbelix.IBean.MessageSblink;

public interface SblinkCallback {
    public void onSblinkMessage(MessageSblink mb);
}

/*
 * Maps each gn_id stored in TBShortcat to its icon and label resources; the table seeds ids 1 to
 * 4, and id 5 is also defined here.
 */
package com.ralbelix.shortcut;

import com.ralbelix.Models.ShortCutResource;
import com.ralbelix.R;

import java.util.HashMap;

public class ShortcutRegistry {
    public static HashMap<Integer,ShortCutResource> shortcuts = new HashMap<>();

    static{
        shortcuts.put(1, ShortCutResource.Create(R.drawable.sc_xc, R.string.sc_xc));
        shortcuts.put(2, ShortCutResource.Create(R.drawable.sc_cc, R.string.sc_cc));
        shortcuts.put(3, ShortCutResource.Create(R.drawable.sc_th, R.string.sc_th));
        shortcuts.put(4, ShortCutResource.Create(R.drawable.sc_tcl, R.string.sc_tcl));
        shortcuts.put(5, ShortCutResource.Create(R.drawable.sc_xs, R.string.sc_xs));
    }

}

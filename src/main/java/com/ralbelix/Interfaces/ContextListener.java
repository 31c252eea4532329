/*
 * Single-method callback interface that passes an Android Context to its implementer.
 */
package com.ralbelix.Interfaces;

import android.content.Context;

public interface ContextListener
{
    void onContextAvailable(Context context);
}

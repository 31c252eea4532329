/*
 * Declares five constants; renaming one changes the string name() returns.
 */
package com.ralbelix.Models;

public enum IndustryGroup {
    GroupJxc,
    GroupSj,
    GroupYy,
    GroupFz,
    GroupQcwx
}

/*
 * Declares ten constants; name() returns each identifier exactly as written here.
 */
package com.ralbelix.Models;

public enum IndustryDB {
    zdmyyp,
    zdcsgl,
    ralbelix,
    zdsjxs,
    zdjdxs,
    zdyyxs,
    zdfz,
    zdxm,
    zdwx,
    zdqp
}

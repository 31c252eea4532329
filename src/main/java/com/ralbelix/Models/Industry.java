/*
 * Declares ten constants; reordering them changes each ordinal() value.
 */
package com.ralbelix.Models;

public enum Industry {
    my,
    cs,
    jxc, //进销存
    sj,
    jd,
    yy,
    fz,
    xm,
    qcwx,
    qcpj
}

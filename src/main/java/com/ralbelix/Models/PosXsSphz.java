/*
 * Describes one row of six string fields, each tagged by ColumnAnnotation with a header name and a
 * position. The positions run 1 to 6 in the same order the fields are declared.
 */
package com.ralbelix.Models;

import com.ralbelix.table.ColumnAnnotation;

public class PosXsSphz {
    /**
     * No field here sets fixed, unlike the id fields of PosXsSpls and PosXsd.
     */
    @ColumnAnnotation(position = 1,name = "商品编号")
    private String P_ID;
    @ColumnAnnotation(position = 2,name = "商品名称")
    private String P_Name;
    @ColumnAnnotation(position = 3,name = "商品类型")
    private String NoteName;
    @ColumnAnnotation(position = 4,name = "商品条码")
    private String p_tm;
    /**
     * xssl and xsje are kept as text, so any sum or numeric sort over them needs a parse first.
     */
    @ColumnAnnotation(position = 5,name = "销售数量")
    private String xssl;
    @ColumnAnnotation(position = 6,name = "销售金额")
    private String xsje;

    public String getNoteName() {
        return NoteName;
    }

    public String getP_ID() {
        return P_ID;
    }

    public String getP_Name() {
        return P_Name;
    }

    public String getP_tm() {
        return p_tm;
    }

    public String getXsje() {
        return xsje;
    }

    public String getXssl() {
        return xssl;
    }

    public void setNoteName(String noteName) {
        NoteName = noteName;
    }

    public void setP_ID(String p_ID) {
        P_ID = p_ID;
    }

    public void setP_Name(String p_Name) {
        P_Name = p_Name;
    }

    public void setP_tm(String p_tm) {
        this.p_tm = p_tm;
    }

    public void setXsje(String xsje) {
        this.xsje = xsje;
    }

    public void setXssl(String xssl) {
        this.xssl = xssl;
    }
}

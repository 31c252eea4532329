/*
 * Pairs a name with a dj value, both kept as text; getInstance builds one in a single call through
 * the setters, and nothing checks or converts either string.
 */
package com.ralbelix.Models;

public class PosYdxmXgdj {
    private String name;
    private String dj;

    public static PosYdxmXgdj getInstance(String name, String dj) {
        PosYdxmXgdj t_xgdj = new PosYdxmXgdj();
        t_xgdj.setName(name);
        t_xgdj.setDj(dj);
        return t_xgdj;
    }

    public String getDj() {
        return dj;
    }

    public String getName() {
        return name;
    }

    public void setDj(String dj) {
        this.dj = dj;
    }

    public void setName(String name) {
        this.name = name;
    }

}

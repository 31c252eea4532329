/*
 * Serializable holder for database connection settings: server IP, port, user, password and
 * database name, plus a YTname field. DBname and YTname are read from MyApplication.industryInfo
 * when an instance is created, so that static object must exist before construction. The public
 * constants are fixed strings that sit outside the instance state.
 */
package com.ralbelix.SQLClient.entity;

import android.text.TextUtils;

import com.ralbelix.BaseClass.MyApplication;

import java.io.Serializable;

public class SQLLinkInfo implements Serializable {
    public static final String SQLUserSA="sa";
    public static final String Ysdz_IP="db.shop.example";
    public static final String Ysdz_Port="13692";
    public static final String Ysdz_DBuser="DB_USER_PLACEHOLDER";
    public static final String Ysdz_DBpwd="DB_PASSWORD_PLACEHOLDER";
    //数据库
    private String DBname=MyApplication.industryInfo.getDbname();
    //数据库服务器IP
    private String IP;
    //数据库连接端口
    private String Port;
    //数据库用户名
    private String DBuser;
    //数据库密码
    private String DBpwd;

    /**
     * Like DBname, this is read once at construction, so later changes to industryInfo do not
     * reach an existing instance.
     */
    private String YTname=MyApplication.industryInfo.getName();

    public String getYTname() {
        return YTname;
    }

    public void setYTname(String YTname) {
        this.YTname = YTname;
    }


    public String getDBname() {
        return DBname;
    }

    public String getIP() {
        return IP;
    }

    public String getPort() {
        return Port;
    }

    public String getDBuser() {
        return DBuser;
    }

    public String getDBpwd() {
        return DBpwd;
    }

    public void setDBname(String DBname) {
        // TextUtils.isEmpty is true for both null and "", so either input keeps the name taken
        // from industryInfo.
        if(TextUtils.isEmpty(DBname)==false){
            this.DBname = DBname;
        }
    }


    public void setIP(String IP) {
        this.IP = IP;
    }

    public void setPort(String port) {
        Port = port;
    }

    public void setDBuser(String DBuser) {
        this.DBuser = DBuser;
    }

    public void setDBpwd(String DBpwd) {
        this.DBpwd = DBpwd;
    }
}

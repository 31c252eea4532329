/*
 * Bundles a java.sql.Connection with an int result code and a String message behind plain
 * accessors. Nothing here checks or links the three values, and resultCode is 0 until it is set.
 */
package com.ralbelix.SQLClient.entity;

import java.sql.Connection;

public class ConnectionHolder {
    private Connection connection;
    private int resultCode;
    private String message;

    public Connection getConnection() {
        return connection;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}

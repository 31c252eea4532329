package com.ralbelix.net.config;

/**
 * 网络请求结果
 */
public class ResultStatus {

    /**
     * Until the setters run, code and total read 0 and message reads null; nothing here checks the
     * values set.
     */
    private int code;
    private int total;
    private String message;

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}

/*
 * Status code and message shared by the reply beans that extend it.
 */
package com.example.tata_shop.bean;

public class BaseBean {
    private int status;
    private String msg;

    public int getStatus() { return status; }
    public String getMsg() { return msg; }
}

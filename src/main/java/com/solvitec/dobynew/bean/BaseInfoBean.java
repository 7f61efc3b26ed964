/*
 * Holds the numeric result code and the message text of a server reply.
 */
package com.solvitec.dobynew.bean;

/**
 * The errcode/errinfo pair every server reply carries.
 */
public class BaseInfoBean {
    public int errcode;
    public String errinfo;
}

/*
 * Mutable pair of an integer code and a message string; the constructor sets both, and the setters
 * replace either one with no checks.
 */
package com.ixvavel.sixninexiu.common.holder;

public class CodeMessage {

    private int code;
    private String message;

    public CodeMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

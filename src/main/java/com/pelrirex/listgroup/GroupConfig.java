/*
 * Process-wide singleton holding the status codes that the list classes treat as success, empty or
 * error.
 */
package com.pelrirex.listgroup;

public class GroupConfig {
    private static GroupConfig instance;

    /**
     * This field is static, so setCodes changes it for every caller; it starts equal to errorCode,
     * so isFailCode matches one value until setCodes sets a different one.
     */
    public static int emptyCode = -4096;
    public static int errorCode = -4096;
    public int successCode = 1;

    private GroupConfig() {
    }

    public static GroupConfig getInstance() {
        if (instance == null) {
            instance = new GroupConfig();
        }
        return instance;
    }

    public void setCodes(int success, int empty) {
        successCode = success;
        emptyCode = empty;
    }

    public boolean isFailCode(int code) {
        return code == emptyCode || code == errorCode;
    }

    public boolean isSuccessCode(int code) {
        return code == successCode;
    }

}

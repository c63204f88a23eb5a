/*
 * Holds a result code and an ispoint string; success() is true only when code is exactly "000000",
 * and toString prints both fields.
 */
package com.velvovan.djzx.ui.bean;

public class MomentsSave {
    private String code;
    private String ispoint;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean success() {
        return "000000".equals(code);
    }

    /**
     * Returns the raw ispoint text with no boolean check.
     */
    public String getIsPoint() {
        return ispoint;
    }

    public void setIsPoint(String ispoint) {
        this.ispoint = ispoint;
    }

    @Override
    public String toString() {
        return "MomentsSave{" +
                "code='" + code + '\'' +
                ", ispoint='" + ispoint + '\'' +
                '}';
    }
}

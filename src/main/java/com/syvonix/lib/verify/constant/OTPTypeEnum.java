/*
 * Fixed set of OTP channel types, each holding a code string plus two text fields. Lookup goes
 * from code to constant.
 */
package com.syvonix.lib.verify.constant;

public enum OTPTypeEnum {
    SMS_CODE("SMS_CODE", "short messaging service use code", "short messaging service use code"),
    SMS_TOKEN("SMS_TOKEN", "short messaging service use token", "short messaging service use token"),
    OBD_CODE("OBD_CODE", "outbound voice service use code", "outbound voice service use code"),
    EMAIL_CODE("EMAIL_CODE", "E-Mail use code", "E-Mail use code"),
    EMAIL_TOKEN("EMAIL_TOKEN", "E-Mail use token", "E-Mail use token");

    private String code;
    private String description;
    private String englishName;

    /**
     * For every constant, description and englishName are given the same text.
     */
    OTPTypeEnum(String code, String description, String englishName) {
        this.code = code;
        this.description = description;
        this.englishName = englishName;
    }

    /**
     * Linear scan in declaration order with exact, case-sensitive matching. For example,
     * "sms_code" finds nothing. Null or unknown input returns null, so callers must check the
     * result.
     */
    public static OTPTypeEnum getByCode(String code) {
        for (OTPTypeEnum e : OTPTypeEnum.values()) {
            if (e.code.equals(code)) {
                return e;
            }
        }
        return null;
    }


    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getEnglishName() {
        return englishName;
    }
}

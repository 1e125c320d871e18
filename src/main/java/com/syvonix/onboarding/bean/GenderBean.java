/*
 * Pairs a gender label with whether it is selected; the constructor sets both.
 */
package com.syvonix.onboarding.bean;

public class GenderBean {
    public boolean isCheck;
    public String gender;

    public GenderBean(String gender, boolean isCheck) {
        this.isCheck = isCheck;
        this.gender = gender;
    }

}

/*
 * Holds a user profile as public fields: id, names, phone and avatar.
 */
package com.syvonix.cscanb.bean;

public class UserInfoDTO {

    public String avatarUrl;
    public String firstName;
    public String phoneNumber;
    public String secondName;
    public String userId;
}

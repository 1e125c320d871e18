/*
 * Plain user profile holder; every string field starts empty, while status starts null.
 */
package com.syvonix.lib.bizapi.bean;

public class UserInfoBean {

    public String userId = "";
    public String userName = "";
    public String phoneNumber = "";
    public String nickname = "";
    public String email = "";

    public String avatarUrl = "";

    public Boolean status;

}

/*
 * A plain data holder for one letter record: public string fields plus gmtCreate as a long, with
 * no logic.
 */
package com.syvonix.push.bean.result;

public class LetterDTOResult {
    public String title;
    public String content;
    public String msgCategory;
    public String status;
    public String targetType;
    public String receiveApp;
    public String id;
    public String msgId;
    public String messageType;
    public String ipRoleId;
    public String detailTargetUrl;
    public String detailPicUrl;
    public long gmtCreate;
    public String linkName;
    public String showPosition;
}

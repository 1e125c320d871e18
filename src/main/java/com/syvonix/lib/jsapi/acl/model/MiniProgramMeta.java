/*
 * Plain holder for a mini program's app id, name and logo strings.
 */
package com.syvonix.lib.jsapi.acl.model;

public class MiniProgramMeta {
    public String appId;
    public String name;
    public String logo;
}

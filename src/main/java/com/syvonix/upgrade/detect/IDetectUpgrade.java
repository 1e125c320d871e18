package com.syvonix.upgrade.detect;

/**
 * 升级检测接口
 */
public interface IDetectUpgrade {

}

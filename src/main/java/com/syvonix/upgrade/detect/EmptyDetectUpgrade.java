package com.syvonix.upgrade.detect;

/**
 * 空的升级检测
 */
public class EmptyDetectUpgrade implements IDetectUpgrade {

}

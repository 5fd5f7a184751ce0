package com.tordetia.model;

/**
 * 版本控制(getVersionCtrl)的结果
 */
public class ForceUpdate {
}

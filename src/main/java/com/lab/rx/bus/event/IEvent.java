package com.lab.rx.bus.event;

/**
 * 事件标志性接口,便于统一封装
 */
public interface IEvent {

}

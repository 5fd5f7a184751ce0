/*
 * Carries the FormType of an edited service form section as an IEvent payload.
 */
package com.tordetia.business.tripservice.event;

import com.tordetia.business.tripservice.model.FormType;
import com.lab.rx.bus.event.IEvent;

/**
 * Describe: 编辑服务内容变更事件
 */
public class ServiceChangeEvent implements IEvent {


    public FormType type;

    public ServiceChangeEvent(FormType type) {
        this.type = type;
    }
}

package com.zaltabex.lib_data.entity.eventbus;

/**
 * An EventBus message: what happened (code) and what it carries (data).
 */
public class EventEntity {
    private final int code;
    private final Object data;

    public EventEntity(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }
}

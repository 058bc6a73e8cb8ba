/*
 * Carries one direction flag; no constructor takes it, so callers set the public field.
 */
package com.jaldavio.EventBus;

public class EventVolChange {
    public boolean upOrDown;//false--下降 true--上升
}

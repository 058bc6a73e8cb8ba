/*
 * Marker class holding no data; receivers can tell it apart only by type.
 */
package com.jaldavio.EventBus;

public class EventExitGongBo {
    public EventExitGongBo(){}
}

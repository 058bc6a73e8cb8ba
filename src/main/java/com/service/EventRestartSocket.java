package com.service;

/**
 * 重连websocket
 */
public class EventRestartSocket {
}

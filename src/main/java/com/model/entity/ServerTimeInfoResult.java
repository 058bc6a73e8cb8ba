/*
 * Pairs a ServerTimeInfo, stored as device, with a long timestamp.
 */
package com.model.entity;

public class ServerTimeInfoResult {
    public ServerTimeInfo device;
    public long timestamp;
}

/*
 * Holds status, id, uid, ip, room, user_id and business_id as public String fields.
 */
package com.model.entity;

public class DeviceInfo {

    public String status;
    public String id;
    public String uid;
    public String ip;

    public String room;
    public String user_id;
    public String business_id;

}

/*
 * Holds a status code, a message and a string named date, all public.
 */
package com.model.entity;

public class PlaySong {

    public String status_code;
    public String msg;
    public String date;

}

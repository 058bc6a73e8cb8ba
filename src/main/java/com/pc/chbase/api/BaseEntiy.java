/*
 * A plain holder with a single public String field, api_message.
 */
package com.pc.chbase.api;

public class BaseEntiy {
    public String api_message;
}

/*
 * Declares an empty class, so an instance carries no data beyond its type.
 */
package com.model.entity;

public class LoginOutInfo {
}

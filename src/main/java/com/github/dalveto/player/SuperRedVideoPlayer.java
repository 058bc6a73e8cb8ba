/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.github.dalveto.player;

public class SuperRedVideoPlayer {
}

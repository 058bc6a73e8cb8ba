package com.github.dalveto.bean;

/**
 * 尾部
 */

public class Footer {
}

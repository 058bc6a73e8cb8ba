package com.prineVex.model;

/**
 * SpecialSearchInfo2.data 的项，与 SpecialItemInfo 同形。
 */
public class SpecialItemInfo2 extends SpecialItemInfo {
}

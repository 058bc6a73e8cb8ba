package com.dalsaria.update.parser;

/**
 * 接口返回数据解析器的基类,T为解析结果的类型
 */
public abstract class BaseParser<T> {
}

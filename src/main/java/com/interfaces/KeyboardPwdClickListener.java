/*
 * Single-method callback that gets the whole array of entered digits, not one key.
 */
package com.interfaces;

/**
 * 密码键盘回调，参数为当前已输入的各位数字。
 */
public interface KeyboardPwdClickListener {
    void onItemClick(String[] itemsNumber);
}

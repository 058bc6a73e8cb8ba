/*
 * Declares an empty public class with no fields or methods.
 */
package lptv.bean;

public class SHUAXINYUYAN {
}

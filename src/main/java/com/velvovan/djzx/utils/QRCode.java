/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.velvovan.djzx.utils;

public class QRCode {
}

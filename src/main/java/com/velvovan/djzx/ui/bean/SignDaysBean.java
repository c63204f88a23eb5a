/*
 * Holds a code string and the signday count as an int, which reads 0 when never set.
 */
package com.velvovan.djzx.ui.bean;

public class SignDaysBean {
	/**
	 * code : 0
	 * signday : 20
	 */

	public String code;
	public int signday;
}

package com.meltelio.weiyong.common;

public class StringUtil {

	/**
	 * Checks text typed by the user: letters (Chinese included), digits and spaces pass.
	 * 
	 * @return null when the input is acceptable, otherwise the reason it is not
	 */
	public static String checkInput(String input) {
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c)) {
				return "不能输入特殊字符";
			}
		}
		return null;
	}
}

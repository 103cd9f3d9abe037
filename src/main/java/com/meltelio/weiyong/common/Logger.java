/*
 * Logging facade whose d, i and e methods discard every message.
 */
package com.meltelio.weiyong.common;

public class Logger {

  public static void d(String tag, String msg) {
  }
  
  public static void i(String tag, String msg) {
  }

  public static void e(String tag, String msg) {
  }
}

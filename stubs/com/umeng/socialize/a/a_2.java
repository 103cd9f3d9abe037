package com.umeng.socialize.a;

/**
 * Stand-in for Umeng social SDK's SocializeException (obfuscated as a.a_2): the error type of a
 * failed sign-in; the stand-in never raises it.
 */
public class a_2 extends Exception {
}

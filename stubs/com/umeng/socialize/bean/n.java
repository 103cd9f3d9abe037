package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social SDK's SocializeEntity (obfuscated as bean.n): passed to
 * SocializeClientListener, read by nobody.
 */
public class n {
}

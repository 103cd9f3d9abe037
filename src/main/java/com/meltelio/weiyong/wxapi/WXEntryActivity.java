/*
 * Declares an activity whose behaviour comes entirely from the superclass it extends; it adds no
 * members of its own.
 */
package com.meltelio.weiyong.wxapi;

import com.umeng.socialize.weixin.c.a_2;

public class WXEntryActivity extends a_2 {
}

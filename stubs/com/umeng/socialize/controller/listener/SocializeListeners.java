package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.bean.n;

import java.util.Map;

/**
 * Stand-in for Umeng social SDK's listener interfaces, with their obfuscated method names.
 */
public class SocializeListeners {

    /** OAuth: b = start, a(a_2, h) = error, a(Bundle, h) = complete (bundle "uid"), a(h) = cancel */
    public interface UMAuthListener {
        void b(h platform);

        void a(a_2 e, h platform);

        void a(Bundle value, h platform);

        void a(h platform);
    }

    /** User info: b = start, a = complete with status and the platform's user fields */
    public interface UMDataListener {
        void b();

        void a(int status, Map<String, Object> info);
    }

    /** De-authorisation: a() = start, a(int, n) = complete with status */
    public interface SocializeClientListener {
        void a();

        void a(int status, n entity);
    }
}

package com.meltelio.weiyong;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTabActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Shadows registered for every test in robolectric.properties, so that the host's embedded
 * activities (TabHost tabs and LocalActivityManager pages) start as on a device.
 */
public class DeviceShadows {
    /**
     * On SDK 35 ActivityThread.performLaunchActivity asks this class with a system context that
     * Robolectric leaves null. No intent of the app is an SDK-sandbox one.
     */
    @Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
    public static class SandboxAuthority {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    /** Replaces Robolectric's TabHost stand-in, which never starts a tab's activity: the real code runs. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /** Replaces Robolectric's TabSpec stand-in: the real code runs. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Robolectric's activity stand-in answers getParent from its own field; this one answers the parent that the host's launch gave. */
    @Implements(Activity.class)
    public static class RealParentActivity extends ShadowActivity {
        @RealObject
        private Activity realActivity;

        @Implementation
        @Override
        protected Activity getParent() {
            Activity parent = ReflectionHelpers.getField(realActivity, "mParent");
            return parent != null ? parent : super.getParent();
        }
    }

    /** Replaces Robolectric's TabActivity and ActivityGroup stand-ins: the real tab host and current tab answer. */
    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowTabActivity {
        @RealObject
        private TabActivity realTabs;

        @Implementation
        @Override
        protected TabHost getTabHost() {
            return reflector(Direct.class, realTabs).getTabHost();
        }

        @Implementation
        @Override
        protected TabWidget getTabWidget() {
            return reflector(Direct.class, realTabs).getTabWidget();
        }

        @Implementation
        @Override
        protected Activity getCurrentActivity() {
            return reflector(DirectGroup.class, realTabs).getCurrentActivity();
        }
    }

    @ForType(TabActivity.class)
    interface Direct {
        @org.robolectric.util.reflector.Direct
        TabHost getTabHost();

        @org.robolectric.util.reflector.Direct
        TabWidget getTabWidget();

    }

    @ForType(ActivityGroup.class)
    interface DirectGroup {
        @org.robolectric.util.reflector.Direct
        Activity getCurrentActivity();
    }

    /** A text toast of an app that targets SDK 22 has the system's text view, as on a device; Robolectric's stand-in has none. */
    @Implements(Toast.class)
    public static class TextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            toast.setView(ToastPresenter.getTextToastView(context, text));
            return toast;
        }
    }
}

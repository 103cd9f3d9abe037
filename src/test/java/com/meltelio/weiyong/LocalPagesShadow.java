package com.meltelio.weiyong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Embedded pages (LocalActivityManager) for tests: Robolectric cannot launch them through the
 * framework's ActivityThread, so each page is built by Robolectric and given the manager's parent.
 */
@Implements(LocalActivityManager.class)
public class LocalPagesShadow {
    @RealObject
    private LocalActivityManager realManager;
    private final Map<String, Activity> pages = new HashMap<String, Activity>();
    private Activity current;

    @Implementation
    protected Window startActivity(String id, Intent intent) {
        Activity page = pages.get(id);
        if (page == null) {
            ActivityController<? extends Activity> controller;
            try {
                controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
            shadowOf(controller.get()).setParent((Activity) ReflectionHelpers.getField(realManager, "mParent"));
            controller.create();
            // pages of a resumed manager (the TabHost's) are resumed too; MainTabActivity's own only created
            if ((Integer) ReflectionHelpers.getField(realManager, "mCurState") == 4) {
                controller.start().postCreate(null).resume().visible();
            }
            page = controller.get();
            pages.put(id, page);
        }
        current = page;
        return page.getWindow();
    }

    @Implementation
    protected Activity getActivity(String id) {
        return pages.get(id);
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return current;
    }
}

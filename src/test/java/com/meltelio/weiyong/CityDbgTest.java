package com.meltelio.weiyong;

import static org.robolectric.Shadows.shadowOf;
import com.meltelio.weiyong.common.PrefsUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityDbgTest extends ScreenSupport {
    @Test
    public void dbg() throws Exception {
        storeUser();
        PrefsUtil.putValue(RuntimeEnvironment.getApplication(), "province", "上海");
        MainTabActivity host = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        System.out.println("DBG tab before " + host.getTabHost().getCurrentTabTag() + " " + host.getCurrentActivity());
        host.findViewById(R.id.rb3).performClick();
        System.out.println("DBG tab after " + host.getTabHost().getCurrentTabTag() + " " + host.getCurrentActivity() + " checked " + ((android.widget.RadioButton) host.findViewById(R.id.rb3)).isChecked());
        System.out.println("DBG lam " + host.getLocalActivityManager().getActivity(host.getTabHost().getCurrentTabTag()));
    }
}

/*
 * Drives the host tab screen and the message screen against the stub server from start to finish.
 * First the host's message fetch shows the red dot. Opening the message centre from the left menu
 * hides the dot, stores four messages through the DAO and turns the "msg_new" preference off. The
 * test then checks one rendered row and follows its HTML link to the web view. It reopens the
 * screen to see the stored list again, and finally feeds the fetch callback a 45-message reply to
 * check that only the newest 30 are kept.
 */
package com.meltelio.weiyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.model.NewsMessage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 15: the red dot and the message centre of the host's left menu, against the stand-in's messages. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends ScreenSupport {

    @Test
    public void newMessagesAreFetchedKeptAndListed() throws Exception {
        storeUser();
        // setup() takes the activity to resumed, so the fetch that lights the red dot starts here.
        // SearchTest.settle is called on each poll, alongside the looper steps that waitFor makes.
        MainTabActivity host = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        waitFor(() -> {
            SearchTest.settle();
            return host.redPointView.getVisibility() == View.VISIBLE;
        });

        NewsActivity news = openNews(host);
        // This is checked before waiting on the adapter, so opening the screen by itself hides the
        // dot.
        assertEquals(View.GONE, host.redPointView.getVisibility());
        waitFor(() -> news.adapter.getCount() == 4);
        assertEquals(4, DaoManager.getInstance(host).listMessages().size());
        assertEquals(false, PrefsUtil.getValue(host, "msg_new", true));
        // the fetch thread ends once its reply is handled
        waitFor(() -> !running("NewsFetchRunnable"));
        // Row 1, the second message, is built with a null convertView so the adapter inflates and
        // binds a fresh view.
        View row = news.adapter.getView(1, null, (ListView) news.findViewById(R.id.lv_new));
        assertEquals("推荐：天气预报", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Drawables from getDrawable are separate objects, but they share one ConstantState.
        // Comparing the states therefore shows that the avatar background is iv_recommend.
        assertSame(news.getResources().getDrawable(R.drawable.iv_recommend).getConstantState(),
                row.findViewById(R.id.civ_avatar).getBackground().getConstantState());

        TextView content = (TextView) row.findViewById(R.id.t_content);
        assertEquals("出门前看一眼天气。\n\n查看详情", content.getText().toString()); // the HTML link keeps its text, the closing line breaks go
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content); // a tap runs the first span under the finger
        Intent web = shadowOf(news).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL reaches WebViewActivity inside the "EXTRAWEBBUNDLE" bundle, not as a top-level
        // extra.
        assertEquals(SERVER + "/site/1017.html", web.getBundleExtra("EXTRAWEBBUNDLE").getString("EXTRAWEBURL"));
        // Back closes this screen, so the second openNews builds a new NewsActivity that must show
        // the four stored messages again.
        news.findViewById(R.id.search_back).performClick();

        NewsActivity again = openNews(host);
        waitFor(() -> again.adapter.getCount() == 4);

        // one reply of more than 30 messages (ids 5..49) keeps the newest 30
        JSONArray many = new JSONArray();
        // Ids 5 to 49 make 45 messages, each of type "2" with an empty content and send time.
        for (int id = 5; id < 50; id++) {
            many.put(new JSONObject().put("id", id).put("type", "2").put("title", "消息" + id).put("content", "").put("sendTime", ""));
        }
        // The callback runs on the test thread with a hand-built reply of code 0 and the 45 items,
        // so nothing goes over the network for this step.
        new NewsFetchCallback(new NewsFetchRunnable(again), again, false).onSuccess(new JSONObject().put("code", 0).put("items", many).toString());
        List<NewsMessage> kept = DaoManager.getInstance(host).listMessages();
        // Newest first: index 0 holds id 49 and index 29 holds id 49 − 29 = 20, so ids 5 to 19
        // were dropped.
        assertEquals(30, kept.size());
        assertEquals(49, kept.get(0).getId());
        assertEquals(20, kept.get(29).getId());
    }

    /** Taps 消息中心 in the left menu and starts the screen it asks for. */
    private static NewsActivity openNews(MainTabActivity host) {
        ListView menu = (ListView) host.findViewById(R.id.left_setList);
        // Position 2 of the left menu is the message centre. performItemClick needs a row view, so
        // one is built from the adapter, and 2 is passed as the id too.
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        // The intent the host recorded is reused, so the new screen gets whatever extras the host
        // put on it.
        return Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
    }
}

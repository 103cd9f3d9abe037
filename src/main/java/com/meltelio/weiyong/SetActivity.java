/*
 * Runs the settings screen, whose main, feedback and about panels share one layout and are
 * switched only by visibility. onCreate binds each option to a small listener that calls back into
 * the package-private methods here, then reads the setflag extra so the screen can open straight
 * onto a panel. closePage returns from a panel to the main panel and closes the screen only when
 * the main panel is already showing. Feedback goes out as one JSON string in a form field named
 * data, and FeedbackResponseCallback handles the reply.
 */
package com.meltelio.weiyong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.meltelio.weiyong.common.DisplayUtil;
import com.meltelio.weiyong.common.HttpTask;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 设置：意见反馈（setflag=1）、关于微用（setflag=0）、恢复初始状态、分享；关闭子页面回到设置页
 */
public class SetActivity extends BaseActivity {

    /**
     * Package-private so that the feedback listeners can read what the user typed.
     */
    EditText feedbackTitleInput;
    EditText feedbackContentInput;

    /**
     * Exactly one of these three panels is meant to be visible at a time; the show methods and
     * closePage each set all three so the rule holds.
     */
    private View mainPage;
    private View feedbackPage;
    private View aboutPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        mainPage = findViewById(R.id.set_main);
        feedbackPage = findViewById(R.id.set_main_fk);
        aboutPage = findViewById(R.id.set_main_opt);
        feedbackTitleInput = (EditText) findViewById(R.id.fk_title_textView);
        feedbackContentInput = (EditText) findViewById(R.id.fk_title_content);
        ((TextView) findViewById(R.id.update_textVersion)).setText(AppUtils.getVersionName(this));

        findViewById(R.id.fk_linearLayout).setOnClickListener(new ShowFeedbackClickListener(this));
        findViewById(R.id.set_czzn).setOnClickListener(new ShowAboutClickListener(this));
        findViewById(R.id.set_back).setOnClickListener(new ClosePageClickListener(this));
        findViewById(R.id.tv_share_weiyoo).setOnClickListener(new ShareAppClickListener(this));
        findViewById(R.id.reset_linearLayout).setOnClickListener(new ClearHomeClickListener(this));
        findViewById(R.id.fk_send_btn).setOnClickListener(new FeedbackSubmitClickListener(this));

        // A missing extra gives -1, which matches neither branch, so the main panel stays as the
        // layout defines it.
        int flag = getIntent().getIntExtra("setflag", -1);
        if (flag == 1) {
            showFeedbackPage();
        } else if (flag == 0) {
            showAboutPage();
        }
    }

    /**
     * All three panels are set, not just the target, so this can be called from any panel without
     * leaving two visible.
     */
    void showFeedbackPage() {
        mainPage.setVisibility(View.GONE);
        aboutPage.setVisibility(View.GONE);
        feedbackPage.setVisibility(View.VISIBLE);
    }

    void showAboutPage() {
        mainPage.setVisibility(View.GONE);
        feedbackPage.setVisibility(View.GONE);
        aboutPage.setVisibility(View.VISIBLE);
        // The page is rebuilt on each call, so a changed version or about text shows on the next
        // visit without extra state.
        WebView webView = (WebView) findViewById(R.id.optwebview);
        String html = "<h3>" + getString(R.string.app_name) + " " + AppUtils.getVersionName(this) + "</h3><p>"
            + getString(R.string.account_about_text) + "</p>";
        // A null base URL loads the page with no origin, which is enough for this inline HTML that
        // has no relative links.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /** 子页面回到设置页，设置页则关闭 */
    void closePage() {
        // The main panel being visible is how this method tells whether it is on the top level or
        // in a panel.
        if (mainPage.getVisibility() == View.VISIBLE) {
            finish();
            // Called right after finish so the fade replaces the default exit animation.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            // Hiding both panels needs no record of which one was open.
            feedbackPage.setVisibility(View.GONE);
            aboutPage.setVisibility(View.GONE);
            mainPage.setVisibility(View.VISIBLE);
        }
    }

    void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_weiyoo));
        // The chooser lists every app that accepts a text/plain send, so no target app is assumed.
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    /** 发送意见反馈 */
    void submitFeedback() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "A2002");
            jsonObject.put("device", DisplayUtil.getDeviceId(this));
            jsonObject.put("uid", AppConstants.uid);
            jsonObject.put("token", AppConstants.token);
            jsonObject.put("title", feedbackTitleInput.getText().toString());
            jsonObject.put("content", feedbackContentInput.getText().toString());
            // The common parameters are merged in last, after the feedback fields, and the
            // returned object replaces the local one.
            jsonObject = AppUtils.addCommonParams(this, jsonObject);
        } catch (Exception e) {
            // A failure while building the JSON is only logged, and the request below is still
            // sent with whatever fields were put so far.
            e.printStackTrace();
        }
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("data", jsonObject.toString()));
        // The callback gets this activity twice, once in each of the two parameters its
        // constructor takes.
        HttpTask task = new HttpTask(new FeedbackResponseCallback(this, this, true));
        task.post("http://api.service.example/service", list);
    }
}

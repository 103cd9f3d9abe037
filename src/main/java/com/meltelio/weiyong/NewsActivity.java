/*
 * Shows the list of pushed news messages. On each resume it either starts loadNews on a new
 * thread, when the "msg_new" preference is true, or takes the stored messages from DaoManager and
 * posts message 0 to its NewsHandler. NewsAdapter renders newsItems, turning each message's HTML
 * content into text whose links open WebViewActivity. It shares the static
 * MainTabActivity.isHomeActive flag: a link click sets it false and onDestroy sets it back to
 * true.
 */
package com.meltelio.weiyong;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.meltelio.weiyong.common.Logger;
import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.model.NewsMessage;
import com.meltelio.weiyong.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity{
	
	private ListView listView;
	
	private View rootView;
	
	RelativeLayout emptyView;
	
	
	/**
	 * NewsAdapter reads this field on every call instead of holding its own reference, so
	 * reassigning it in onResume changes what the adapter reports.
	 */
	List<NewsMessage> newsItems=new ArrayList<NewsMessage>();
	

	
	NewsAdapter adapter=new NewsAdapter();
	
	Handler handler=new NewsHandler(NewsActivity.this);
	
	
	
	/**
	 * Read from the "push" intent extra in onResume. It is null when the extra is absent, which
	 * onBackPressed checks for.
	 */
	String pushSource="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView=LayoutInflater.from(NewsActivity.this).inflate(R.layout.activity_news, null);
		rootView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.footer_appear));
		setContentView(rootView);
		listView=(ListView)findViewById(R.id.lv_new);
		listView.setAdapter(adapter);
		emptyView=(RelativeLayout)findViewById(R.id.rl_nohistory);
		findViewById(R.id.search_back).setOnClickListener(new NewsBackClickListener(NewsActivity.this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainTabActivity.isHomeActive=true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		pushSource=getIntent().getStringExtra("push");
		// The choice is made again on every resume. A true "msg_new" preference hands the work to
		// loadNews. Otherwise the list is replaced by the one DaoManager returns, and message 0 is
		// posted to the handler.
		if((Boolean)PrefsUtil.getValue(NewsActivity.this, "msg_new", false)){
			loadNews();
		}else{
			newsItems.clear();
			newsItems=DaoManager.getInstance(NewsActivity.this).listMessages();
			Logger.d("数据库获取的数据",newsItems.size()+"---->");
			handler.sendEmptyMessage(0);
		}
		
		TCAgent.onResume(this);
	}
	
	
	
	
	
	public void loadNews(){
		// Each call starts a separate thread, so two quick resumes with "msg_new" set start two
		// fetches.
		new Thread(new NewsFetchRunnable(NewsActivity.this)).start();
	}
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
	
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this screen first. When it was opened with the "push_come"
		// extra, MainTabActivity is then started, so back from a push-opened screen leads to the
		// main tabs.
		super.onBackPressed();
		if(pushSource!=null&&pushSource.equals("push_come")){
			startActivity(new Intent(NewsActivity.this,MainTabActivity.class));
		}
	}
	
	

	
	
	class NewsAdapter extends BaseAdapter{
		

		@Override
		public int getCount() {
			return newsItems.size();
		}

		@Override
		public Object getItem(int position) {
			return newsItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return newsItems.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
			// Rows are recycled. A new view and ViewHolder are made only when none is passed in;
			// otherwise the holder stored in the tag is reused, so every field below must be set
			// again for each row.
			if(convertView==null){
				holder=new ViewHolder();
				convertView=LayoutInflater.from(NewsActivity.this).inflate(R.layout.activity_news_item, null);
				holder.avatar=(CircleImageView)convertView.findViewById(R.id.civ_avatar);
				holder.title=(TextView)convertView.findViewById(R.id.tv_title);
				holder.date=(TextView)convertView.findViewById(R.id.tv_date);
				holder.content=(TextView)convertView.findViewById(R.id.t_content);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			
			
			NewsMessage newsItem=(NewsMessage)getItem(position);
			
			if(newsItem!=null){
				holder.title.setText(newsItem.getTitle());
				holder.date.setText(newsItem.getSendTime());
				// The spans fromHtml built are kept, so the HTML's links reach the span replacement
				// below; only the line breaks after the last paragraph are cut off.
				SpannableStringBuilder messageContent=new SpannableStringBuilder(Html.fromHtml(newsItem.getContent()));
				// Example: content "<p>Hi</p>" comes out of fromHtml as "Hi" followed by line
				// breaks. The loop strips every trailing char at or below a space and leaves "Hi";
				// empty content stops at length 0.
				while(messageContent.length()>0&&messageContent.charAt(messageContent.length()-1)<=' '){
					messageContent.delete(messageContent.length()-1, messageContent.length());
				}
				holder.content.setText(messageContent);
				holder.content.setClickable(true);
				// Setting a movement method makes the TextView store its text as a Spannable and
				// send touches to ClickableSpans, which the Spannable check below relies on.
				holder.content.setMovementMethod(LinkMovementMethod.getInstance());
				CharSequence text=holder.content.getText();
				// replace the URL spans with spans that open the link in the in-app web view
				if(text instanceof Spannable){
				            int length=text.length();
				            Spannable spannable=(Spannable)holder.content.getText();
				            URLSpan[] spans = spannable.getSpans(0, length, URLSpan.class);
				            SpannableStringBuilder builder=new SpannableStringBuilder(text);
				            // clearSpans drops every span fromHtml made, bold and colour included,
				            // so only the link spans added in the loop remain. Each new span keeps
				            // the start and end of the URLSpan it replaces.
				            builder.clearSpans();
				            for(URLSpan span:spans){
				                   NewsLinkSpan newsLinkSpan=new NewsLinkSpan(span.getURL());
				                   builder.setSpan(newsLinkSpan, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				            }
				            holder.content.setText(builder);
				 }
				// Types "1", "2" and "3" pick the avatar drawable; any other value leaves the
				// avatar background as it was.
				if(newsItem.getType().equals("1")){
					holder.avatar.setBackgroundResource(R.drawable.iv_preferential);
				}else if(newsItem.getType().equals("2")){
					holder.avatar.setBackgroundResource(R.drawable.iv_message);
				}else if(newsItem.getType().equals("3")){
					holder.avatar.setBackgroundResource(R.drawable.iv_recommend);
				}
			}
			
			return convertView;
		}
		
		class NewsLinkSpan extends ClickableSpan{
			private String url;
			
			NewsLinkSpan(String url){
				this.url=url;
			}
			
			@Override
			public void onClick(View v) {
				// The URL is parsed and turned back into a string, then passed to WebViewActivity
				// as "EXTRAWEBURL" inside the "EXTRAWEBBUNDLE" bundle. isHomeActive is cleared
				// before the start and set back in onDestroy.
				Uri uri=Uri.parse(url);
				Intent intent= new Intent(NewsActivity.this, WebViewActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("EXTRAWEBURL", uri.toString());
				intent.putExtra("EXTRAWEBBUNDLE", bundle);
				MainTabActivity.isHomeActive=false;
				startActivity(intent);
			}
			
		}
		
		
		class ViewHolder{
			CircleImageView avatar;
			TextView title;
			TextView date;
			TextView content;
		}
	}

}

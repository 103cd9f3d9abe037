/*
 * Shows grouped city items as one flat list. The constructor joins the TreeMap's lists into items,
 * and every position-based method indexes that list. getView fills a reused row with the item's
 * value. It shows a group tag on row 0 and wherever the name changes, unless headers are turned
 * off.
 */
package com.meltelio.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltelio.weiyong.R;
import com.meltelio.weiyong.model.CityItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

public class GroupedListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private TreeMap<String, ArrayList<CityItem>> sections;
    private PinyinComparator pinyinComparator = new PinyinComparator();
    private ArrayList<CityItem> items = new ArrayList<CityItem>();
    private boolean showHeader;

    public GroupedListAdapter(Context context, TreeMap<String, ArrayList<CityItem>> sections, boolean showHeader) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sections = sections;
        this.showHeader = showHeader;
        // TreeMap iterates its keys in ascending order, so groups come out sorted by key and each
        // group keeps its own list order.
        Iterator<String> iterator = sections.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            items.addAll(sections.get(key));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CityItem data = items.get(position);
        final ViewHolder holder;
        // Rows are reused, and the holder caches both TextViews, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_chat, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.tagView = (TextView) convertView.findViewById(R.id.tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //显示或隐藏分组名称
        holder.nameView.setText(data.getValue());
        // Shows the header when the name changes from the previous row.
        if (position > 0 && !data.getName().equals(items.get(position - 1).getName())) {//字母相同，则隐藏否则显示;
            // Shown when the name differs from the row above: for names A, A, B, row 2 shows "B"
            // and row 1 hides its tag.
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(data.getName());
        } else {
            holder.tagView.setVisibility(View.GONE);
        }
        // Row 0 has no row above it, so it always gets the "热门" tag, overriding the branch above.
        // Each branch sets visibility because a reused row keeps its old state.
        if (position == 0) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText("热门");
        }
        // Applied last, so it overrides both cases above and hides every tag.
        if (!showHeader) {//隐藏header
            holder.tagView.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tagView;
        TextView nameView;
    }
}

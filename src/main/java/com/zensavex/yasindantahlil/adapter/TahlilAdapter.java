/*
 * Fills ListView rows from PrayerText items with a title, Arabic text, Latin reading, meaning and
 * a repeat count. A title of "null" hides both the title and the count, so untitled passages run
 * on without a header. The Latin and meaning views then follow the visibility settings in
 * PreferenceUtils, and the Arabic view takes the chosen font and size.
 */
package com.zensavex.yasindantahlil.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensavex.yasindantahlil.R;
import com.zensavex.yasindantahlil.model.PrayerText;
import com.zensavex.yasindantahlil.util.PreferenceUtils;

import java.util.List;

public class TahlilAdapter extends BaseAdapter{

    private Context context;
    private List<PrayerText> items;

    public TahlilAdapter(Context context, List<PrayerText> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() { return items.size(); }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the PrayerText id, not the position.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View t = View.inflate(context, R.layout.item_listview_tahlil, null);

        TextView name = (TextView) t.findViewById(R.id.tv_tahlil_name);
        TextView arab = (TextView) t.findViewById(R.id.tv_tahlil_arabic);
        TextView latin = (TextView) t.findViewById(R.id.tv_latin);
        TextView translate = (TextView) t.findViewById(R.id.tv_arti);
        TextView count = (TextView) t.findViewById(R.id.tv_count);

        arab.setText(items.get(position).getArabic());
        name.setText(items.get(position).getTitle());
        latin.setText(items.get(position).getLatin());
        translate.setText(items.get(position).getMeaning());
        // The number is turned into a string first, because TextView.setText with an int argument
        // reads it as a string resource id. For example, a count of 3 is shown as "3".
        count.setText(String.valueOf(items.get(position).getCount()));

        // The title and count are shown or hidden together. An item with title text "null" loses
        // both, and any other title shows both.
        if(name.getText().equals("null")){
            name.setVisibility(View.GONE);
            count.setVisibility(View.GONE);
        } else{
            name.setVisibility(View.VISIBLE);
            count.setVisibility(View.VISIBLE);
        }

        // Cek apakah textview kosong dalam adapter
        Log.d("adapter", latin.getText().toString());


        // Latin and meaning visibility is decided by preferences, not by their content.
        PreferenceUtils.applyVisibility(context, latin, translate);
        PreferenceUtils.applyArabicFont(context, arab);
        PreferenceUtils.applyArabicFontSize(context, arab);



        return t;
    }
}

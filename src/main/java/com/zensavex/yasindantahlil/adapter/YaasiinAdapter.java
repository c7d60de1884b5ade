/*
 * Shows the verses of Yaasiin in a ListView, one YaasiinItem per row with Arabic text,
 * transliteration and translation. For each row the Arabic view gets the chosen font and size from
 * PreferenceUtils, and the same helper decides whether the transliteration and translation are
 * visible.
 */
package com.zensavex.yasindantahlil.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensavex.yasindantahlil.R;
import com.zensavex.yasindantahlil.model.YaasiinItem;
import com.zensavex.yasindantahlil.util.PreferenceUtils;

import java.util.List;

public class YaasiinAdapter extends BaseAdapter {

    private Context context;
    private List<YaasiinItem> items;

    public YaasiinAdapter(Context context, List<YaasiinItem> items) {
        this.context = context;
        this.items = items;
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
        // The verse's stored id is used, not its position.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each row is inflated anew, so preference changes reach every row built afterwards.
        View v = View.inflate(context, R.layout.item_listview_yaasiin, null);

        TextView yaasiinArabic = (TextView) v.findViewById(R.id.tv_yaasiin_arabic);
        TextView yaasiinLatin = (TextView) v.findViewById(R.id.tv_yaasiin_transliterasi);
        TextView yaasiinTerjemahan = (TextView) v.findViewById(R.id.tv_yaasiin_artinya_id);

        yaasiinArabic.setText(items.get(position).getArabic());
        yaasiinLatin.setText(items.get(position).getTransliteration());
        yaasiinTerjemahan.setText(items.get(position).getTranslation());

        PreferenceUtils.applyArabicFont(context, yaasiinArabic);
        PreferenceUtils.applyArabicFontSize(context, yaasiinArabic);
        // Unlike the "null" checks in other adapters, visibility here comes only from preferences.
        PreferenceUtils.applyVisibility(context, yaasiinLatin, yaasiinTerjemahan);

        return v;
    }
}

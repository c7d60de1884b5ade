/*
 * Turns a list of ShortSurah objects into ListView rows showing each surah's name and Arabic text.
 * The Arabic view takes font and size from PreferenceUtils. Nothing is hidden, because the row has
 * no transliteration or translation.
 */
package com.zensavex.yasindantahlil.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensavex.yasindantahlil.R;
import com.zensavex.yasindantahlil.model.ShortSurah;
import com.zensavex.yasindantahlil.util.PreferenceUtils;

import java.util.List;

public class SuratAdapter extends BaseAdapter {

    private Context context;
    private List<ShortSurah> items;

    public SuratAdapter(Context context, List<ShortSurah> items) {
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
        // The id comes from the model, not from the position.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on each call instead of reusing convertView.
        View v = View.inflate(context, R.layout.item_listview_surat, null);

        TextView name = (TextView) v.findViewById(R.id.tv_surat_name);
        TextView arab = (TextView) v.findViewById(R.id.tv_surat_arabic);

        name.setText(items.get(position).getName());
        arab.setText(items.get(position).getArabic());

        // Preferences are read for each row, so a changed font shows on rows built after the
        // change.
        PreferenceUtils.applyArabicFont(context, arab);
        PreferenceUtils.applyArabicFontSize(context, arab);

        return v;
    }
}

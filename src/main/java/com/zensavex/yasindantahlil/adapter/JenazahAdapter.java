/*
 * Builds one ListView row per JenazahItem: title, content, Arabic, transliteration and translation
 * are copied into item_listview_jenazah, and each view whose text reads "null" is set to GONE.
 * This lets entries that are, for example, plain explanation with no Arabic show only the parts
 * they carry. Only the Arabic view's font and size come from PreferenceUtils. The transliteration
 * and translation toggles used by other lists are not applied.
 */
package com.zensavex.yasindantahlil.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensavex.yasindantahlil.R;
import com.zensavex.yasindantahlil.model.JenazahItem;
import com.zensavex.yasindantahlil.util.PreferenceUtils;

import java.util.List;

public class JenazahAdapter extends BaseAdapter {

    private Context context;
    private List<JenazahItem> items;

    public JenazahAdapter(Context context, List<JenazahItem> items) {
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
        // The item's own id is returned, so ids do not depend on where the item sits in the list.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Every call inflates a new row, so rows start fully visible and only the checks below
        // hide anything.
        View v = View.inflate(context, R.layout.item_listview_jenazah, null);

        TextView jenazahJudul = (TextView) v.findViewById(R.id.tv_jenazah_judul);
        TextView jenazahIsi = (TextView) v.findViewById(R.id.tv_jenazah_konten);
        TextView jenazahArabic = (TextView) v.findViewById(R.id.tv_jenazah_arabic);
        TextView jenazahLatin = (TextView) v.findViewById(R.id.tv_jenazah_transliterasi);
        TextView jenazahTerjemahan = (TextView) v.findViewById(R.id.tv_jenazah_artinya);

        jenazahJudul.setText(items.get(position).getTitle());
        jenazahIsi.setText(items.get(position).getContent());
        jenazahArabic.setText(items.get(position).getArabic());
        jenazahLatin.setText(items.get(position).getTransliteration());
        jenazahTerjemahan.setText(items.get(position).getTranslation());

        // Hiding keys on the literal text "null". For example, content holding that word is
        // removed, while other text, even empty, is left visible.
        if(jenazahJudul.getText().equals("null")) {
            jenazahJudul.setVisibility(View.GONE);
        }

        if(jenazahIsi.getText().equals("null") || jenazahIsi.getText() == null) {
            jenazahIsi.setVisibility(View.GONE);
        }

        if(jenazahArabic.getText().equals("null")) {
            jenazahArabic.setVisibility(View.GONE);
        }

        if(jenazahLatin.getText().equals("null")) {
            jenazahLatin.setVisibility(View.GONE);
        }

        if(jenazahTerjemahan.getText().equals("null")){
            jenazahTerjemahan.setVisibility(View.GONE);
        }

        // Styling reaches the Arabic view even when it has been hidden, so it is correct if the
        // view is shown again.
        PreferenceUtils.applyArabicFont(context, jenazahArabic);
        PreferenceUtils.applyArabicFontSize(context, jenazahArabic);

        return v;
    }
}

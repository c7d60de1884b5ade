/*
 * Builds ListView rows from GhoibItem objects, filling a title, content, Arabic, transliteration
 * and translation view for each position. Any of these five views whose shown text is the word
 * "null" is hidden, so an item can leave out fields it does not have. The Arabic view is then
 * styled from PreferenceUtils. No preference toggle is applied to the transliteration or
 * translation here, so their visibility depends only on those "null" checks.
 */
package com.zensavex.yasindantahlil.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensavex.yasindantahlil.R;
import com.zensavex.yasindantahlil.model.GhoibItem;
import com.zensavex.yasindantahlil.util.PreferenceUtils;

import java.util.List;

public class GhoibAdapter extends BaseAdapter {

    private Context context;
    private List<GhoibItem> items;

    public GhoibAdapter(Context context, List<GhoibItem> items) {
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
        // Uses the item's stored id, not its position.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflating a fresh row each time means a view hidden for one item never needs to be set
        // back to VISIBLE for the next.
        View v = View.inflate(context, R.layout.item_listview_ghoib, null);

        TextView ghoibJudul = (TextView) v.findViewById(R.id.tv_ghoib_judul);
        TextView ghoibIsi = (TextView) v.findViewById(R.id.tv_ghoib_konten);
        TextView ghoibArabic = (TextView) v.findViewById(R.id.tv_ghoib_arabic);
        TextView ghoibLatin = (TextView) v.findViewById(R.id.tv_ghoib_transliterasi);
        TextView ghoibTerjemahan = (TextView) v.findViewById(R.id.tv_ghoib_artinya);

        ghoibJudul.setText(items.get(position).getTitle());
        ghoibIsi.setText(items.get(position).getContent());
        ghoibArabic.setText(items.get(position).getArabic());
        ghoibLatin.setText(items.get(position).getTransliteration());
        ghoibTerjemahan.setText(items.get(position).getTranslation());

        // Compares the displayed text with the four-letter string "null". For example, a title
        // field stored as null text hides the title, while an empty title still keeps its space.
        if(ghoibJudul.getText().equals("null")) {
            ghoibJudul.setVisibility(View.GONE);
        }

        if(ghoibIsi.getText().equals("null") || ghoibIsi.getText() == null) {
            ghoibIsi.setVisibility(View.GONE);
        }

        if(ghoibArabic.getText().equals("null")) {
            ghoibArabic.setVisibility(View.GONE);
        }

        if(ghoibLatin.getText().equals("null")) {
            ghoibLatin.setVisibility(View.GONE);
        }

        if(ghoibTerjemahan.getText().equals("null")){
            ghoibTerjemahan.setVisibility(View.GONE);
        }

        // Font and size apply to the Arabic view whether or not it was just hidden.
        PreferenceUtils.applyArabicFont(context, ghoibArabic);
        PreferenceUtils.applyArabicFontSize(context, ghoibArabic);

        return v;
    }
}

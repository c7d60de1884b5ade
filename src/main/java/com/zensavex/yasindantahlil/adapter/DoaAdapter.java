/*
 * Supplies a ListView with one row per DoaItem from the list given at construction, building every
 * row from item_listview_doa and filling its name, Arabic, transliteration and translation text.
 * The Arabic text then takes its font and size from PreferenceUtils, and the same helper sets
 * whether the transliteration and translation are shown, so each row follows the preferences
 * current when it is built.
 */
package com.zensavex.yasindantahlil.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensavex.yasindantahlil.R;
import com.zensavex.yasindantahlil.model.DoaItem;
import com.zensavex.yasindantahlil.util.PreferenceUtils;

import java.util.List;

public class DoaAdapter extends BaseAdapter {

    private Context context;
    private List<DoaItem> items;

    public DoaAdapter(Context context, List<DoaItem> items) {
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
        // Reports the model's own id rather than the position, so the id stays with the prayer
        // even if list order changes.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused, so no text or
        // visibility from an earlier row can carry over.
        View v = View.inflate(context, R.layout.item_listview_doa, null);

        TextView doaNama = (TextView) v.findViewById(R.id.tv_doa_nama);
        TextView doaArabic = (TextView) v.findViewById(R.id.tv_doa_arabic);
        TextView doaLatin = (TextView) v.findViewById(R.id.tv_doa_transliterasi);
        TextView doaTerjemahan = (TextView) v.findViewById(R.id.tv_doa_artinya);

        doaNama.setText(items.get(position).getName());
        doaArabic.setText(items.get(position).getArabic());
        doaLatin.setText(items.get(position).getTransliteration());
        doaTerjemahan.setText(items.get(position).getTranslation());

        // Styling runs after the text is set and reads the preferences again for each row built.
        PreferenceUtils.applyArabicFont(context, doaArabic);
        PreferenceUtils.applyArabicFontSize(context, doaArabic);
        PreferenceUtils.applyVisibility(context, doaLatin, doaTerjemahan);

        return v;
    }
}

/*
 * Lists font file names, each row showing the same sample string rendered in the font loaded from
 * the asset folder named by R.string.fontfilepath. Rows reuse a ViewHolder stored as the view's
 * tag.
 */
package com.gallarex.crown.effect.selfie.camera.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallarex.crown.effect.selfie.camera.R;

public class FontAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] items;
    int pos;

    public FontAdapter(final Activity context, String[] items) {
        this.context = context;
        this.items = items;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // items comes from the constructor; a null array would fail here.
        return items.length;
    }

    @Override
       public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Rows are inflated only when no recycled view is given; a recycled view keeps its holder in
     * the tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_font_view, null);
            holder = new ViewHolder();
            holder.txt = convertView.findViewById(R.id.itemfont);

            convertView.setTag(holder);

        }
        holder = (ViewHolder) convertView.getTag();
        try {
            holder.txt.setText(context.getResources().getString(
                    R.string.font));
            // The asset path is the folder plus the file name, e.g. "fonts" and "a.ttf" give
            // "fonts/a.ttf"; if loading throws, the row keeps the text and typeface of the view it
            // recycled.
            holder.txt.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    context.getString(R.string.fontfilepath) + "/" + items[position]));
            // The file name is stored on the view because getItem returns null, so the tag is the
            // only place to read a row's item.
            holder.txt.setTag(items[position]);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public void setSel(int position) {
        // Only records the position, with no redraw; getView does not read pos.
        pos = position;
    }

    static class ViewHolder {

        TextView txt;
    }

    Activity context;
}

/*
 * Supplies effect thumbnails from an asset folder to a list widget, loading each through the
 * shared ImageLoader with Constants.optionsadapter. addList copies the names, setpath picks the
 * folder and setSel moves the highlight drawn on row pos. The count is one less than the number of
 * names, so the last name never gets a row.
 */
package com.gallarex.crown.effect.selfie.camera.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gallarex.crown.effect.selfie.camera.R;
import com.gallarex.crown.effect.selfie.camera.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FxAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> items;
    private ImageLoader imageLoader;
    String path;
    /**
     * Defaults to 0, so the first row is highlighted until setSel is called.
     */
    int pos;
    Context context;
    int drawableId;
    DisplayImageOptions options = Constants.optionsadapter;

    public FxAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        drawableId = R.drawable.original_icon;
    }

    @Override
    public int getCount() {
        // Example: 10 names give 10 - 1 = 9 rows, positions 0 to 8. items is null until addList,
        // so addList must run first.
        return items.size()-1;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_fx_editor, null);
            holder.image = convertView.findViewById(R.id.iv_back_item);
            holder.select = convertView.findViewById(R.id.iv_back_select);

            convertView.setTag(holder);

        }
        holder = (ViewHolder) convertView.getTag();

        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image,
                options);

        holder.image.setTag(items.get(position));
        // Every row either sets or clears the highlight, so a recycled view never keeps an old
        // selection.
        if (pos == position) {
            holder.select.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_fx_live));
        } else
            holder.select.setImageDrawable(null);

        return convertView;
    }

    public void clear() {
        // Empties the list without notifying, so the shown rows stay stale until a refresh.
        if (items != null && items.size() > 0) {
            items.clear();
        }
    }

    public List<String> getList() {
        return items;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
        notifyDataSetChanged();
    }

    /**
     * Copies the caller's names into an adapter-owned list, reusing it when it already has
     * entries, then redraws.
     */
    public void addList(List<String> items) {
        if (this.items != null && this.items.size() > 0) {
            this.items.clear();
        } else {
            this.items = new ArrayList<>();
        }

        this.items.addAll(items);

        notifyDataSetChanged();
    }

    public String getPath() {
        return path;
    }

    public void setpath(String path) {
        this.path = path;
    }

    public void setSel(int position) {
        // Moves the highlight and redraws every visible row.
        pos = position;
        notifyDataSetChanged();
    }

    static class ViewHolder {

        public ImageView image;
        public ImageView select;

    }
}

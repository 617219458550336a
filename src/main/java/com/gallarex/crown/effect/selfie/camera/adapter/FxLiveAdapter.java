/*
 * Supplies live filter thumbnails from an asset folder, each labelled with a name and drawn
 * through the shared ImageLoader with Constants.optionsadapter. addList copies the names, setpath
 * picks the folder and setSel moves the selection. The selected row gets accent text, a highlight
 * and, except at position 0, an extra icon, and every other row has all three reset, so recycled
 * views carry no old state.
 */
package com.gallarex.crown.effect.selfie.camera.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallarex.crown.effect.selfie.camera.R;
import com.gallarex.crown.effect.selfie.camera.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FxLiveAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> items;
    private ImageLoader imageLoader;
    String path;
    /**
     * Defaults to 0, so the "Original" row starts selected.
     */
    int pos;
    Context context;
    int drawableId;
    DisplayImageOptions options = Constants.optionsadapter;

    public FxLiveAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        drawableId = R.drawable.original_icon;
    }

    @Override
    public int getCount() {
        // items is null until addList runs, so addList must be called before the list asks for a
        // count.
        return items.size();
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
            convertView = inflater.inflate(R.layout.item_fx_live, null);
            holder.image = convertView.findViewById(R.id.iv_back_item);
            holder.select = convertView.findViewById(R.id.iv_back_select);
            holder.icon = convertView.findViewById(R.id.iv_back_icon);
            holder.text = convertView.findViewById(R.id.iv_back_text);

            convertView.setTag(holder);

        }
        holder = (ViewHolder) convertView.getTag();

        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image,
                options);

        holder.image.setTag(items.get(position));

        // Labels come from the position, not the file name: position 0 reads "Original", position
        // 3 reads "F3".
        if (position ==0){
            holder.text.setText("Original");
        }else {
            holder.text.setText("F" + position);
        }

        if (pos == position) {
            // The icon is kept hidden for position 0 even when it is selected.
            if (position ==0){
                holder.icon.setVisibility(View.GONE);
            }else {
                holder.icon.setVisibility(View.VISIBLE);
            }

            holder.text.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
            holder.select.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_fx_live));
        } else {
            holder.select.setImageDrawable(null);
            holder.icon.setVisibility(View.GONE);
            holder.text.setTextColor(ContextCompat.getColor(context,R.color.white));
        }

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
        // Moves the selection and redraws every visible row so the old row loses its colour and
        // icon.
        pos = position;
        notifyDataSetChanged();
    }

    static class ViewHolder {

        public ImageView image,icon;
        public TextView text;
        public ImageView select;

    }
}

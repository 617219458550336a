/*
 * Supplies frame thumbnails to a list widget: addList copies the names, setpath picks the asset
 * folder, and getView loads each thumbnail through the shared ImageLoader with
 * Constants.optionsadapter. The row at pos gets a highlight drawable and all others have it
 * cleared, so recycled views never keep a stale highlight. The "Frames_" prefix is removed from a
 * name only to build the asset path; the tag keeps the full name.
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

public class FrameAdapter extends BaseAdapter {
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

    public FrameAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        drawableId = R.color.indigoSelected;
    }

    @Override
    public int getCount() {
        // items stays null until addList runs, so addList must be called before the list asks for
        // a count.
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
            convertView = inflater.inflate(R.layout.item_frame_editor, null);
            holder.image = convertView.findViewById(R.id.iv_back_item);
            holder.select = convertView.findViewById(R.id.iv_back_select);

            convertView.setTag(holder);

        }
        holder = (ViewHolder) convertView.getTag();

        imageLoader.displayImage("assets://" + path + "/"
                + items.get(position).replace("Frames_", ""), holder.image, options);

        holder.image.setTag(items.get(position));
        if (pos == position) {
            holder.select.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_fx_live));
        } else
            holder.select.setImageDrawable(null);

        return convertView;
    }

    public void clear() {
        // Empties the list without notifying, so the shown rows stay stale until
        // notifyDataSetChanged or addList runs.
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
     * Copies the caller's names into a list the adapter owns, reusing it when it already has
     * entries and allocating one otherwise, then redraws.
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

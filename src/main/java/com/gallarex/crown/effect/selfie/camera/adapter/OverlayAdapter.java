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

public class OverlayAdapter extends BaseAdapter {

    Context context;
    private List<String> items;
    /**
     * pos starts at 0, so the first row is highlighted until setSel picks another one.
     */
    int drawableId, pos = 0;
    String path;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    DisplayImageOptions options = Constants.optionsadapter;

    public OverlayAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();

        drawableId = R.drawable.btn_square_back_selec_indigo;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View v = view;
        ViewHolder holder;
        if (v == null) {
            holder = new ViewHolder();
            // A holder is created only for a fresh view; a recycled view already carries one in
            // its tag, which the following line reads in both cases.
            v = inflater.inflate(R.layout.item_overlay_editor, null);

            holder.image = v.findViewById(R.id.iv_back_item);
            holder.select = v.findViewById(R.id.iv_back_select);
            v.setTag(holder);
        }
        holder = (ViewHolder) v.getTag();
        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image, options);
        // Keeps the file name on the image view so it can be read back from the view itself.
        holder.image.setTag(items.get(position));

        if (pos == position){
            holder.select.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_fx_live));
        }else {
            // Clearing explicitly matters because a recycled row may still show the highlight from
            // the position it displayed before.
            holder.select.setImageDrawable(null);
        }

        return v;
    }


    static class ViewHolder {
        public ImageView image,select;
    }


    public void clear() {
        if (items != null && items.size() > 0)
            items.clear();
    }

    public List<String> getList() {
        return items;
    }

    public void setDrawableId(int id){
        this.drawableId = id;
        notifyDataSetChanged();
    }

    public void addList(List<String> al) {
        // A non-empty list is emptied and refilled in place; a null or empty one is replaced by a
        // new list, then the contents of al are copied in and the rows are redrawn.
        if (items != null && items.size() > 0) items.clear();
        else items = new ArrayList<>();
        items.addAll(al);
        notifyDataSetChanged();
    }

    public String getPath() {
        return path;
    }

    public void setpath(String path) {
        this.path = path;
    }

    public void setSel(int i){
        this.pos = i;
        notifyDataSetChanged();
    }
}

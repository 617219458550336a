package com.gallarex.crown.effect.selfie.camera.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gallarex.crown.effect.selfie.camera.R;
import com.gallarex.crown.effect.selfie.camera.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StickerCatAdapter extends BaseAdapter {

    Context context;
    /**
     * This is the same list object the caller passed in, so clear() empties the caller's list as
     * well.
     */
    private List<String> list;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    String path;
    DisplayImageOptions options = Constants.optionsadapter;
    /**
     * Defaults to 0, so the first category is bordered until setSel is called.
     */
    int pos;
    String[] text;
    String selFolderName;
    int selectedTextColor ;

    public StickerCatAdapter(Context context, List<String> list, String selFolderName, int selectedTextColor) {
        this.context = context;
        this.list = list;
        this.selFolderName =  selFolderName;
        this.selectedTextColor = selectedTextColor;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        text = context.getResources().getStringArray(R.array.stickerText);

    }

    @Override
    public int getCount() {
        return list.size();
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
            v = inflater.inflate(R.layout.item_stickers_editor, null);
            holder.image = v.findViewById(R.id.iv_back_item);
            v.setTag(holder);
        }
        holder = (ViewHolder) v.getTag();
        // The folder comes from the constructor and has no setter here, so it stays fixed for this
        // adapter.
        imageLoader.displayImage("assets://" + selFolderName + "/" + list.get(position), holder.image, options);

        holder.image.setTag(list.get(position));

        if (pos == position) {
            holder.image.setBorderColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            // The transparent border resets recycled rows that were drawn as selected for an
            // earlier position.
            holder.image.setBorderColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
        return v;
    }

    static class ViewHolder {

        public CircleImageView image;
    }


    public void clear() {
        if (list != null && list.size() > 0)
            list.clear();
    }

    public void setSel(int i){
        this.pos = i;
        notifyDataSetChanged();
    }

}

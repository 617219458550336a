package com.gallarex.crown.effect.selfie.camera.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gallarex.crown.effect.selfie.camera.R;
import com.gallarex.crown.effect.selfie.camera.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {
    Context context;
    private List<String> items;
    String path;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    DisplayImageOptions options = Constants.optionsadapter;
    int pos;

    public stickerItemsAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // items stays null until the first addList call, so this guard keeps an empty adapter from
        // failing.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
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
            v = inflater.inflate(R.layout.sticker_item, null);

            holder.image = v.findViewById(R.id.ivSticker);
            v.setTag(holder);
        }
        // Logs the full asset URI at error level every time a row is bound, including for recycled
        // views.
        Log.e("Shape Path","assets://" + path + "/" + items.get(position));
        holder = (ViewHolder) v.getTag();
        // All four listener callbacks are empty, so the listener adds no behaviour to the load
        // itself.
        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image, options,new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        // Stores the file name on the image view so it can be recovered from the view later.
        holder.image.setTag(items.get(position));

        return v;
    }


    static class ViewHolder {
        public ImageView image;
    }


    public void clear() {
        if (items != null && items.size() > 0)
            items.clear();
    }

    public List<String> getList() {
        return items;
    }

    public void addList(List<String> al) {
        // Clears a non-empty list for reuse, or creates a new one when the list is null or empty,
        // then copies al in and redraws.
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

    public void setSel(int p){
        // Only stores the index; with no notifyDataSetChanged call, the visible rows stay as they
        // are until something else refreshes them.
        pos = p;
    }

}

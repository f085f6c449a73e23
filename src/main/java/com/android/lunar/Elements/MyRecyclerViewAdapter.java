/*
 * Adapts a fixed array of MyListData to a RecyclerView. onCreateViewHolder inflates list_item, and
 * its ViewHolder looks up the three child views once. onBindViewHolder then copies the item at the
 * given position into those views each time a row is shown or recycled.
 */
package com.android.lunar.Elements;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.lunar.R;

/**
 * One row per MyListData: its icon, title and label.
 */
public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
    /**
     * The array is held by reference and its length is the item count; the adapter itself never
     * calls a notify method when the array changes.
     */
    private final MyListData[] listData;

    public MyRecyclerViewAdapter(MyListData[] listData) {
        this.listData = listData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, and the parent
        // is still passed so the layout's own params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyListData data = listData[position];
        holder.title.setText(data.getTitle());
        holder.label.setText(data.getLabel());
        holder.icon.setImageResource(data.getImgId());
    }

    @Override
    public int getItemCount() {
        return listData.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView label;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.list_item_icon);
            title = itemView.findViewById(R.id.list_item_title);
            label = itemView.findViewById(R.id.list_item_label);
        }
    }
}

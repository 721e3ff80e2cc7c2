/*
 * Adapts a category list for a RecyclerView, binding each category's name and image, plus one
 * fixed extra cell after them. Taps go to an optional listener with the holder's current adapter
 * position, so the listener receives list.size() for the extra cell and must not treat that index
 * as a category.
 */
package com.sollevik.kdcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.kdcz.R;
import com.sollevik.kdcz.bean.Category;

import java.util.ArrayList;

/**
 * The category grid: one cell per category, then a trailing "更多" cell at position list.size().
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {
    private final Context mContext;
    private final ArrayList<Category> list;
    /**
     * Optional; clicks are ignored while it is null.
     */
    private MyItemClickListener mItemClickListener;

    public MainAdapter(Context context, ArrayList<Category> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Example: with 5 categories, positions 0 to 4 bind list entries and position 5 binds the
        // extra cell.
        if (position < list.size()) {
            holder.name.setText(list.get(position).getName());
            Glide.with(mContext).load(list.get(position).getImg()).placeholder(R.drawable.nopic).into(holder.img);
        } else {
            holder.name.setText("更多");
            // The extra cell shows the launcher icon instead of a loaded image.
            holder.img.setImageResource(R.drawable.ic_launcher);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position is read at click time rather than at bind time, so it follows
                    // items that moved after binding; RecyclerView may report NO_POSITION (-1)
                    // during a layout change.
                    mItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the list for the extra cell; an empty list still shows that one cell.
        return list.size() + 1;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView name;

        ViewHolder(View v) {
            super(v);
            img = (ImageView) v.findViewById(R.id.category_img);
            name = (TextView) v.findViewById(R.id.category_name);
        }
    }
}

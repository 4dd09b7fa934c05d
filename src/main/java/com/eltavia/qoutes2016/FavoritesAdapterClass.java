/*
 * Binds a list of FavoriteQuote objects to RecyclerView rows that show the quote and a
 * "~"-prefixed author. Row clicks report the quote, its current adapter position and the view to
 * the listener given at construction. remove deletes a row from the database by id, then drops it
 * from the list and notifies the view.
 */
package com.eltavia.qoutes2016;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class FavoritesAdapterClass extends RecyclerView.Adapter<FavoritesAdapterClass.MyViewHolder> {

   /**
    * Static, so every adapter instance shares one listener and each constructor call replaces it.
    */
   private static OnItemClickListener listener;
    Context context;
    /**
     * Holds the caller's list itself, so remove also shrinks that list.
     */
    ArrayList<FavoriteQuote>favlist;


public FavoritesAdapterClass(Context context , ArrayList<FavoriteQuote> list, OnItemClickListener listener){

    this.context = context;
    this.listener = listener;
    this.favlist = list;


}
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.favorite_item,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Rebinding a recycled holder replaces its click listener, so a click always reports the
        // quote now shown in that row.
        holder.bind(favlist.get(position), listener);

        FavoriteQuote favoriteQuote = favlist.get(position);
        holder.quote.setText(favoriteQuote.getQuote());
        holder.author.setText("~"+favoriteQuote.getAuthor());

    }

    @Override
    public int getItemCount() {

        return favlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView quote,author;

        public MyViewHolder(View itemView) {
            super(itemView);

            quote = itemView.findViewById(R.id.tv_quote);
            author = itemView.findViewById(R.id.tv_author);
        }

        public void bind(final FavoriteQuote favoriteQuote, final OnItemClickListener listener){

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so it reflects removals since
                    // binding; it can be RecyclerView.NO_POSITION while a layout update is
                    // pending.
                    listener.onItemClick(favoriteQuote,getAdapterPosition(),v);
                }
            });
        }

    }

    public interface OnItemClickListener{
        void onItemClick(FavoriteQuote favoriteQuote,int n,View view);


    }

    /**
     * The id is read before the list entry is removed. notifyItemRangeChanged rebinds the rows
     * from position onward so their positions stay current.
     */
    public void remove(int position) {
        DatabaseClass.deleteQuote(favlist.get(position).getId());
        favlist.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, favlist.size());
    }


}

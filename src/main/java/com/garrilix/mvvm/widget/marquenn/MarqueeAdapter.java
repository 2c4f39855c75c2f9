/*
 * Abstract adapter that turns a non-empty list of elements into one view per element through
 * createView, keeping data and items index-aligned. setData rebuilds the views, wires their click
 * handlers via bindClicks, and then passes itself to an attached MarqueeView as its factory. A
 * click reaches the listener with the clicked view and an ItemHolder holding that element.
 */
package com.garrilix.mvvm.widget.marquenn;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public  abstract  class MarqueeAdapter<T extends View,E> {

    protected List<E> data;
    protected List<T> items;
    protected OnItemClickListener<T,E> itemClickListener;
    private boolean bound;
    private MarqueeView marqueeView;
    public MarqueeAdapter(Context context){
    }

    private void bindClicks() {
        // Clicks are bound at most once per set of items, so a listener must be set before a
        // non-empty setData; setData resets bound when it builds fresh items.
        if (!bound && itemClickListener != null && data != null ) {
            // Indexing items by data's positions works because setData builds exactly one view per
            // element, in order.
            for (int i = 0; i < data.size(); i++) {
                final View item = items.get(i);
                final E data1 = data.get(i);
                // Each closure captures its own holder, so a click reports the element at that
                // index; ItemHolder does not keep the position argument.
                final ItemHolder<T,E> holder = new ItemHolder(item,data1,i);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        itemClickListener.onItemClick(view,holder);
                    }
                });
            }
            bound = true;
        }
    }
    public void setData(List<E> data) {
        // Null or empty input returns early, leaving the previous data, views and click state
        // unchanged.
        if(data == null || data.size() == 0) return;
        this.data = data;
        items = new ArrayList<>();
        bound = false;
        for(int i = 0;i<data.size();i++){
            T t = createView(this.data.get(i));
            items.add(t);
        }
        bindClicks();
        // The adapter is handed over as factory only when setMarqueeView was called before
        // setData.
        if(marqueeView != null) {
            marqueeView.setMarqueeFactory(this);
        }
    }

    public List<T> getItems() {
        return items;
    }

    public abstract T createView(E data ) ;

    public interface OnItemClickListener<T extends View,E> {
        void onItemClick(View view,ItemHolder<T,E> viewHolder);
    }



    public static class ItemHolder<T extends View,E> {
        public E data;

        public ItemHolder(T rootView, E data, int position) {
            this.data = data;
        }
    }

    public void setMarqueeView(MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

}

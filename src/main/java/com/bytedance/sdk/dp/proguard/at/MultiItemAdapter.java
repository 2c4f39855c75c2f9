/*
 * Drives a RecyclerView from a list of arbitrary objects. Each object the ItemConverter accepts is
 * kept in rawItems, and its converted BaseItem sits at the same index in itemList. Objects that
 * convert to null are dropped on every entry path, so the two lists stay aligned. View types come
 * from BaseItem.getItemType and double as layout ids for inflation. Binding hands the BaseItem to
 * ItemViewHolder and attaches click handlers. Edits notify the optional DataChangeListener first,
 * then change both lists, then notify RecyclerView; updateItems diffs old and new models with
 * DiffUtil instead.
 */
package com.bytedance.sdk.dp.proguard.at;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.au.BaseItem;
import com.bytedance.sdk.dp.proguard.au.ItemConverter;
import com.bytedance.sdk.dp.proguard.au.ItemDataList;
import com.bytedance.sdk.dp.proguard.au.ItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.OnDebouncedClickListener;

public class MultiItemAdapter extends RecyclerView.Adapter {

    /**
     * Converted models, index-aligned with rawItems; view types and binding read from here, while
     * getItemCount reads rawItems.
     */
    private final ItemDataList itemList;
    @NonNull
    private final List<Object> rawItems = new ArrayList<>();
    private final ItemConverter converter;
    private DataChangeListener changeListener;
    private ItemEventListener eventListener;

    public MultiItemAdapter(@NonNull ItemConverter converter) {
        this(converter, null);
    }

    public MultiItemAdapter(@NonNull ItemConverter converter, @Nullable List<Object> items) {
        this.converter = converter;
        // Unconvertible entries are filtered out before either list is filled; a null list leaves
        // the adapter empty.
        ItemPair pair = splitConvertible(items);
        rawItems.addAll(pair.items);
        itemList = new ItemDataList(pair.models);
    }

    /**
     * Runs the converter once per object and returns the accepted objects with their models in
     * matching order. Example: [a, b, c] where b converts to null yields items [a, c] and models
     * [A, C].
     */
    private ItemPair splitConvertible(List<Object> items) {
        if (items == null) {
            return new ItemPair(new ArrayList<>(), new ArrayList<>());
        }
        List<Object> convertItems = new ArrayList<>();
        List<BaseItem> models = new ArrayList<>();
        for (Object item : items) {
            BaseItem itemModel = converter.convert(item);
            if (itemModel != null) {
                convertItems.add(item);
                models.add(itemModel);
            }
        }
        return new ItemPair(convertItems, models);
    }

    @Override
    public int getItemCount() {
        return rawItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // ItemDataList.getItem throws on an out-of-range position rather than returning null.
        return itemList.getItem(position).getItemType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindItemWithPayloads((ItemViewHolder) holder, position, payloads);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleHolder((ItemViewHolder) holder);
    }

    public void setEventListener(ItemEventListener listener) {
        eventListener = listener;
    }

    public Object getItem(int pos) {
        // Out-of-range positions, including -1 from indexOfItem, return null instead of throwing.
        if (pos < 0 || pos >= rawItems.size()) {
            return null;
        }
        return rawItems.get(pos);
    }

    public void recycleHolder(@NonNull ItemViewHolder holder) {
        // Runs the base RecyclerView hook, then lets the holder tell its last bound model it was
        // recycled.
        super.onViewRecycled(holder);
        holder.recycle();
    }

    public void bindItemWithPayloads(@NonNull ItemViewHolder holder, final int position,
                                     @NonNull List<Object> payloads) {
        BaseItem item = itemList.getItem(position);
        if (item == null) {
            return;
        }
        // Click handlers are reattached on every bind so they capture the model currently bound at
        // this position.
        bindClickListeners(holder, item, position);
        holder.bindItem(item, position, payloads);
    }

    public void clearItems() {
        // Size is captured before clearing so the listener and RecyclerView both get the removed
        // range, e.g. (0, 5) for five items.
        int size = rawItems.size();
        if (changeListener != null) {
            changeListener.onItemRangeRemoved(0, size);
        }
        rawItems.clear();
        itemList.clear();
        notifyItemRangeRemoved(0, size);
    }

    public int indexOfItem(Object ev) {
        return rawItems.indexOf(ev);
    }

    public int addItems(List<Object> items) {
        return insertItems(rawItems.size(), items);
    }

    public void addItem(Object item) {
        insertItem(rawItems.size(), item);
    }

    public void updateItems(List<Object> items) {
        final ItemPair pair = splitConvertible(items);
        // Going from empty to non-empty, or from non-empty to empty, skips diffing and uses plain
        // range insert or remove notifications.
        if (rawItems.isEmpty()) {
            addItems(pair.items);
        } else if (pair.items.isEmpty()) {
            clearItems();
        } else {
            // The diff callbacks read the current itemList, so the diff must be computed before
            // the lists are replaced below.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return itemList.size();
                }

                @Override
                public int getNewListSize() {
                    return pair.models.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    BaseItem oldItem = itemList.getItem(oldItemPosition);
                    BaseItem newItem = pair.models.get(newItemPosition);
                    // With the default BaseItem identity, two models of the same class and type
                    // count as the same row, and only their contents decide whether it rebinds.
                    return oldItem != null && newItem != null && oldItem.isSameItem(newItem);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    BaseItem oldItem = itemList.getItem(oldItemPosition);
                    BaseItem newItem = pair.models.get(newItemPosition);
                    return oldItem != null && newItem != null && oldItem.isContentSame(newItem);
                }
            });
            // Both lists are replaced before dispatch so any rebinding triggered by the dispatched
            // updates reads the new models. This path does not call the DataChangeListener.
            rawItems.clear();
            rawItems.addAll(pair.items);
            itemList.clear();
            itemList.addAll(pair.models);
            result.dispatchUpdatesTo(this);
        }
    }

    public void setDataChangeListener(DataChangeListener listener) {
        changeListener = listener;
    }

    public List<? extends BaseItem> getItemModels() {
        // Returns a copy, so callers cannot change the adapter's model list through it.
        return new ArrayList<>(itemList.getItems());
    }

    @NonNull
    public List<Object> getRawItems() {
        return rawItems;
    }

    public void removeItem(Object obj) {
        // indexOf uses equals, so only the first matching object is removed.
        int index = indexOfItem(obj);
        if (index < 0 || index >= rawItems.size()) {
            return;
        }
        if (changeListener != null) {
            changeListener.onItemRangeRemoved(index, 1);
        }
        rawItems.remove(index);
        itemList.removeItem(index);
        notifyItemRemoved(index);
    }

    public void insertItem(int position, Object item) {
        // position may equal the current size, which appends; values outside 0..size are ignored
        // without notice.
        if (position < 0 || position > rawItems.size()) {
            return;
        }
        if (item == null) {
            return;
        }
        // Objects the converter rejects are dropped without any notification.
        BaseItem convertItem = this.converter.convert(item);
        if (convertItem == null) {
            return;
        }
        if (changeListener != null) {
            changeListener.onItemRangeInserted(position, 1);
        }
        rawItems.add(position, item);
        itemList.addItem(position, convertItem);
        notifyItemInserted(position);
    }

    public int insertItems(int position, List<Object> objs) {
        // Returns -1 for a bad position, 0 for a null or empty list, and otherwise the count
        // actually inserted. Example: inserting [a, b, c] at 2 with b unconvertible places a and c
        // at 2 and 3 and returns 2.
        if (position < 0 || position > rawItems.size()) {
            return -1;
        }
        if (objs == null || objs.isEmpty()) {
            return 0;
        }

        ItemPair pair = splitConvertible(objs);

        // The listener and RecyclerView are told the converted count, which is 0 when nothing
        // converts.
        if (changeListener != null) {
            changeListener.onItemRangeInserted(position, pair.models.size());
        }
        rawItems.addAll(position, pair.items);
        itemList.addAll(position, pair.models);
        notifyItemRangeInserted(position, pair.models.size());

        return pair.items.size();
    }

    protected void bindClickListeners(final ItemViewHolder holder, final BaseItem<?> item, final int position) {
        if (holder == null) {
            return;
        }
        holder.itemView.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Position is read at click time, not taken from the bound position, so later
                // inserts or removals are reflected. NO_POSITION (-1) fails the range check, so
                // the click is ignored.
                int itemPos = holder.getAdapterPosition();
                if (itemPos < rawItems.size() && itemPos >= 0) {
                    Object evt = rawItems.get(itemPos);
                    if (eventListener != null) {
                        eventListener.onItemClick(v, evt, holder, itemPos);
                    }
                    // A click reaches three receivers in this order: the external listener, the
                    // adapter hook, then the model captured at bind time.
                    onItemClick(v, evt, holder, itemPos);
                    item.onItemClick(holder, itemPos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int itemPos = holder.getAdapterPosition();
                if (itemPos >= rawItems.size() || itemPos < 0) {
                    return false;
                }
                Object evt = rawItems.get(itemPos);
                // the listener, then the adapter, then the item may consume the long click
                boolean consumed = eventListener != null && eventListener.onItemLongClick(v, evt, holder, itemPos);
                if (consumed || onItemLongClick(v, evt, holder, itemPos)) {
                    return true;
                }
                return item.onItemLongClick(holder, itemPos);
            }
        });
    }

    /**
     * Subclass hook called after the external listener on each click; does nothing here.
     */
    protected void onItemClick(View v, Object event, ItemViewHolder holder, int position) {

    }

    /**
     * Subclass hook; returning true stops the long click from reaching the model.
     */
    protected boolean onItemLongClick(View v, Object event, ItemViewHolder holder, int position) {
        return false;
    }

    @NonNull
    public ItemViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is used as a layout resource id, so each model's getItemType must return an
        // inflatable layout.
        final View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Only the first current model of this type gets attachView, and only when a holder is
        // created, not on rebinds.
        for (BaseItem item : itemList.getItems()) {
            if (item.getItemType() == viewType) {
                item.attachView(view);
                break;
            }
        }
        return new ItemViewHolder(view);
    }

    public void bindItem(@NonNull ItemViewHolder holder, int position) {
        // A full bind is a bind with no payloads, which ItemViewHolder routes to bindView.
        bindItemWithPayloads(holder, position, Collections.<Object>emptyList());
    }

    public interface ItemEventListener {
        void onItemClick(View v, Object event, ItemViewHolder holder, int position);

        boolean onItemLongClick(View v, Object event, ItemViewHolder holder, int position);
    }

    public interface DataChangeListener {

        void onItemRangeInserted(int positionStart, int itemCount);

        void onItemRangeRemoved(int positionStart, int itemCount);
    }

    /**
     * Keeps accepted source objects and their models together so both lists come from a single
     * conversion pass.
     */
    private static class ItemPair {
        @NonNull
        List<Object> items;
        @NonNull
        List<? extends BaseItem> models;

        public ItemPair(@NonNull List<Object> rawItems, @NonNull List<? extends BaseItem> models) {
            this.items = rawItems;
            this.models = models;
        }
    }
}

/*
 * Adapts a list of mixed objects to a RecyclerView by handing each step to an ItemTypeManager of
 * registered ItemType entries. getItemViewType asks the manager for the key of the first type that
 * matches an item. onCreateViewHolder builds a holder from that type's View or layout id and wires
 * click and long-click chains, and onBindViewHolder lets the matching type fill the holder. Each
 * mutation first tells the optional DataChangeListener, then changes the list, then notifies
 * RecyclerView. Only the Context constructor registers createItemTypes(); the no-argument one
 * leaves the manager empty and context null.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.viewholder.ItemType;
import com.bytedance.sdk.dp.proguard.viewholder.ItemTypeManager;
import com.bytedance.sdk.dp.proguard.viewholder.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnDebouncedClickListener;

public abstract class MultiTypeAdapter extends RecyclerView.Adapter {
    private ItemTypeManager typeManager;
    /**
     * getItems returns this same list object, so edits made through it are not followed by any
     * notify call from this class.
     */
    private List<Object> items = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private DataChangeListener dataObserver;
    protected Context context;

    public MultiTypeAdapter() {
        typeManager = new ItemTypeManager();
    }

    /**
     * The position handed to the type comes from getAdapterPosition, not from the position
     * bindViewHolder used to look the item up.
     */
    private void dispatchBind(ItemViewHolder holder, Object item) {
        typeManager.dispatchBind(holder, item, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Yields -1 when no registered type matches; createItemViewHolder turns that into key 1.
        return typeManager.findTypeKey(item, position);
    }

    /**
     * pos must lie in 0..size, or List.add throws after the observer has already been told of the
     * insertion.
     */
    public void insert(int pos, Object item) {
        if (dataObserver != null) {
            dataObserver.onItemRangeInserted(pos, 1);
        }
        items.add(pos, item);
        notifyItemInserted(pos);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ItemViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Subclasses return false to give holders of a view type no click or long-click listener.
     */
    protected boolean isViewTypeClickable(int viewType) {
        return true;
    }

    protected void setupClickListeners(ViewGroup parent, ItemViewHolder holder, int viewType) {
        if (!isViewTypeClickable(viewType) || holder == null) {
            return;
        }
        // Looked up once per holder and captured by both listeners, so the type is fixed by the
        // view type at creation.
        ItemType type = typeManager.getType(viewType);
        holder.getRootView().setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Position is read at click time because the holder may have moved or been removed
                // since binding; NO_POSITION is -1 and fails the range check.
                int pos = holder.getAdapterPosition();
                if (pos >= items.size() || pos < 0) {
                    return;
                }
                Object itemData = items.get(pos);
                // Order of a click: the external listener, the adapter's own onItemClick, the
                // type's hook, then holder.bindData with the same position.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, itemData, holder, pos);
                }
                onItemClick(view, itemData, holder, pos);
                type.onItemClick(holder, itemData, pos);
                holder.bindData(pos, itemData);
            }
        });
        holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos >= items.size() || pos < 0) {
                    return false;
                }
                Object item = items.get(pos);
                // Each handler runs only if the ones before returned false; e.g. when the external
                // listener returns true neither hook runs, and holder.isLongClickable decides only
                // if all three declined.
                boolean consumed = false;
                if (itemClickListener != null) {
                    consumed = itemClickListener.onItemLongClick(v, item, holder, pos);
                }
                consumed = consumed || onItemLongClick(v, item, holder, pos);
                consumed = consumed || type.onItemLongClick(holder, item, pos);
                return consumed || holder.isLongClickable(pos, item);
            }
        });
    }

    protected void onItemClick(View v, Object item, ItemViewHolder holder, int pos) {
    }

    protected boolean onItemLongClick(View v, Object item, ItemViewHolder holder, int pos) {
        return false;
    }

    public Object getItem(int pos) {
        if (pos < 0 || pos >= items.size()) {
            return null;
        }
        return items.get(pos);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void registerItemTypes(List<ItemType> types) {
        typeManager.registerTypes(types);
    }

    protected abstract List<ItemType> createItemTypes();

    public void setDataObserver(DataChangeListener dataObserver) {
        this.dataObserver = dataObserver;
    }

    @NonNull
    public ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 means no type matched the item, so the type registered first, under key 1, builds the
        // holder.
        if (viewType == -1) viewType = 1;
        // A type's data is either a ready-made view or a layout resource id
        Object data = typeManager.getType(viewType).getData();
        ItemViewHolder holder = null;
        if (data instanceof View) {
            View view = (View) data;
            holder = ItemViewHolder.create(context, view);
        } else {
            // Any data that is not a View must be an Integer layout id, or this cast throws
            // ClassCastException.
            int layoutId = (Integer) data;
            holder = ItemViewHolder.inflate(context, parent, layoutId);
        }
        setupClickListeners(parent, holder, viewType);
        return holder;
    }

    @NonNull
    public List<Object> getItems() {
        return items;
    }

    public MultiTypeAdapter(Context context) {
        this.context = context;
        typeManager = new ItemTypeManager();
        typeManager.registerTypes(createItemTypes());
    }

    public void removeItem(int pos) {
        if (dataObserver != null) {
            dataObserver.onItemRangeRemoved(pos, 1);
        }
        items.remove(pos);
        notifyItemRemoved(pos);
        // Items after the removed one shift down and are rebound with their new positions; e.g.
        // removing pos 2 from 5 items leaves 4 and refreshes positions 2 and 3. Removing the last
        // item needs no refresh.
        if (pos != items.size()) {
            notifyItemRangeChanged(pos, items.size() - pos);
        }
    }

    public void bindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Object item = items.get(position);
        dispatchBind(holder, item);
    }

    public void addItems(List<Object> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (dataObserver != null) {
            // The observer gets the old size as the start, read before addAll changes it.
            dataObserver.onItemRangeInserted(this.items.size(), items.size());
        }
        this.items.addAll(items);
        // Notifies an insertion starting at the old size with the added items as the count, e.g. 3
        // items plus 2 gives start 3, count 2.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public void clear() {
        if (dataObserver != null) {
            // Clearing reports a general change rather than a removed range.
            dataObserver.onChanged();
        }
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * A long-click return of true stops the handler chain built in setupClickListeners.
     */
    public interface ItemClickListener {
        void onItemClick(View view, Object item, ItemViewHolder holder, int position);

        boolean onItemLongClick(View view, Object item, ItemViewHolder holder, int position);
    }

    public interface DataChangeListener {
        void onItemRangeInserted(int positionStart, int itemCount);

        void onItemRangeRemoved(int positionStart, int itemCount);

        void onChanged();
    }
}

/*
 * A bottom-anchored dialog that lists actions as string keys in a horizontal RecyclerView. The
 * constructor fills shareItems with the preset keys filtered against getAllItems, or with
 * getDefaultItems when there are no presets; subclasses reshape the dialog by overriding these
 * three methods. The set...Enabled(false) methods remove keys, and they only change what is shown
 * if called before onCreate, because initViews hands the adapter its own copy of shareItems.
 * Tapping an item passes its key to the ShareListener and then dismisses, and dismissing also
 * clears the listener.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareConfig;

public class BaseShareDialog extends Dialog {

    private RecyclerView recyclerView;
    private ShareListAdapter shareAdapter;

    private View cancelView;
    private TextView cancelTextView;

    private ShareListener shareListener;

    /**
     * Protected so subclass setters can remove their own keys. Entries built from presets keep
     * their preset order without duplicates.
     */
    protected List<String> shareItems;

    public BaseShareDialog(@NonNull Context context) {
        super(context, R.style.ttdp_draw_share_dialog_style);
        // loadItems runs inside the base constructor, so subclass overrides of the item getters
        // run before the subclass constructor body. This works because those overrides only build
        // fresh lists and read ShareConfig.
        loadItems();
    }

    private void initViews() {
        cancelView = findViewById(R.id.ttdp_share_layout_cancel1);
        cancelTextView = (TextView) findViewById(R.id.ttdp_share_layout_cancel2);

        cancelView.setOnClickListener(dismissClickListener);
        cancelTextView.setOnClickListener(dismissClickListener);

        recyclerView = (RecyclerView) findViewById(R.id.ttdp_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // The listener is notified before dismiss() because dismiss() nulls shareListener;
        // swapping the two calls would drop every notification.
        shareAdapter = new ShareListAdapter(getContext(), new ShareListAdapter.ShareItemListener() {
            @Override
            public void onShareClick(String item) {
                if (shareListener != null) {
                    shareListener.onShareClick(item);
                }
                dismiss();
            }
        });

        // The adapter receives a separate list, so removing keys from shareItems after this point
        // does not change the shown items.
        List<Object> items = new ArrayList<Object>();
        items.addAll(shareItems);
        shareAdapter.addItems(items);
        recyclerView.setAdapter(shareAdapter);
    }

    public static BaseShareDialog create(Context context) {
        return new BaseShareDialog(context);
    }

    // Keeps only supported items, in their original order and without duplicates.
    private void filterItems(@NonNull List<String> items) {
        // Example with the base getAllItems: presets [share, me, share, foo] become [share, me].
        // The empty check in loadItems runs before filtering, so presets that are all unsupported
        // leave an empty list rather than falling back to the defaults.
        List<String> copy = new ArrayList<>(items);
        items.clear();
        List<String> allItems = getAllItems();
        for (int i = 0; i < copy.size(); i++) {
            String item = copy.get(i);
            if (allItems.contains(item) && !items.contains(item)) {
                items.add(item);
            }
        }
    }

    // Uses the preset items when there are any, otherwise the defaults.
    private void loadItems() {
        // Copying keeps filterItems and the setters from modifying the list that ShareConfig
        // returned.
        shareItems = new ArrayList<>(getPresetItems());
        if (!shareItems.isEmpty()) {
            filterItems(shareItems);
        } else {
            shareItems = getDefaultItems();
        }
    }

    @Override
    public void dismiss() {
        // Because the listener is cleared here, a dialog that is shown again needs
        // setShareListener called again before it reports clicks.
        super.dismiss();
        shareListener = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_draw_share_layout);

        // A failure to set the animation is swallowed, and the dialog then opens without it.
        if (getWindow() != null) {
            try {
                getWindow().setWindowAnimations(R.style.ttdp_animation_share_style);
            } catch (Throwable throwable) {

            }
        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initViews();
    }

    @Override
    public void show() {
        super.show();

        // Pins the window to the bottom edge at full screen width and content height, and zeroes
        // the decor padding. If any of this throws, the default placement is kept.
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;//设置dialog宽度为屏幕的宽度
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(params);
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * Passing true does nothing; it never re-adds a key that was removed. The other set...Enabled
     * methods follow the same rule.
     */
    public void setReportEnabled(boolean enabled) {
        if (!enabled) {
            if (shareItems != null) {
                shareItems.remove("report");
            }
        }
    }

    public void setMeEnabled(boolean enabled) {
        if (!enabled) {
            if (shareItems != null) {
                shareItems.remove("me");
            }
        }
    }

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    /**
     * These keys are used without filtering, and their order here is the display order.
     */
    protected List<String> getDefaultItems() {
        List<String> items = new ArrayList<>();
        items.add("me");
        items.add("report");
        items.add("copy_link");
        items.add("dislike");
        items.add("privacy_setting");
        return items;
    }

    protected List<String> getPresetItems() {
        return ShareConfig.getInstance().getPresetShareItems();
    }

    public void setCopyLinkEnabled(boolean enabled) {
        if (!enabled) {
            if (shareItems != null) {
                shareItems.remove("copy_link");
            }
        }
    }

    /**
     * The keys that presets may use. "share" is accepted from presets but is not among the
     * defaults.
     */
    protected List<String> getAllItems() {
        List<String> items = new ArrayList<>();
        items.add("me");
        items.add("report");
        items.add("copy_link");
        items.add("dislike");
        items.add("privacy_setting");
        items.add("share");
        return items;
    }

    public void setShareEnabled(boolean enabled) {
        if (!enabled) {
            if (shareItems != null) {
                shareItems.remove("share");
            }
        }
    }

    public void setDislikeEnabled(boolean enabled) {
        if (!enabled) {
            if (shareItems != null) {
                shareItems.remove("dislike");
            }
        }
    }

    public interface ShareListener {
        void onShareClick(String item);
    }

    /**
     * One listener is shared by both cancel views. It is assigned when the object is constructed,
     * so it is already set when initViews attaches it in onCreate.
     */
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
}

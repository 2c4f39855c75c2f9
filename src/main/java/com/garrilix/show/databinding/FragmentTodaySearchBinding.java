package com.garrilix.show.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.show.BR;
import com.garrilix.show.R;
import com.garrilix.show.feed.ui.fragment.TodaySearchFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding of fragment_today_search: the search row (back, input, search button), the categories,
 * the hot words and the two rankings under their tabs; the buttons call the fragment's click proxy.
 */
public class FragmentTodaySearchBinding extends PlainBinding {
    @NonNull
    public final View llSearch;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final RecyclerView rvTop;
    @NonNull
    public final RecyclerView rvGuess;
    @NonNull
    public final RecyclerView rvRanking;
    @Nullable
    private TodaySearchFragment.ClickProxy click;

    public FragmentTodaySearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        llSearch = root.findViewById(R.id.ll_search);
        etSearch = root.findViewById(R.id.et_search);
        magicIndicator = root.findViewById(R.id.magic_indicator);
        rvTop = root.findViewById(R.id.rv_top);
        rvGuess = root.findViewById(R.id.rv_guess);
        rvRanking = root.findViewById(R.id.rv_ranking);
        root.findViewById(R.id.iv_back).setOnClickListener(v -> {
            if (click != null) click.onBackClick();
        });
        root.findViewById(R.id.tv_search).setOnClickListener(v -> {
            if (click != null) click.onSearchClick();
        });
        invalidateAll();
    }

    @Nullable
    public TodaySearchFragment.ClickProxy getClick() {
        return click;
    }

    public void setClick(@Nullable TodaySearchFragment.ClickProxy click) {
        this.click = click;
        changed(BR.click);
    }
}

package com.garrilix.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.show.R;

/** Binding of item_search_guess: one hot search word, which the adapter sets. */
public class ItemSearchGuessBinding extends PlainBinding {
    @NonNull
    public final TextView tvGuess;

    public ItemSearchGuessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        tvGuess = root.findViewById(R.id.tv_guess);
    }
}

// Stand-in for hjq ShapeView (com.hjq.shape), which no registry serves: the members the app calls.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.shape.builder.ShapeDrawableBuilder;

/** A RecyclerView whose background its {@link ShapeDrawableBuilder} draws. */
public class ShapeRecyclerView extends RecyclerView {

    private final ShapeDrawableBuilder shapeDrawableBuilder = new ShapeDrawableBuilder(this);

    public ShapeRecyclerView(Context context) {
        super(context);
    }

    public ShapeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}

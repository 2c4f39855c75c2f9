/*
 * Supplies ShapeAttrs with attribute indices from the ShapeRecyclerView styleable of the
 * com.hjq.shape library. Each method returns one R.styleable constant and keeps no state, so one
 * instance can serve every view. The indices are positions in that styleable's attribute array.
 * They only mean something for a TypedArray obtained with ShapeRecyclerView's attribute set;
 * another view type needs its own implementation returning its own styleable's constants.
 */
package unnamed;

import com.hjq.shape.R;

public final class ShapeStyleableIndices implements ShapeAttrs {

    @Override
    public int getSolidFocusedColorIndex() {
        // Methods follow no grouped order; to add an attribute, add its getter to ShapeAttrs and
        // return the matching ShapeRecyclerView_shape_ constant here.
        return R.styleable.ShapeRecyclerView_shape_solidFocusedColor;
    }

    @Override
    public int getWidthIndex() {
        // Values come from the generated R class and can shift when that styleable gains or loses
        // attributes, so callers should go through these getters rather than store the numbers.
        return R.styleable.ShapeRecyclerView_shape_width;
    }

    @Override
    public int getEndColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_endColor;
    }

    @Override
    public int getShadowOffsetYIndex() {
        return R.styleable.ShapeRecyclerView_shape_shadowOffsetY;
    }

    @Override
    public int getSolidSelectedColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_solidSelectedColor;
    }

    @Override
    public int getCenterYIndex() {
        return R.styleable.ShapeRecyclerView_shape_centerY;
    }

    @Override
    public int getUseLevelIndex() {
        return R.styleable.ShapeRecyclerView_shape_useLevel;
    }

    @Override
    public int getStrokeSelectedColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_strokeSelectedColor;
    }

    @Override
    public int getDashWidthIndex() {
        return R.styleable.ShapeRecyclerView_shape_dashWidth;
    }

    @Override
    public int getSolidPressedColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_solidPressedColor;
    }

    @Override
    public int getInnerRadiusIndex() {
        return R.styleable.ShapeRecyclerView_shape_innerRadius;
    }

    @Override
    public int getGradientRadiusIndex() {
        return R.styleable.ShapeRecyclerView_shape_gradientRadius;
    }

    @Override
    public int getStrokeColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_strokeColor;
    }

    @Override
    public int getCenterColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_centerColor;
    }

    @Override
    public int getShadowOffsetXIndex() {
        return R.styleable.ShapeRecyclerView_shape_shadowOffsetX;
    }

    @Override
    public int getStrokeWidthIndex() {
        // This is the stroke's width index; getWidthIndex above maps to the separate shape_width
        // attribute, so the two must not be swapped.
        return R.styleable.ShapeRecyclerView_shape_strokeWidth;
    }

    @Override
    public int getStrokeFocusedColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_strokeFocusedColor;
    }

    @Override
    public int getDashGapIndex() {
        return R.styleable.ShapeRecyclerView_shape_dashGap;
    }

    @Override
    public int getRadiusIndex() {
        return R.styleable.ShapeRecyclerView_shape_radius;
    }

    @Override
    public int getBottomRightRadiusIndex() {
        return R.styleable.ShapeRecyclerView_shape_bottomRightRadius;
    }

    @Override
    public int getSolidColorIndex() {
        // Returns an index, not the color itself; the caller reads the value from the TypedArray
        // at this position.
        return R.styleable.ShapeRecyclerView_shape_solidColor;
    }

    @Override
    public int getAngleIndex() {
        return R.styleable.ShapeRecyclerView_shape_angle;
    }

    @Override
    public int getThicknessIndex() {
        return R.styleable.ShapeRecyclerView_shape_thickness;
    }

    @Override
    public int getSolidDisabledColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_solidDisabledColor;
    }

    @Override
    public int getShadowSizeIndex() {
        return R.styleable.ShapeRecyclerView_shape_shadowSize;
    }

    @Override
    public int getShadowColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_shadowColor;
    }

    @Override
    public int getBottomLeftRadiusIndex() {
        return R.styleable.ShapeRecyclerView_shape_bottomLeftRadius;
    }

    @Override
    public int getTopRightRadiusIndex() {
        return R.styleable.ShapeRecyclerView_shape_topRightRadius;
    }

    @Override
    public int getShapeIndex() {
        // The only constant with no shape_ suffix after the view name, because the attribute
        // itself is called shape.
        return R.styleable.ShapeRecyclerView_shape;
    }

    @Override
    public int getCenterXIndex() {
        return R.styleable.ShapeRecyclerView_shape_centerX;
    }

    @Override
    public int getGradientTypeIndex() {
        return R.styleable.ShapeRecyclerView_shape_gradientType;
    }

    @Override
    public int getTopLeftRadiusIndex() {
        return R.styleable.ShapeRecyclerView_shape_topLeftRadius;
    }

    @Override
    public int getInnerRadiusRatioIndex() {
        return R.styleable.ShapeRecyclerView_shape_innerRadiusRatio;
    }

    @Override
    public int getHeightIndex() {
        return R.styleable.ShapeRecyclerView_shape_height;
    }

    @Override
    public int getStartColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_startColor;
    }

    @Override
    public int getStrokeDisabledColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_strokeDisabledColor;
    }

    @Override
    public int getThicknessRatioIndex() {
        // The ratio variants have their own constants apart from thickness and innerRadius, so
        // each of the four is read independently.
        return R.styleable.ShapeRecyclerView_shape_thicknessRatio;
    }

    @Override
    public int getStrokePressedColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_strokePressedColor;
    }
}

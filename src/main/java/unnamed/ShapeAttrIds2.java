/*
 * Supplies ShapeAttrs with styleable indices taken from the ShapeConstraintLayout attribute set.
 * Each getter returns a fixed R.styleable constant, which Android uses as a position within that
 * layout's attribute array for TypedArray lookups. There is no state, so one instance can be
 * shared freely. The attribute names match the shape_* attributes one for one.
 */
package unnamed;

import com.hjq.shape.R;

/**
 * Swapping in another layout's attribute set means returning that layout's constants from every
 * getter, because the indices from different styleables do not line up.
 */
public final class ShapeAttrIds2 implements ShapeAttrs {

    @Override
    public int getSolidFocusedColor() {
        // The focused, selected, pressed and disabled colors come in matching solid and stroke
        // pairs for drawable state lists.
        return R.styleable.ShapeConstraintLayout_shape_solidFocusedColor;
    }

    @Override
    public int getWidth() {
        return R.styleable.ShapeConstraintLayout_shape_width;
    }

    @Override
    public int getEndColor() {
        // The start, center and end colors, together with the gradient type, radius, angle and
        // centerX/centerY, describe a gradient fill.
        return R.styleable.ShapeConstraintLayout_shape_endColor;
    }

    @Override
    public int getShadowOffsetY() {
        // The shadow size, color and X/Y offsets form one group of attributes.
        return R.styleable.ShapeConstraintLayout_shape_shadowOffsetY;
    }

    @Override
    public int getSolidSelectedColor() {
        return R.styleable.ShapeConstraintLayout_shape_solidSelectedColor;
    }

    @Override
    public int getCenterY() {
        return R.styleable.ShapeConstraintLayout_shape_centerY;
    }

    @Override
    public int getUseLevel() {
        return R.styleable.ShapeConstraintLayout_shape_useLevel;
    }

    @Override
    public int getStrokeSelectedColor() {
        return R.styleable.ShapeConstraintLayout_shape_strokeSelectedColor;
    }

    @Override
    public int getDashWidth() {
        return R.styleable.ShapeConstraintLayout_shape_dashWidth;
    }

    @Override
    public int getSolidPressedColor() {
        return R.styleable.ShapeConstraintLayout_shape_solidPressedColor;
    }

    @Override
    public int getInnerRadius() {
        return R.styleable.ShapeConstraintLayout_shape_innerRadius;
    }

    @Override
    public int getGradientRadius() {
        return R.styleable.ShapeConstraintLayout_shape_gradientRadius;
    }

    @Override
    public int getStrokeColor() {
        return R.styleable.ShapeConstraintLayout_shape_strokeColor;
    }

    @Override
    public int getCenterColor() {
        return R.styleable.ShapeConstraintLayout_shape_centerColor;
    }

    @Override
    public int getShadowOffsetX() {
        return R.styleable.ShapeConstraintLayout_shape_shadowOffsetX;
    }

    @Override
    public int getStrokeWidth() {
        return R.styleable.ShapeConstraintLayout_shape_strokeWidth;
    }

    @Override
    public int getStrokeFocusedColor() {
        return R.styleable.ShapeConstraintLayout_shape_strokeFocusedColor;
    }

    @Override
    public int getDashGap() {
        return R.styleable.ShapeConstraintLayout_shape_dashGap;
    }

    @Override
    public int getRadius() {
        return R.styleable.ShapeConstraintLayout_shape_radius;
    }

    @Override
    public int getBottomRightRadius() {
        // The four corner radii sit alongside the single uniform radius.
        return R.styleable.ShapeConstraintLayout_shape_bottomRightRadius;
    }

    @Override
    public int getSolidColor() {
        return R.styleable.ShapeConstraintLayout_shape_solidColor;
    }

    @Override
    public int getAngle() {
        return R.styleable.ShapeConstraintLayout_shape_angle;
    }

    @Override
    public int getThickness() {
        return R.styleable.ShapeConstraintLayout_shape_thickness;
    }

    @Override
    public int getSolidDisabledColor() {
        return R.styleable.ShapeConstraintLayout_shape_solidDisabledColor;
    }

    @Override
    public int getShadowSize() {
        return R.styleable.ShapeConstraintLayout_shape_shadowSize;
    }

    @Override
    public int getShadowColor() {
        return R.styleable.ShapeConstraintLayout_shape_shadowColor;
    }

    @Override
    public int getBottomLeftRadius() {
        return R.styleable.ShapeConstraintLayout_shape_bottomLeftRadius;
    }

    @Override
    public int getTopRightRadius() {
        return R.styleable.ShapeConstraintLayout_shape_topRightRadius;
    }

    @Override
    public int getShape() {
        // This is the one index without a suffix; it points at the plain "shape" attribute.
        return R.styleable.ShapeConstraintLayout_shape;
    }

    @Override
    public int getCenterX() {
        return R.styleable.ShapeConstraintLayout_shape_centerX;
    }

    @Override
    public int getGradientType() {
        return R.styleable.ShapeConstraintLayout_shape_gradientType;
    }

    @Override
    public int getTopLeftRadius() {
        return R.styleable.ShapeConstraintLayout_shape_topLeftRadius;
    }

    @Override
    public int getInnerRadiusRatio() {
        // The inner radius and thickness each have an absolute attribute and a ratio attribute.
        return R.styleable.ShapeConstraintLayout_shape_innerRadiusRatio;
    }

    @Override
    public int getHeight() {
        return R.styleable.ShapeConstraintLayout_shape_height;
    }

    @Override
    public int getStartColor() {
        return R.styleable.ShapeConstraintLayout_shape_startColor;
    }

    @Override
    public int getStrokeDisabledColor() {
        return R.styleable.ShapeConstraintLayout_shape_strokeDisabledColor;
    }

    @Override
    public int getThicknessRatio() {
        return R.styleable.ShapeConstraintLayout_shape_thicknessRatio;
    }

    @Override
    public int getStrokePressedColor() {
        return R.styleable.ShapeConstraintLayout_shape_strokePressedColor;
    }
}

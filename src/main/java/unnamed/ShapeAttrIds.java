/*
 * Supplies, through the ShapeAttrs interface, the index of each ShapeView attribute in the
 * styleable array of the shape library's generated R class. The returned ints are positions within
 * that attribute array rather than attribute resource ids, so they only work as indices into a
 * TypedArray obtained for the ShapeView styleable. The class holds no state and every method is a
 * single field read, so any instance is interchangeable with another.
 */
package unnamed;

import com.hjq.shape.R;

public final class ShapeAttrIds implements ShapeAttrs {
    /**
     * The solid and stroke colors come in per-state variants (focused, selected, pressed,
     * disabled) alongside the plain solidColor and strokeColor, each with its own index.
     */
    @Override public int getShapeSolidFocusedColor()    { return R.styleable.ShapeView_shape_solidFocusedColor; }
    @Override public int getShapeWidth()                { return R.styleable.ShapeView_shape_width; }
    @Override public int getShapeEndColor()             { return R.styleable.ShapeView_shape_endColor; }
    /**
     * Shadow offsets X and Y, together with shadowSize and shadowColor, are separate attributes,
     * so each index is looked up independently.
     */
    @Override public int getShapeShadowOffsetY()        { return R.styleable.ShapeView_shape_shadowOffsetY; }
    @Override public int getShapeSolidSelectedColor()   { return R.styleable.ShapeView_shape_solidSelectedColor; }
    @Override public int getShapeCenterY()              { return R.styleable.ShapeView_shape_centerY; }
    @Override public int getShapeUseLevel()             { return R.styleable.ShapeView_shape_useLevel; }
    @Override public int getShapeStrokeSelectedColor()  { return R.styleable.ShapeView_shape_strokeSelectedColor; }
    @Override public int getShapeDashWidth()            { return R.styleable.ShapeView_shape_dashWidth; }
    @Override public int getShapeSolidPressedColor()    { return R.styleable.ShapeView_shape_solidPressedColor; }
    @Override public int getShapeInnerRadius()          { return R.styleable.ShapeView_shape_innerRadius; }
    @Override public int getShapeGradientRadius()       { return R.styleable.ShapeView_shape_gradientRadius; }
    @Override public int getShapeStrokeColor()          { return R.styleable.ShapeView_shape_strokeColor; }
    @Override public int getShapeCenterColor()          { return R.styleable.ShapeView_shape_centerColor; }
    @Override public int getShapeShadowOffsetX()        { return R.styleable.ShapeView_shape_shadowOffsetX; }
    @Override public int getShapeStrokeWidth()          { return R.styleable.ShapeView_shape_strokeWidth; }
    @Override public int getShapeStrokeFocusedColor()   { return R.styleable.ShapeView_shape_strokeFocusedColor; }
    @Override public int getShapeDashGap()              { return R.styleable.ShapeView_shape_dashGap; }
    /**
     * The single radius attribute and the four per-corner radius attributes (top left, top right,
     * bottom left, bottom right) have distinct indices.
     */
    @Override public int getShapeRadius()               { return R.styleable.ShapeView_shape_radius; }
    @Override public int getShapeBottomRightRadius()    { return R.styleable.ShapeView_shape_bottomRightRadius; }
    @Override public int getShapeSolidColor()           { return R.styleable.ShapeView_shape_solidColor; }
    @Override public int getShapeAngle()                { return R.styleable.ShapeView_shape_angle; }
    @Override public int getShapeThickness()            { return R.styleable.ShapeView_shape_thickness; }
    @Override public int getShapeSolidDisabledColor()   { return R.styleable.ShapeView_shape_solidDisabledColor; }
    @Override public int getShapeShadowSize()           { return R.styleable.ShapeView_shape_shadowSize; }
    @Override public int getShapeShadowColor()          { return R.styleable.ShapeView_shape_shadowColor; }
    @Override public int getShapeBottomLeftRadius()     { return R.styleable.ShapeView_shape_bottomLeftRadius; }
    @Override public int getShapeTopRightRadius()       { return R.styleable.ShapeView_shape_topRightRadius; }
    /**
     * Unlike the other getters, this maps to the attribute named just shape, with nothing after
     * it.
     */
    @Override public int getShapeType()                 { return R.styleable.ShapeView_shape; }
    @Override public int getShapeCenterX()              { return R.styleable.ShapeView_shape_centerX; }
    /**
     * The gradient attributes (type, angle, start, center and end colors, center X and Y, gradient
     * radius) are each mapped individually.
     */
    @Override public int getShapeGradientType()         { return R.styleable.ShapeView_shape_gradientType; }
    @Override public int getShapeTopLeftRadius()        { return R.styleable.ShapeView_shape_topLeftRadius; }
    /**
     * Both the absolute innerRadius and thickness attributes and their Ratio counterparts have
     * their own indices, so a caller can read either form.
     */
    @Override public int getShapeInnerRadiusRatio()     { return R.styleable.ShapeView_shape_innerRadiusRatio; }
    @Override public int getShapeHeight()               { return R.styleable.ShapeView_shape_height; }
    @Override public int getShapeStartColor()           { return R.styleable.ShapeView_shape_startColor; }
    @Override public int getShapeStrokeDisabledColor()  { return R.styleable.ShapeView_shape_strokeDisabledColor; }
    @Override public int getShapeThicknessRatio()       { return R.styleable.ShapeView_shape_thicknessRatio; }
    @Override public int getShapeStrokePressedColor()   { return R.styleable.ShapeView_shape_strokePressedColor; }
}

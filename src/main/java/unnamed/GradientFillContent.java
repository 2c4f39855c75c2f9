/*
 * Draws a stroke whose paint carries a linear or radial gradient, built from three keyframe
 * animations: gradient colors, start point and end point. Each animation is registered with the
 * layer and reports its updates to this object. On draw, the three progress values are rounded
 * into buckets and combined into a key; the shader for that key comes from a cache for the
 * gradient type, or is built and stored. It then takes the parent matrix as its local matrix and
 * is set on the inherited paint before the superclass draws. An optional gradient-color callback
 * can replace the colors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;

public class GradientFillContent extends BaseStrokeContent{
    private final String name;//属性名称
    private final GradientType gradientType;//线性或者放射性，在GradientStroke中获得
    /**
     * Keyed by getGradientHash, so every progress combination that rounds to the same buckets
     * reuses one shader.
     */
    private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<LinearGradient>();//线性渐变的缓存Cache
    private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<RadialGradient>();//放射性渐变的缓存Cache
    private final RectF boundsRect = new RectF();//矩形区域对象
    private final boolean hidden;
    private final BaseKeyframeAnimation<GradientColor, GradientColor> colorsAnimation;//颜色动画（颜色+位置）
    private final BaseKeyframeAnimation<PointF, PointF> startPoint;//渐变起始点
    private final BaseKeyframeAnimation<PointF, PointF> endPoint;//渐变结束点
    /**
     * Each animation's progress is multiplied by this and rounded to get its bucket; when it is 0,
     * every bucket is 0, so the key is always 17 and a single shader is reused.
     */
    private final int cacheSteps;//缓存步骤数
    @Nullable
    private ValueCallbackAnimation colorCallbackAnimation;//颜色变化时的回调动画

    public GradientFillContent(LottieDrawable lottieDrawable, BaseLayer layer, GradientStroke fill) {
        super(lottieDrawable, layer, fill.getCapType().toPaintCap(), fill.getJoinType().toPaintJoin(),
                fill.getMiterLimit(), fill.getOpacity(), fill.getWidth(), fill.getLineDashPattern(),
                fill.getDashOffset());
        //从Lottie解析出的Json模型中获取动画属性
        name = fill.getName();
        gradientType = fill.getGradientType();
        hidden = fill.isHidden();
        //设置并更新缓存Cache的步数
        cacheSteps = (int)(lottieDrawable.getComposition().ᑍ() / 32f);

        //获得颜色动画，并添加动画监视，及添加到图层中
        colorsAnimation = fill.getGradientColor().createAnimation();
        colorsAnimation.addUpdateListener(this);
        layer.addAnimation(colorsAnimation);

        //获得位置动画，并且添加监视
        startPoint = fill.getStartPoint().createAnimation();
        startPoint.addUpdateListener(this);
        layer.addAnimation(startPoint);
        //获得结束位置动画，并且添加监视
        endPoint = fill.getEndPoint().createAnimation();
        endPoint.addUpdateListener(this);
        layer.addAnimation(endPoint);
    }

    //由三个动画的进度计算缓存的键
    private int getGradientHash() {
        //四舍五入
        int startPointProgress = Math.round(startPoint.getProgress() * cacheSteps);
        //四舍五入
        int endPointProgress = Math.round(endPoint.getProgress() * cacheSteps);
        //四舍五入
        int colorProgress = Math.round(colorsAnimation.getProgress() * cacheSteps);
        // Zero buckets are skipped so that one zero factor does not wipe out the product. For
        // example, with cacheSteps 10 and progress 0.5, 0.25 and 0, the buckets are 5, 3 (2.5
        // rounds up) and 0, so the key is 17*31*5*31*3 = 245055.
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    private LinearGradient getLinearGradient() {
        int gradientHash = getGradientHash();
        //在缓存中查看是否有对应的线性渐变
        LinearGradient gradient = linearGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        // Only reached on a cache miss; the shader is built from the animations' current values,
        // not from the bucket values.
        PointF startValue = startPoint.getValue();
        PointF endValue = endPoint.getValue();
        GradientColor gradientColor = colorsAnimation.getValue();
        int[] colors = resolveColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        // CLAMP extends the first and last colors beyond the start and end points.
        gradient =
                new LinearGradient(startValue.x, startValue.y, endValue.x, endValue.y, colors, positions,
                        Shader.TileMode.CLAMP);

        //加入缓存
        linearGradientCache.put(gradientHash, gradient);
        return gradient;
    }

    //有回调时用回调的颜色替换
    private int[] resolveColors(int[] colors) {
        // With equal lengths, the callback colors overwrite the array passed in; otherwise a new
        // array of the callback's length replaces it, so the callback decides how many colors
        // there are. Without a callback, the colors come back unchanged.
        if (colorCallbackAnimation != null) {
            Integer[] animationColors = (Integer[]) colorCallbackAnimation.getValue();
            //如果颜色数量一致，那么直接赋值就好了
            if (colors.length == animationColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = animationColors[i];
                }
            } else {
                //如果不一致，按回调颜色的数量新建数组
                colors = new int[animationColors.length];
                for (int i = 0; i < animationColors.length; i++) {
                    colors[i] = animationColors[i];
                }
            }
        }
        return colors;  //防止没有任何回调时使用的默认值
    }

    private RadialGradient getRadialGradient() {
        int gradientHash = getGradientHash();
        RadialGradient gradient = radialGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }
        PointF startValue = startPoint.getValue();
        PointF endValue = endPoint.getValue();
        GradientColor gradientColor = colorsAnimation.getValue();
        int[] colors = resolveColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();
        // The radius is the distance from start to end: start (0,0) and end (3,4) give r = 5,
        // centered on the start point.
        float r = (float) Math.hypot(endValue.x - startValue.x, endValue.y - startValue.y);
        gradient =
                new RadialGradient(
                        startValue.x,
                        startValue.y,
                        r,
                        colors,
                        positions,
                        Shader.TileMode.CLAMP);
        radialGradientCache.put(gradientHash, gradient);
        return gradient;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * 自定义重写绘制规则：
     * 1.获取边界
     * 2.获得线性或者放射线渐变对象
     * 3.将矩阵变化添加到渐变中
     * 4.将其设置到画笔中再进行绘制，从而实现渐变填充
     * @param parentMatrix 图层的矩阵变换
     */
    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Hidden content draws nothing, not even the stroke from the superclass.
        if (hidden) {
            return;
        }

        getBounds(boundsRect, parentMatrix, false);

        Shader shader;
        //线性渐变还是放射型渐变
        if (gradientType == GradientType.LINEAR) {
            shader = getLinearGradient();
        } else {
            //线性渐变与放射型渐变各有两个坐标点和颜色点，区别在于绘制的渐变状态少许差异
            shader = getRadialGradient();
        }
        // The cached shader is shared, so its local matrix is reset on each draw to the current
        // parent matrix. This keeps the gradient's coordinates moving with the layer's transform.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);

        //调用父类绘制
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // The earlier callback animation is removed from the layer before it is replaced. A null
        // callback clears the override, so resolveColors falls back to the animated colors.
        if (property == LottieProperty.GRADIENT_COLOR) {
            if (colorCallbackAnimation != null) {
                layer.removeAnimation(colorCallbackAnimation);
            }
            if (callback == null) {
                colorCallbackAnimation = null;
            } else {
                colorCallbackAnimation = new ValueCallbackAnimation<>(callback);
                colorCallbackAnimation.addUpdateListener(this);
                layer.addAnimation(colorCallbackAnimation);
            }
        }
    }
}

// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: a ViewGroup that places each child by its
// constraints (sides to the parent or to siblings, margins, bias, match-constraint sizes with percent and ratio,
// guidelines and barriers), plainly: one axis at a time, resolving children whose anchors are known.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
    static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final int UNRESOLVED = Integer.MIN_VALUE;

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) return new LayoutParams((LayoutParams) p);
        if (p instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) p);
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    private int[] left = new int[0], top = new int[0], width = new int[0], height = new int[0];

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = getChildCount();
        left = new int[n];
        top = new int[n];
        width = new int[n];
        height = new int[n];
        int wMode = MeasureSpec.getMode(widthMeasureSpec), wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec), hSize = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            int cw = wMode == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, wSize - getPaddingLeft() - getPaddingRight());
            int ch = hMode == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, hSize - getPaddingTop() - getPaddingBottom());
            c.measure(childSpec(lp.width, cw, lp.leftMargin + lp.rightMargin, wMode),
                    childSpec(lp.height, ch, lp.topMargin + lp.bottomMargin, hMode));
        }
        int w = wSize, h = hSize;
        if (wMode != MeasureSpec.EXACTLY) {
            w = resolveAxis(true, 0, true);
            if (wMode == MeasureSpec.AT_MOST) w = Math.min(w, wSize);
        }
        resolveAxis(true, w, false);
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE || c.getMeasuredWidth() == width[i]) continue;
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            int ch = hMode == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, hSize - getPaddingTop() - getPaddingBottom());
            c.measure(MeasureSpec.makeMeasureSpec(width[i], MeasureSpec.EXACTLY),
                    childSpec(lp.height, ch, lp.topMargin + lp.bottomMargin, hMode));
        }
        if (hMode != MeasureSpec.EXACTLY) {
            h = resolveAxis(false, 0, true);
            if (hMode == MeasureSpec.AT_MOST) h = Math.min(h, hSize);
        }
        resolveAxis(false, h, false);
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            if (c.getMeasuredWidth() != width[i] || c.getMeasuredHeight() != height[i]) {
                c.measure(MeasureSpec.makeMeasureSpec(width[i], MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height[i], MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(Math.max(w, getSuggestedMinimumWidth()), Math.max(h, getSuggestedMinimumHeight()));
    }

    private static int childSpec(int size, int avail, int margins, int parentMode) {
        if (size >= 0 && size != LayoutParams.MATCH_CONSTRAINT) return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        if (size == LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, avail - margins), MeasureSpec.EXACTLY);
        }
        if (parentMode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        return MeasureSpec.makeMeasureSpec(Math.max(0, avail - margins), MeasureSpec.AT_MOST);
    }

    /**
     * Places every child along one axis inside a parent of the given size. With wrap set, the parent's far side is
     * unknown: children keep to the near side and the size they need is returned.
     */
    private int resolveAxis(boolean horizontal, int size, boolean wrap) {
        int n = getChildCount();
        int padStart = horizontal ? getPaddingLeft() : getPaddingTop();
        int padEnd = horizontal ? getPaddingRight() : getPaddingBottom();
        int[] pos = horizontal ? left : top;
        int[] len = horizontal ? width : height;
        boolean[] done = new boolean[n];
        for (int i = 0; i < n; i++) pos[i] = UNRESOLVED;
        int remaining = n;
        boolean force = false;
        while (remaining > 0) {
            boolean progress = false;
            for (int i = 0; i < n; i++) {
                if (done[i]) continue;
                if (place(i, horizontal, size, wrap, padStart, padEnd, force)) {
                    done[i] = true;
                    remaining--;
                    progress = true;
                }
            }
            if (!progress) {
                if (force) break;
                force = true;
            } else {
                force = false;
            }
        }
        int need = padStart;
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            need = Math.max(need, pos[i] + len[i] + (horizontal ? lp.rightMargin : lp.bottomMargin));
        }
        return need + padEnd;
    }

    private int indexOfId(int id) {
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i).getId() == id) return i;
        return -1;
    }

    /** The position of a side (0: near, 1: far) of the target, or UNRESOLVED. */
    private int edge(int target, boolean far, boolean horizontal, int size, boolean wrap, int padStart, int padEnd) {
        if (target == LayoutParams.PARENT_ID) {
            if (!far) return padStart;
            return wrap ? UNRESOLVED : size - padEnd;
        }
        int j = indexOfId(target);
        if (j < 0) return UNRESOLVED;
        int[] pos = horizontal ? left : top;
        if (pos[j] == UNRESOLVED) return UNRESOLVED;
        return far ? pos[j] + (horizontal ? width : height)[j] : pos[j];
    }

    private boolean place(int i, boolean horizontal, int size, boolean wrap, int padStart, int padEnd, boolean force) {
        View c = getChildAt(i);
        LayoutParams lp = (LayoutParams) c.getLayoutParams();
        int[] pos = horizontal ? left : top;
        int[] len = horizontal ? width : height;
        boolean gone = c.getVisibility() == GONE;

        if (c instanceof Guideline) {
            boolean vertical = ((Guideline) c).isVertical();
            len[i] = 0;
            if (vertical != horizontal) {
                pos[i] = padStart;
            } else if (lp.guideBegin >= 0) {
                pos[i] = lp.guideBegin;
            } else if (lp.guideEnd >= 0) {
                if (wrap) return false;
                pos[i] = size - lp.guideEnd;
            } else {
                if (wrap && !force) return false;
                pos[i] = Math.round(size * lp.guidePercent);
            }
            return true;
        }
        if (c instanceof Barrier) {
            Barrier b = (Barrier) c;
            int side = b.side(horizontal);
            len[i] = 0;
            if (side < 0) {
                pos[i] = padStart;
                return true;
            }
            int value = UNRESOLVED;
            for (int id : b.getReferencedIds()) {
                int j = indexOfId(id);
                if (j < 0 || getChildAt(j).getVisibility() == GONE) continue;
                if (pos[j] == UNRESOLVED) {
                    if (force) continue;
                    return false;
                }
                int e = side == 0 ? pos[j] : pos[j] + len[j];
                value = value == UNRESOLVED ? e : side == 0 ? Math.min(value, e) : Math.max(value, e);
            }
            pos[i] = value == UNRESOLVED ? padStart : value;
            return true;
        }

        // Each side: the first set constraint, to the target's near (false) or far (true) side.
        int[] near = horizontal ? new int[]{lp.leftToLeft, lp.startToStart, lp.leftToRight, lp.startToEnd}
                : new int[]{lp.topToTop, lp.baselineToBaseline, lp.topToBottom, LayoutParams.UNSET};
        int[] far = horizontal ? new int[]{lp.rightToLeft, lp.endToStart, lp.rightToRight, lp.endToEnd}
                : new int[]{lp.bottomToTop, LayoutParams.UNSET, lp.bottomToBottom, LayoutParams.UNSET};
        int startIdx = firstSet(near), endIdx = firstSet(far);
        int startTarget = startIdx < 0 ? LayoutParams.UNSET : near[startIdx];
        int endTarget = endIdx < 0 ? LayoutParams.UNSET : far[endIdx];
        boolean startToFar = startIdx >= 2, endToFar = endIdx >= 2;
        int startMargin = horizontal ? lp.leftMargin : lp.topMargin;
        int endMargin = horizontal ? lp.rightMargin : lp.bottomMargin;
        float bias = horizontal ? lp.horizontalBias : lp.verticalBias;
        int spec = horizontal ? lp.width : lp.height;
        float percent = horizontal ? lp.matchConstraintPercentWidth : lp.matchConstraintPercentHeight;
        len[i] = gone ? 0 : horizontal ? c.getMeasuredWidth() : c.getMeasuredHeight();
        if (gone) {
            startMargin = 0;
            endMargin = 0;
        }
        int s = startTarget == LayoutParams.UNSET ? UNRESOLVED : edge(startTarget, startToFar, horizontal, size, wrap, padStart, padEnd);
        int e = endTarget == LayoutParams.UNSET ? UNRESOLVED : edge(endTarget, endToFar, horizontal, size, wrap, padStart, padEnd);
        boolean endFree = wrap && endTarget == LayoutParams.PARENT_ID;
        if (!force && ((startTarget != LayoutParams.UNSET && s == UNRESOLVED)
                || (endTarget != LayoutParams.UNSET && e == UNRESOLVED && !endFree))) {
            return false;
        }
        if (!gone && spec == LayoutParams.MATCH_CONSTRAINT && s != UNRESOLVED && e != UNRESOLVED) {
            len[i] = Math.max(0, Math.round((e - endMargin - s - startMargin) * percent));
        }
        if (!gone && lp.dimensionRatio != null && !horizontal && lp.height == LayoutParams.MATCH_CONSTRAINT) {
            float ratio = lp.ratio();
            if (ratio > 0 && (s == UNRESOLVED || e == UNRESOLVED || lp.width != LayoutParams.MATCH_CONSTRAINT || lp.ratioOnHeight())) {
                len[i] = Math.round(width[i] / ratio);
            }
        }
        if (!gone && lp.dimensionRatio != null && horizontal && lp.width == LayoutParams.MATCH_CONSTRAINT
                && lp.height != LayoutParams.MATCH_CONSTRAINT) {
            float ratio = lp.ratio();
            if (ratio > 0) len[i] = Math.round(c.getMeasuredHeight() * ratio);
        }
        if (s != UNRESOLVED && e != UNRESOLVED) {
            int avail = e - endMargin - s - startMargin;
            pos[i] = s + startMargin + Math.round((avail - len[i]) * bias);
        } else if (s != UNRESOLVED) {
            pos[i] = s + startMargin;
        } else if (e != UNRESOLVED) {
            pos[i] = e - endMargin - len[i];
        } else {
            pos[i] = padStart + startMargin;
        }
        return true;
    }

    private static int firstSet(int[] ids) {
        for (int k = 0; k < ids.length; k++) if (ids[k] != LayoutParams.UNSET) return k;
        return -1;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < left.length; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            c.layout(left[i], top[i], left[i] + c.getMeasuredWidth(), top[i] + c.getMeasuredHeight());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c instanceof Group) ((Group) c).applyVisibility();
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        public static final int MATCH_CONSTRAINT = 0;
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;

        public int leftToLeft = UNSET, leftToRight = UNSET, rightToLeft = UNSET, rightToRight = UNSET;
        public int topToTop = UNSET, topToBottom = UNSET, bottomToTop = UNSET, bottomToBottom = UNSET;
        public int startToStart = UNSET, startToEnd = UNSET, endToStart = UNSET, endToEnd = UNSET;
        public int baselineToBaseline = UNSET;
        public float horizontalBias = 0.5f, verticalBias = 0.5f;
        public String dimensionRatio;
        public float matchConstraintPercentWidth = 1f, matchConstraintPercentHeight = 1f;
        public int guideBegin = UNSET, guideEnd = UNSET;
        public float guidePercent = UNSET;
        public int orientation = UNSET;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            leftToLeft = source.leftToLeft;
            leftToRight = source.leftToRight;
            rightToLeft = source.rightToLeft;
            rightToRight = source.rightToRight;
            topToTop = source.topToTop;
            topToBottom = source.topToBottom;
            bottomToTop = source.bottomToTop;
            bottomToBottom = source.bottomToBottom;
            startToStart = source.startToStart;
            startToEnd = source.startToEnd;
            endToStart = source.endToStart;
            endToEnd = source.endToEnd;
            baselineToBaseline = source.baselineToBaseline;
            horizontalBias = source.horizontalBias;
            verticalBias = source.verticalBias;
            dimensionRatio = source.dimensionRatio;
            matchConstraintPercentWidth = source.matchConstraintPercentWidth;
            matchConstraintPercentHeight = source.matchConstraintPercentHeight;
            guideBegin = source.guideBegin;
            guideEnd = source.guideEnd;
            guidePercent = source.guidePercent;
            orientation = source.orientation;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            if (attrs == null) return;
            leftToLeft = ref(c, attrs, "layout_constraintLeft_toLeftOf");
            leftToRight = ref(c, attrs, "layout_constraintLeft_toRightOf");
            rightToLeft = ref(c, attrs, "layout_constraintRight_toLeftOf");
            rightToRight = ref(c, attrs, "layout_constraintRight_toRightOf");
            topToTop = ref(c, attrs, "layout_constraintTop_toTopOf");
            topToBottom = ref(c, attrs, "layout_constraintTop_toBottomOf");
            bottomToTop = ref(c, attrs, "layout_constraintBottom_toTopOf");
            bottomToBottom = ref(c, attrs, "layout_constraintBottom_toBottomOf");
            startToStart = ref(c, attrs, "layout_constraintStart_toStartOf");
            startToEnd = ref(c, attrs, "layout_constraintStart_toEndOf");
            endToStart = ref(c, attrs, "layout_constraintEnd_toStartOf");
            endToEnd = ref(c, attrs, "layout_constraintEnd_toEndOf");
            baselineToBaseline = ref(c, attrs, "layout_constraintBaseline_toBaselineOf");
            horizontalBias = number(attrs, "layout_constraintHorizontal_bias", 0.5f);
            verticalBias = number(attrs, "layout_constraintVertical_bias", 0.5f);
            dimensionRatio = attrs.getAttributeValue(APP_NS, "layout_constraintDimensionRatio");
            matchConstraintPercentWidth = number(attrs, "layout_constraintWidth_percent", 1f);
            matchConstraintPercentHeight = number(attrs, "layout_constraintHeight_percent", 1f);
            guideBegin = dimension(c, attrs, "layout_constraintGuide_begin");
            guideEnd = dimension(c, attrs, "layout_constraintGuide_end");
            guidePercent = number(attrs, "layout_constraintGuide_percent", UNSET);
            TypedArray a = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_marginStart, android.R.attr.layout_marginEnd});
            if (a.hasValue(0)) leftMargin = a.getDimensionPixelSize(0, 0);
            if (a.hasValue(1)) rightMargin = a.getDimensionPixelSize(1, 0);
            a.recycle();
        }

        private static int ref(Context c, AttributeSet attrs, String name) {
            int id = attrs.getAttributeResourceValue(APP_NS, name, 0);
            if (id != 0) return id;
            String v = attrs.getAttributeValue(APP_NS, name);
            if (v == null) return UNSET;
            if (v.equals("parent") || v.equals("0")) return PARENT_ID;
            if (v.startsWith("@")) {
                String s = v.substring(1);
                if (s.matches("\\d+")) return Integer.parseInt(s);
                String name2 = s.substring(s.indexOf('/') + 1);
                return c.getResources().getIdentifier(name2, "id", c.getPackageName());
            }
            return UNSET;
        }

        private static float number(AttributeSet attrs, String name, float def) {
            String v = attrs.getAttributeValue(APP_NS, name);
            if (v == null) return def;
            try {
                return Float.parseFloat(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        private static int dimension(Context c, AttributeSet attrs, String name) {
            String v = attrs.getAttributeValue(APP_NS, name);
            if (v == null) return UNSET;
            int id = attrs.getAttributeResourceValue(APP_NS, name, 0);
            if (id != 0) return c.getResources().getDimensionPixelSize(id);
            float density = c.getResources().getDisplayMetrics().density;
            try {
                if (v.endsWith("dip")) return Math.round(Float.parseFloat(v.substring(0, v.length() - 3)) * density);
                if (v.endsWith("dp")) return Math.round(Float.parseFloat(v.substring(0, v.length() - 2)) * density);
                if (v.endsWith("px")) return Math.round(Float.parseFloat(v.substring(0, v.length() - 2)));
                return Math.round(Float.parseFloat(v));
            } catch (NumberFormatException e) {
                return UNSET;
            }
        }

        boolean ratioOnHeight() {
            return dimensionRatio != null && dimensionRatio.trim().toUpperCase().startsWith("H");
        }

        /** Width over height, from "16:9", "1.5", "H,16:9" or "W,16:9". */
        float ratio() {
            String r = dimensionRatio.trim();
            int comma = r.indexOf(',');
            if (comma >= 0) r = r.substring(comma + 1);
            try {
                int colon = r.indexOf(':');
                if (colon < 0) return Float.parseFloat(r);
                float w = Float.parseFloat(r.substring(0, colon)), h = Float.parseFloat(r.substring(colon + 1));
                return w > 0 && h > 0 ? w / h : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}

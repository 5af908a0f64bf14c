package com.renrolia.android.cameraview;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The sizes a camera offers, grouped by aspect ratio and sorted by area within each ratio.
 */
class SizeMap {

    private final Map<AspectRatio, SortedSet<Size>> ratios = new HashMap<>();

    void add(Size size) {
        // Sizes share a group only when AspectRatio.of gives them equal keys.
        AspectRatio ratio = AspectRatio.of(size.getWidth(), size.getHeight());
        SortedSet<Size> sizes = ratios.get(ratio);
        if (sizes == null) {
            sizes = new TreeSet<>();
            ratios.put(ratio, sizes);
        }
        // Within one ratio, an equal area means the same size, so the set drops repeats.
        sizes.add(size);
    }

    boolean isEmpty() {
        return ratios.isEmpty();
    }

    void clear() {
        ratios.clear();
    }

    /**
     * Null when the camera offers no size of this ratio.
     */
    SortedSet<Size> sizes(AspectRatio ratio) {
        return ratios.get(ratio);
    }

    /**
     * The offered ratio nearest to the wanted one (the wanted one itself when offered); null when
     * no size was added.
     */
    AspectRatio closest(AspectRatio wanted) {
        AspectRatio best = null;
        for (AspectRatio ratio : ratios.keySet()) {
            // The strict < keeps the first ratio found on a tie, and HashMap order is unspecified,
            // so which tied ratio wins is not fixed. An exact match has distance 0 and so wins.
            if (best == null || Math.abs(ratio.toFloat() - wanted.toFloat()) < Math.abs(best.toFloat() - wanted.toFloat())) {
                best = ratio;
            }
        }
        return best;
    }
}

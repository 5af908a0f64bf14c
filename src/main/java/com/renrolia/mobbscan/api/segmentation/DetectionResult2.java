/*
 * Holds one detection: a label, four corner points given as x,y pairs, and a confidence score. The
 * corners are returned as a flat list of eight values in the order x1, y1, x2, y2, x3, y3, x4, y4,
 * either as floats or rounded to ints.
 */
package com.renrolia.mobbscan.api.segmentation;

import java.util.ArrayList;
import java.util.List;

public class DetectionResult2 {

      /**
         * A unique identifier for what has been recognized. Specific to the class, not the instance of
         * the object.
         */
        private final String label;
        private float corner1X;

        private float corner1Y;

        private float corner2X;

        private float corner2Y;

        private float corner3X;

        private float corner3Y;

        private float corner4X;

        private float corner4Y;

        /** Confidence score. */
        private float confidence;

        /**
         * The constructor is package-private, so only code in this package, such as
         * TfliteDocumentSegmentator, can create results.
         */
        DetectionResult2(String label,float corner1X,float corner1Y,float corner2X,float corner2Y,float corner3X,float corner3Y,float corner4X,float corner4Y,float confidence) {
            this.label = label;
            this.corner1X = corner1X;
            this.corner1Y = corner1Y;
            this.corner2X = corner2X;
            this.corner2Y = corner2Y;
            this.corner3X = corner3X;
            this.corner3Y = corner3Y;
            this.corner4X = corner4X;
            this.corner4Y = corner4Y;
            this.confidence = confidence;
        }

        /**
         * Math.round on a float returns an int, with halves rounding up: 2.5 gives 3 and -2.5
         * gives -2; a new list is built on each call.
         */
        public List<Integer> getRoundedCorners() {

            List<Integer> cornersInt = new ArrayList<>();
            cornersInt.add(Math.round(corner1X));
            cornersInt.add(Math.round(corner1Y));
            cornersInt.add(Math.round(corner2X));
            cornersInt.add(Math.round(corner2Y));
            cornersInt.add(Math.round(corner3X));
            cornersInt.add(Math.round(corner3Y));
            cornersInt.add(Math.round(corner4X));
            cornersInt.add(Math.round(corner4Y));
            return cornersInt;
        }

        /**
         * Returns boxed copies in a new list, so changing the list leaves the fields untouched.
         */
        public List<Float> getCorners() {

            List<Float> cornersFloat = new ArrayList<>();
            cornersFloat.add(corner1X);
            cornersFloat.add(corner1Y);
            cornersFloat.add(corner2X);
            cornersFloat.add(corner2Y);
            cornersFloat.add(corner3X);
            cornersFloat.add(corner3Y);
            cornersFloat.add(corner4X);
            cornersFloat.add(corner4Y);
            return cornersFloat;
        }

        public float getConfidence() {
            return confidence;
        }


        /**
         * Only the label is returned; corners and confidence are left out.
         */
        @Override
        public String toString() {
            return label;
        }
}
